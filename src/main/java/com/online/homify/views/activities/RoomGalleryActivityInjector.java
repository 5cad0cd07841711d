package com.online.homify.views.activities;

import app.viewmodel2.ItemDetailViewModel;

/**
 * Sets the injected members of {@link RoomGalleryActivity}.
 */
public final class RoomGalleryActivityInjector {

  /**
   * Assigns roomViewModel directly on the instance, with no null check.
   */
  public static void inject(RoomGalleryActivity instance, ItemDetailViewModel roomViewModel) {
    instance.roomViewModel = roomViewModel;
  }
}
