/*
 * Declares the Dagger injector for SearchSuggestionsFragment; its nested Builder factory creates
 * one injector per fragment instance.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.ui.fragments.SearchSuggestionsFragment;

public interface SearchSuggestionsFragmentSubcomponent extends AndroidInjector<SearchSuggestionsFragment> {

    interface Builder extends AndroidInjector.Factory<SearchSuggestionsFragment>{}
}
