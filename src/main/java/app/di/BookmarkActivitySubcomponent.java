/*
 * Declares the Dagger injector for BookmarkActivity; its Builder factory creates one injector per
 * activity instance.
 */
package app.di;

import com.online.homify.views.activities.BookmarkActivity;

import dagger.android.AndroidInjector;

public interface BookmarkActivitySubcomponent extends AndroidInjector<BookmarkActivity> {

    interface Builder extends AndroidInjector.Factory<BookmarkActivity>{}
}
