package com.online.homify.views.activities;

import app.viewmodel2.Navigator;

/**
 * Sets the injected members of {@link DialingCodeActivity}.
 */
public final class DialingCodeActivityInjector {

  /**
   * Assigns the navigator field directly, with no null check.
   */
  public static void inject(DialingCodeActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
