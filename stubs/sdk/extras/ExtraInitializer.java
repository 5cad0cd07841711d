package extras;

import android.content.Context;

/**
 * Stand-in for a second third-party SDK's start-up call that HomifyApp.onCreate makes. The first
 * commit names the SDK only through this call, and nothing else in the app reads what it sets up,
 * so there is nothing to initialise here.
 */
public final class ExtraInitializer {

    private ExtraInitializer() {}

    public static void init(Context context) {
        // nothing to set up
    }
}
