/*
 * Sets a MessagesFragment's viewModel24, which must happen before its initViews runs.
 */
package app.ui.fragments;

import app.viewmodel2.AppStateViewModel;

public final class ViewModelInjector {
    public static void injectViewModel(MessagesFragment fragment, AppStateViewModel viewModel) {
        fragment.viewModel24 = viewModel;
    }
}
