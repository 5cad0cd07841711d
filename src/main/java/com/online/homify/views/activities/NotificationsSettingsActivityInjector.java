package com.online.homify.views.activities;

import app.viewmodel2.BannerViewModel;

/**
 * Sets the injected members of {@link NotificationsSettingsActivity}.
 */
public final class NotificationsSettingsActivityInjector {

  /**
   * Assigns viewModel6 directly on the instance, with no null check.
   */
  public static void inject(NotificationsSettingsActivity instance, BannerViewModel viewModel6) {
    instance.viewModel6 = viewModel6;
  }
}
