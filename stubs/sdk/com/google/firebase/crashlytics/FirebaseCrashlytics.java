package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics, which uploads crash reports to Google's servers and is not
 * served on Maven Central: log lines and non-fatal exceptions go to the device log under the tag
 * "Crashlytics" instead of a report.
 */
public class FirebaseCrashlytics {

    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, "non-fatal exception", throwable);
    }

    /** The user that later reports are about; written to the device log. */
    public void setUserId(String identifier) {
        Log.i(TAG, "user id: " + identifier);
    }
}
