package app.di;

import com.online.homify.views.fragments.SearchResultsFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger injector for the search screen's content, a SearchResultsFragment instance.
 */
public interface ContentFragmentSubcomponent extends AndroidInjector<SearchResultsFragment> {

    /**
     * The factory that creates this injector for a given SearchResultsFragment.
     */
    interface Builder extends AndroidInjector.Factory<SearchResultsFragment>{}
}
