package by.garvenor.eatbybloodgroup.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import by.garvenor.eatbybloodgroup.MainActivity;
import by.garvenor.eatbybloodgroup.NewRecipesWorker;
import by.garvenor.eatbybloodgroup.R;
import by.garvenor.eatbybloodgroup.helpers.GlobalSettings;
import by.garvenor.eatbybloodgroup.helpers.TrackerHelper;

public class RecipeLoaderReceiver extends BroadcastReceiver {

    /**
     * Keep this id unchanged; a new id registers a separate channel, and the user's settings for
     * the old one no longer apply.
     */
    private final static String CHANNEL_ID = "RECIPES_CHANNEL";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Abort if the language is English.
        if (GlobalSettings.isEnglish()) {
            return;
        }
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        createNotificationChannel(context);
        // The channel must exist before notify on API 26+. A missing extra reads as 0, and then no
        // notification is shown.
        int recipesAffected = intent.getIntExtra(NewRecipesWorker.ARG_AFFECTED_RECIPES, 0);
        TrackerHelper.Log("receiver", "RecipeLoaderReceiver here is " + recipesAffected);
        if (recipesAffected != 0) {
            // Show notification
            String countWord = context.getString(R.string.zog_5_recipes);
            // Picks the plural form from the count. 1, 21 … 101 use the singular form, and 2–4,
            // 22–24 … 102–104 use the few form. Everything else, including 11–14 and any count
            // above 104 such as 121, keeps the zog_5 form.
            switch (recipesAffected) {
                case (1):
                case (21):
                case (31):
                case (41):
                case (51):
                case (61):
                case (71):
                case (81):
                case (91):
                case (101):
                    countWord = context.getString(R.string.zog_1_recipe);
                    break;
                case (2):
                case (3):
                case (4):
                case (22):
                case (23):
                case (24):
                case (32):
                case (33):
                case (34):
                case (42):
                case (43):
                case (44):
                case (52):
                case (53):
                case (54):
                case (62):
                case (63):
                case (64):
                case (72):
                case (73):
                case (74):
                case (82):
                case (83):
                case (84):
                case (92):
                case (93):
                case (94):
                case (102):
                case (103):
                case (104):
                    countWord = context.getString(R.string.zog_2_recipes);
                    break;
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                    .setContentTitle(context.getString(R.string.zog_new_recipes))
                    .setContentText(recipesAffected + " " + countWord)
                    .setAutoCancel(true);
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.putExtra(MainActivity.ARG_NOTIFY_NEWEST, MainActivity.VAL_NOTIFY_NEWEST);
            // With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity is reused and receives the
            // intent, rather than a new copy being stacked.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(MainActivity.class);
            stackBuilder.addNextIntent(mainIntent);

            // The fixed request code 0 with FLAG_UPDATE_CURRENT makes each notification overwrite
            // the extras of the previous pending intent. Android 12 requires the mutability flag.
            PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    );
            builder.setContentIntent(resultPendingIntent);
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id makes each new notification replace the one already shown rather
            // than adding another.
            notificationManager.notify(MainActivity.NOTIFCATION_NEWEST, builder.build());
        }
    }

    /**
     * This runs on every broadcast. Re-creating a channel with an existing id does not change its
     * importance.
     */
    private void createNotificationChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.channel_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
