/*
 * Writes the view model and the deep-link handler into the splash activity's fields, one static
 * method per field; each sets only its own field, so the order of calls does not matter.
 */
package app.ui.activities;

import com.online.homify.views.activities.SplashActivity;

import app.util.DeepLinkHandler;
import app.viewmodel2.SplashViewModel;

/**
 * Sets the injected members of a SplashActivity.
 */
public final class SplashActivityInjector {
  public static void injectViewModel(SplashActivity instance, SplashViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectDeepLinkHandler(SplashActivity instance, DeepLinkHandler linkHandler) {
    instance.linkHandler = linkHandler;
  }
}
