/*
 * Static checks of Build.VERSION.SDK_INT against fixed platform versions. Each is true at that
 * version and every later one.
 */
package platform;

import android.os.Build;

/**
 * Checks of the device's API level.
 */
public final class ApiLevels {
    private ApiLevels() {
    }

    public static boolean isAtLeastKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
