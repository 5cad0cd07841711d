/*
 * Declares the Dagger injector for SuggestionsListFragment; its Builder factory creates one
 * injector per fragment instance.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.ui.fragments.SuggestionsListFragment;

public interface SuggestionsListFragmentSubcomponent extends AndroidInjector<SuggestionsListFragment> {

    interface Builder extends AndroidInjector.Factory<SuggestionsListFragment>{}
}
