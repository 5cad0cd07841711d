/*
 * Supplies a DeepLinkHandler for SplashActivity on demand. create stores the module and the
 * activity provider, and each get asks the provider for the activity and then asks the module for
 * a handler built on it.
 */
package app.di.modules;

import com.online.homify.views.activities.SplashActivity;

import javax.inject.Provider;

import app.di2.Preconditions;
import app.di2.ValueProvider;
import app.util.DeepLinkHandler;

/**
 * Factory for the deep link handler of SplashActivityModule, built for the activity its provider
 * gives.
 */
public final class SplashDeepLinkHandlerFactory implements ValueProvider<DeepLinkHandler> {
  private final SplashActivityModule module;

  private final Provider<SplashActivity> activityProvider;

  private SplashDeepLinkHandlerFactory(SplashActivityModule module, Provider<SplashActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static SplashDeepLinkHandlerFactory create(SplashActivityModule module, Provider<SplashActivity> activityProvider) {
    return new SplashDeepLinkHandlerFactory(module, activityProvider);
  }

  @Override
  public DeepLinkHandler get() {
    // The activity is fetched on every call, so each get builds a separate handler; a null from
    // the module fails checkNotNull with the message shown.
    return Preconditions.checkNotNull(module.provideDeepLinkHandler(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
