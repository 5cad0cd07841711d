package app.di;

import com.online.homify.views.fragments.BookmarkedProfessionalsFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger injector that fills the dependencies of a BookmarkedProfessionalsFragment instance (the saved professionals).
 */
public interface SavedProfessionalsFragmentSubcomponent extends AndroidInjector<BookmarkedProfessionalsFragment> {

    interface Builder extends AndroidInjector.Factory<BookmarkedProfessionalsFragment>{}
}
