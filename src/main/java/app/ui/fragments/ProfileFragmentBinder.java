/*
 * Static setters that assign the error handler and view model into ProfileFragment's
 * package-private fields during injection.
 */
package app.ui.fragments;

import app.error.ErrorHandler;
import app.viewmodel2.ProfileSettingsViewModel;

public final class ProfileFragmentBinder {

    public static void setPresenter(ProfileFragment fragment, ErrorHandler presenter) {
        fragment.presenter = presenter;
    }

    public static void setViewModel(ProfileFragment fragment, ProfileSettingsViewModel viewModel) {
        fragment.profileViewModel = viewModel;
    }
}
