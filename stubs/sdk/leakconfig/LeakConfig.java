package leakconfig;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the settings of the debug-only memory-leak detector that the app installs at start
 * (no such package is served on Maven Central). The stand-in detector watches nothing, so there is
 * nothing to set.
 */
public final class LeakConfig {

    private LeakConfig() {}

    public static LeakConfig create(Context context, OkHttpClient client) {
        return new LeakConfig();
    }
}
