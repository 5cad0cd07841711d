/*
 * Static helper that sets an EditProfileFragment's viewModel from outside the fragment.
 */
package app.ui.fragments;

import app.viewmodel2.MyProfileViewModel;

public final class EditProfileFragmentAccessors {

    public static void setViewModel(EditProfileFragment instance, MyProfileViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
