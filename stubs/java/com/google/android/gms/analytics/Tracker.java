/*
 * Stand-in for the analytics service's Tracker: it keeps the fields that are set, as the real one
 * does, and send() delivers nothing, since there is no analytics service here.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> mFields = new HashMap<>();

    public void set(String key, String value) {
        mFields.put(key, value);
    }

    public String get(String key) {
        return mFields.get(key);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void setAppName(String appName) {
        set("&an", appName);
    }

    public void setTitle(String title) {
        set("&dt", title);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void send(Map<String, String> hit) {
        Map<String, String> all = new HashMap<>(mFields);
        all.putAll(hit);
        Log.d("Analytics", "not delivered: " + all);
    }
}
