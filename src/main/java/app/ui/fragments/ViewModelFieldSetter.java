/*
 * Static setters that write a BaseProfileViewModel and an ErrorHandler into ContactFormFragment's
 * contactFormViewModel and networkErrorManager fields from outside the fragment's own code.
 */
package app.ui.fragments;

import app.error.ErrorHandler;
import app.viewmodel2.BaseProfileViewModel;

public final class ViewModelFieldSetter {
    public static void setRepository(ContactFormFragment contactFormFragment, BaseProfileViewModel baseProfileViewModel) {
        contactFormFragment.contactFormViewModel = baseProfileViewModel;
    }

    public static void setCallback(ContactFormFragment contactFormFragment, ErrorHandler networkErrorManager) {
        contactFormFragment.networkErrorManager = networkErrorManager;
    }
}
