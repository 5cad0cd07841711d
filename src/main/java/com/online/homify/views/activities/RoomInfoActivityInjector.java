package com.online.homify.views.activities;

import app.viewmodel2.ProjectViewModel;

/**
 * Sets the injected members of {@link RoomInfoActivity}.
 */
public final class RoomInfoActivityInjector {

  /**
   * Assigns viewModel directly on the instance, with no null check.
   */
  public static void inject(RoomInfoActivity instance, ProjectViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
