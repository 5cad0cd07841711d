/*
 * Declares the Dagger injector for SavedProjectActivity; its nested Builder factory creates one
 * injector per activity instance.
 */
package app.di;

import com.online.homify.views.activities.SavedProjectActivity;

import dagger.android.AndroidInjector;

public interface SavedProjectActivitySubcomponent extends AndroidInjector<SavedProjectActivity> {

    interface Builder extends AndroidInjector.Factory<SavedProjectActivity>{}
}
