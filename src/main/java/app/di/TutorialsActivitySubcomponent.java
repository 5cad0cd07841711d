/*
 * Declares the Dagger injector for TutorialsActivity; its nested Builder factory creates one
 * injector per activity instance.
 */
package app.di;

import com.online.homify.views.activities.TutorialsActivity;

import dagger.android.AndroidInjector;

public interface TutorialsActivitySubcomponent  extends AndroidInjector<TutorialsActivity> {

    public interface Builder extends AndroidInjector.Factory<TutorialsActivity> {
    }
}
