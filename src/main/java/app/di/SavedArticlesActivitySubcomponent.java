/*
 * Declares the Dagger injector for SavedArticlesActivity; its nested Builder factory creates one
 * injector per activity instance.
 */
package app.di;

import com.online.homify.views.activities.SavedArticlesActivity;

import dagger.android.AndroidInjector;

public interface SavedArticlesActivitySubcomponent extends AndroidInjector<SavedArticlesActivity> {

    interface Builder extends AndroidInjector.Factory<SavedArticlesActivity>{}
}
