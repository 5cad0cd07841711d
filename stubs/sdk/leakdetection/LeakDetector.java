package leakdetection;

import leakconfig.LeakConfig;

/**
 * Stand-in for the debug-only memory-leak detector that the app installs at start (no such package
 * is served on Maven Central): like a leak detector's release variant, installing it watches
 * nothing.
 */
public final class LeakDetector {

    private LeakDetector() {}

    public static void install(LeakConfig config) {
        // nothing is watched
    }
}
