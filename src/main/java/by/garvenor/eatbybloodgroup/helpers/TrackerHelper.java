/*
 * Sends screen views to the app's analytics tracker, and writes debug log lines only while isDebug
 * is set, which starts as false.
 */
package by.garvenor.eatbybloodgroup.helpers;

import android.content.Context;
import android.util.Log;

import by.garvenor.eatbybloodgroup.BloodGroupApplication;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class TrackerHelper {

    // Debug
    protected static boolean isDebug = false;

    /**
     * Requires the application context to be BloodGroupApplication, or the cast throws.
     */
    public static void setScreen(Context context, String screenName){
        // Get tracker.
        Tracker t = ((BloodGroupApplication) context.getApplicationContext()).getTracker(
                BloodGroupApplication.TrackerName.APP_TRACKER);
        // Set screen name.
        t.setScreenName(screenName);
        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public static void Log(String tag, String msg) {
        if (isDebug)
            Log.d(tag, msg);
    }

}
