/*
 * Stand-in for the analytics service's GoogleAnalytics, whose classes no registry serves here.
 * It hands out trackers that deliver nothing; only the members the app calls are present.
 */
package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics sInstance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) sInstance = new GoogleAnalytics();
        return sInstance;
    }

    public void enableAutoActivityReports(Application application) {
    }

    public Tracker newTracker(String trackingId) {
        Tracker tracker = new Tracker();
        tracker.set("&tid", trackingId);
        return tracker;
    }

    /** The configuration resource is not read by this stand-in. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
