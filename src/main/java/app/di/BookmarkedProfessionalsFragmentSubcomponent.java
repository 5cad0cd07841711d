/*
 * Declares the Dagger injector that fills a BookmarkedProfessionalsFragment's dependencies; its
 * nested Builder factory creates that injector for each fragment instance.
 */
package app.di;

import com.online.homify.views.fragments.BookmarkedProfessionalsFragment;

import dagger.android.AndroidInjector;

public interface BookmarkedProfessionalsFragmentSubcomponent extends AndroidInjector<BookmarkedProfessionalsFragment> {

    interface Builder extends AndroidInjector.Factory<BookmarkedProfessionalsFragment>{}
}
