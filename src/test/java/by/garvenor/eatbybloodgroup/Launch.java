/*
 * Runs as a test only so that Robolectric supplies the Android runtime. It starts whatever
 * activity the launcher intent names, prints the title and every shown text, including those of an
 * open dialog, and draws the window with any dialog over it into one bitmap. It runs the worker
 * when asked and writes the PNG last.
 */
package by.garvenor.eatbybloodgroup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

/**
 * The start command of the README, not a test: launches the app in Robolectric as Android does
 * (the application, then the launcher activity from the launcher intent, with the main looper run),
 * prints what the screen shows and saves it as target/screen.png. -Dlocale=ru starts it in Russian;
 * with -Drecipes.endpoint=URL it then runs the new recipes check against that server and prints the
 * notification and the drawer badge.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        String locale = System.getProperty("locale", "");
        // Locale.setDefault sets the Java default locale, while the qualifiers below choose
        // Android's resources, so both get the same language.
        if (!locale.isEmpty()) Locale.setDefault(new Locale(locale));
        // With -Dlocale=ru the qualifiers become "ru-w411dp-h891dp-mdpi". At mdpi one dp is one
        // pixel.
        RuntimeEnvironment.setQualifiers((locale.isEmpty() ? "" : locale + "-") + "w411dp-h891dp-mdpi");
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Idling the main looper runs posted work, such as fragment transactions or a dialog shown
        // on start, before the screen is read.
        ShadowLooper.idleMainLooper();

        System.out.println("== Title: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        View screen = activity.getWindow().getDecorView();
        print(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== Dialog:");
            print(dialog.getWindow().getDecorView());
        }

        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            // Black at alpha 0x99, about 60 percent, dims the screen behind the dialog, which is
            // then drawn centred. A 300 px wide dialog on a 411 px screen is shifted right by 55.5
            // px.
            canvas.drawColor(0x99000000);
            canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        if (System.getProperty("recipes.endpoint") != null) {
            // The worker runs after the bitmap is drawn, so the image shows the first screen and
            // not any change the worker makes.
            AppTestSupport.runNewRecipesWorker();
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The shadow gives the notification posted under that id, or null when none was
            // posted.
            Notification notification = shadowOf(manager).getNotification(MainActivity.NOTIFCATION_NEWEST);
            System.out.println("== Notification: " + (notification == null ? "none"
                    : shadowOf(notification).getContentTitle() + ": " + shadowOf(notification).getContentText()));
            System.out.println("== New recipes badge: " + AppTestSupport.zogBadge());
        }
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screen saved to " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // isShown also checks the parents, so texts under a hidden group are skipped. The
        // recursion prints depth first, in child order.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
