/*
 * Reports whether the app runs as an instant app and caches the answer with the application
 * context it was computed for. On Android O and later it asks the PackageManager; earlier it
 * checks whether the instant apps runtime class can be loaded. The method is synchronized, so the
 * two static fields change together.
 */
package instantapp;

import android.content.Context;

import platform.ApiLevels;

public class InstantAppDetector {
    private static Context appContext;
    private static Boolean cachedResult;

    // The result is cached for the application context it was computed for.
    public static synchronized boolean isInstantApp2(Context context) {
        Context context2 = context.getApplicationContext();
        Context detectedAppContext = InstantAppDetector.appContext;
        // Contexts are compared by identity, so an equal but distinct context recomputes the
        // answer.
        if (detectedAppContext != null && InstantAppDetector.cachedResult != null && detectedAppContext == context2) {
            return InstantAppDetector.cachedResult.booleanValue();
        }
        InstantAppDetector.cachedResult = null;
        if (ApiLevels.isAtLeastO()) {
            InstantAppDetector.cachedResult = context2.getPackageManager().isInstantApp();
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                InstantAppDetector.cachedResult = Boolean.valueOf(true);
            } catch (ClassNotFoundException e) {
                InstantAppDetector.cachedResult = Boolean.valueOf(false);
            }
        }
        InstantAppDetector.appContext = context2;
        return InstantAppDetector.cachedResult;
    }
}
