package app.di.modules;

import com.online.homify.views.activities.SplashActivity;

import app.util.DeepLinkHandler;

/**
 * Provides the splash screen's deep link handler, bound to that activity.
 */
public class SplashActivityModule {

    DeepLinkHandler provideDeepLinkHandler(SplashActivity activity) {
        // A new handler is created on every call; nothing is cached here.
        return new DeepLinkHandler(activity);
    }
}
