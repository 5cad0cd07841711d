package app.ui.activities;

import com.online.homify.views.activities.LocationActivity;

import app.viewmodel2.ListingViewModel;

/**
 * Sets the injected members of a LocationActivity.
 */
public final class LocationActivityInjector {
  /**
   * Writes the field directly, so viewModel must stay non-private in LocationActivity.
   */
  public static void injectViewModel(LocationActivity instance, ListingViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
