/*
 * Declares the Dagger injector for DiyCategoriesFilterActivity; its nested Builder factory creates
 * one injector for each activity instance.
 */
package app.di;

import com.online.homify.views.activities.DiyCategoriesFilterActivity;

import dagger.android.AndroidInjector;

public interface DiyCategoriesFilterActivitySubcomponent extends AndroidInjector<DiyCategoriesFilterActivity> {

    interface Builder extends AndroidInjector.Factory<DiyCategoriesFilterActivity>{

    }
}
