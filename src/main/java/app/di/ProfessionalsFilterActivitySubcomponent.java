/*
 * Declares the Dagger injector for ProfessionalsFilterActivity; its nested Builder factory creates
 * one injector for each activity instance.
 */
package app.di;

import com.online.homify.views.activities.ProfessionalsFilterActivity;

import dagger.android.AndroidInjector;

public interface ProfessionalsFilterActivitySubcomponent extends AndroidInjector<ProfessionalsFilterActivity> {

    interface Builder extends AndroidInjector.Factory<ProfessionalsFilterActivity> {
    }
}
