package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics' GoogleAnalytics singleton (play-services-analytics, which reports
 * to Google's servers and is not served on Maven Central). It only hands out trackers; their hits
 * are never sent anywhere.
 */
public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A new tracker; the configuration resource is not read, nothing here needs its values. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
