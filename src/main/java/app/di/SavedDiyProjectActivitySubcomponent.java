/*
 * Declares the Dagger injector for SavedDiyProjectActivity; its nested Builder factory creates one
 * injector per activity instance.
 */
package app.di;

import com.online.homify.views.activities.SavedDiyProjectActivity;

import dagger.android.AndroidInjector;

public interface SavedDiyProjectActivitySubcomponent extends AndroidInjector<SavedDiyProjectActivity> {

    interface Builder extends AndroidInjector.Factory<SavedDiyProjectActivity>{}
}
