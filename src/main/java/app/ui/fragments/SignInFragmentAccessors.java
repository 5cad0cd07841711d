/*
 * Static setters for SignInFragment's package-visible viewModel and errorHandler fields, so code
 * outside the fragment can assign them before initViews reads them.
 */
package app.ui.fragments;

import app.error.ErrorHandler;
import app.viewmodel2.SignInViewModel;

public final class SignInFragmentAccessors {

    public static void setViewModel(SignInFragment instance, SignInViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    public static void setErrorHandler(SignInFragment instance, ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
}
