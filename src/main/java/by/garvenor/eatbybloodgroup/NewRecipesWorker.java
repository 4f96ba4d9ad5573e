/*
 * Background job that downloads new recipes and announces the result. doWork starts the REST call
 * and blocks on a latch until the callback answers. On success it sends an explicit broadcast to
 * RecipeLoaderReceiver and an action-only broadcast for counter listeners, both carrying the
 * affected recipes. A download failure or an interruption makes WorkManager retry the work.
 */
package by.garvenor.eatbybloodgroup;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import by.garvenor.eatbybloodgroup.helpers.TrackerHelper;
import by.garvenor.eatbybloodgroup.rest.ZogRecipesREST;
import by.garvenor.eatbybloodgroup.services.RecipeLoaderReceiver;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NewRecipesWorker extends Worker {

    /**
     * Action of the broadcast that carries the affected recipes to any receiver registered for
     * counter updates.
     */
    public final static String CHANNEL_COUNTER = "by.garvenor.eatbybloodgroup.action.NEW_RECIPES_COUNTER";
    /**
     * Action of the broadcast addressed only to RecipeLoaderReceiver.
     */
    public static final String CHANNEL_NOTIFICATION = "by.garvenor.eatbybloodgroup.action.NEW_RECIPES_NOTIFICATION";
    public static final String ARG_AFFECTED_RECIPES = "ARG_ZOG_RECIPES_AFF";

    private static final String TAG = "NewRecipesWorker";

    /**
     * Interval and flex in TIME_UNIT units: 240 and 240 - 10 = 230 minutes.
     */
    public static final long NOTIFY_INTERVAL = 240;
    public static final long FLEX_INTERVAL = NOTIFY_INTERVAL - 10;
    public final static TimeUnit TIME_UNIT = TimeUnit.MINUTES;

    public NewRecipesWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {

        TrackerHelper.Log(TAG, "doWork: start");
        // Run answers on the main thread; the work waits for that answer so that it ends only once
        // the broadcasts are sent, and a failed download is retried.
        final CountDownLatch answered = new CountDownLatch(1);
        // A one-element array, so the anonymous callback can change the result that doWork
        // returns; it stays success unless a failure or an interruption replaces it.
        final Result[] result = {Result.success()};
        ZogRecipesREST rest = new ZogRecipesREST(getApplicationContext());
        rest.Run(new Callback<ZogRecipesREST.Arg>() {
            @Override
            public void success(ZogRecipesREST.Arg arg, Response response) {
                Intent notifyIntent = new Intent();
                notifyIntent.putExtra(ARG_AFFECTED_RECIPES, arg.Affected);
                notifyIntent.setAction(CHANNEL_NOTIFICATION);
                // Setting the component makes this an explicit broadcast that only
                // RecipeLoaderReceiver in this package receives.
                notifyIntent.setComponent(new ComponentName(getApplicationContext()
                        .getPackageName(), RecipeLoaderReceiver.class.getName()));
                getApplicationContext().sendBroadcast(notifyIntent);

                Intent counterIntent = new Intent();
                counterIntent.putExtra(ARG_AFFECTED_RECIPES, arg.Affected);
                // No component is set, so any receiver registered for CHANNEL_COUNTER gets this
                // one.
                counterIntent.setAction(CHANNEL_COUNTER);
                getApplicationContext().sendBroadcast(counterIntent);
                answered.countDown();
            }

            @Override
            public void failure(RetrofitError error) {
                result[0] = Result.retry();
                answered.countDown();
            }
        });

        try {
            // Blocks the worker thread until one of the callbacks counts down; if neither ever
            // runs, this waits indefinitely.
            answered.await();
        } catch (InterruptedException e) {
            // An interrupted wait is reported as retry, so the work runs again later.
            result[0] = Result.retry();
        }
        TrackerHelper.Log(TAG, "doWork: end");
        return result[0];
    }

    @Override
    public void onStopped() {
        super.onStopped();

        TrackerHelper.Log(TAG, "onStopped");
    }
}
