/*
 * Declares the Dagger injector for BookmarkedProjectsFragment; its Builder factory creates one
 * injector per fragment instance.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.ui.fragments.BookmarkedProjectsFragment;

public interface BookmarkedProjectsFragmentSubcomponent extends AndroidInjector<BookmarkedProjectsFragment> {

    interface Builder extends AndroidInjector.Factory<BookmarkedProjectsFragment>{}
}
