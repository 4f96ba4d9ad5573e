/*
 * Application object that sets up process-wide services on start. It keeps the application context
 * in a static field, installs a shared Picasso instance with a disk-backed downloader, and records
 * the system language, refreshing it on configuration changes. It lazily creates and caches
 * analytics trackers, which sendScreenName uses to report screen views. It also supplies
 * WorkManager's configuration.
 */
package by.garvenor.eatbybloodgroup;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import by.garvenor.eatbybloodgroup.helpers.TrackerHelper;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Locale;

public class BloodGroupApplication extends Application implements androidx.work.Configuration.Provider {
    public static final String FONT_PATH = "";
    private static final String PROPERTY_ID = "UA-00000000-1";

    /**
     * Public and mutable; nothing here reads or writes it.
     */
    public static int GENERAL_TRACKER = 0;

    /**
     * Two-letter language code of the current locale, set in onCreate and refreshed in
     * onConfigurationChanged.
     */
    public static String sDefSystemLanguage;

    /**
     * Set in onCreate, so getContext returns null before the application has been created.
     */
    private static Context mContext;
    public static Context getContext() { return mContext; }

    public enum TrackerName {
        APP_TRACKER,
    }

    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * Creates at most one tracker per TrackerName and returns the cached one afterwards; it is
     * synchronized so concurrent first calls cannot both create and store a tracker. APP_TRACKER
     * uses the property id, any other key the XML tracker configuration.
     */
    synchronized public Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.enableAutoActivityReports(this);
            Tracker t;
            if(trackerId == TrackerName.APP_TRACKER)
                t = analytics.newTracker(PROPERTY_ID);
            else
                t = analytics.newTracker(R.xml.global_tracker);

            t.enableAdvertisingIdCollection(true);
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }

    /**
     * Each call fetches or creates the app tracker, then sets the screen name, app name and title
     * on it before sending an app-view hit, so those fields stay set for later hits on the same
     * tracker.
     */
    public void sendScreenName(String name){
        Tracker t = getTracker(TrackerName.APP_TRACKER);

        // view page
        t.setScreenName(name);
        t.setAppName(getString(R.string.app_name));
        t.setTitle("TITLE");

        t.send(new HitBuilders.AppViewBuilder().build());
    }

    /**
     * WorkManager initializes itself with this on its first use, so NewRecipesWorker can be
     * scheduled from MainActivity and BootUpReceiver.
     */
    @NonNull
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();

        TrackerHelper.Log("APP", "onCreate Application");

        // Picasso.setSingletonInstance must run before anything else gets the Picasso singleton,
        // which is why it happens here in onCreate.
        Picasso.Builder builder = new Picasso.Builder(this);
        // Integer.MAX_VALUE is the downloader's maximum disk cache size in bytes.
        builder.downloader(new OkHttpDownloader(this,Integer.MAX_VALUE));
        Picasso built = builder.build();
        built.setIndicatorsEnabled(false);
        Picasso.setSingletonInstance(built);

        sDefSystemLanguage = Locale.getDefault().getLanguage();

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Keeps sDefSystemLanguage in step with the locale after the user changes it while the app
        // runs.
        sDefSystemLanguage = newConfig.locale.getLanguage();

    }
}
