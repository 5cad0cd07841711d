/*
 * Sets the fragment's package-private presenter, which its initViews and createViewModel then bind
 * and return.
 */
package app.ui.fragments;

import app.viewmodel2.SelectedItemsViewModel;

public final class SuggestionsFragmentInjector {


    public static void injectPresenter(SuggestionsListFragment fragment, SelectedItemsViewModel professionalModel) {
        fragment.presenter = professionalModel;
    }
}
