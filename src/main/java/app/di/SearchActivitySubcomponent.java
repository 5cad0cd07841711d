/*
 * Declares the Dagger injector for SearchActivity; its Builder factory creates one injector per
 * activity instance.
 */
package app.di;

import com.online.homify.views.activities.SearchActivity;

import dagger.android.AndroidInjector;

public interface SearchActivitySubcomponent extends AndroidInjector<SearchActivity> {

    interface Builder extends AndroidInjector.Factory<SearchActivity>{}
}
