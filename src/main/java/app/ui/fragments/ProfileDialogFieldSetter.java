package app.ui.fragments;

import app.error.ErrorHandler;
import app.viewmodel2.ProfileSettingsViewModel;

/**
 * Assigns the {@code profilePresenter} and {@code errorHandler} fields of a
 * {@link ProfileDialogFragment}.
 */
public final class ProfileDialogFieldSetter {

    /**
     * Both setters write package-private fields and only compile from within this package; they do
     * no null checks.
     */
    public static void setProfilePresenter(ProfileDialogFragment instance, ProfileSettingsViewModel member) {
        instance.profilePresenter = member;
    }

    public static void setErrorHandler(ProfileDialogFragment instance, ErrorHandler member) {
        instance.errorHandler = member;
    }
}
