/*
 * Declares the Dagger injector for SavedArticlesFragment; its nested Builder factory creates one
 * injector per fragment instance.
 */
package app.di;

import com.online.homify.views.fragments.SavedArticlesFragment;

import dagger.android.AndroidInjector;

public interface SavedArticlesFragmentSubcomponent extends AndroidInjector<SavedArticlesFragment> {

    interface Builder extends AndroidInjector.Factory<SavedArticlesFragment>{}
}
