/*
 * Declares the Dagger injector for SavedProfessionalActivity; its nested Builder factory creates
 * one injector per activity instance.
 */
package app.di;

import com.online.homify.views.activities.SavedProfessionalActivity;

import dagger.android.AndroidInjector;

public interface SavedProfessionalActivitySubcomponent extends AndroidInjector<SavedProfessionalActivity> {

    interface Builder extends AndroidInjector.Factory<SavedProfessionalActivity>{}
}
