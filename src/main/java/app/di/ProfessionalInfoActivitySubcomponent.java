/*
 * Declares the Dagger injector for ProfessionalInfoActivity; its nested Builder factory creates
 * one injector per activity instance.
 */
package app.di;

import com.online.homify.views.activities.ProfessionalInfoActivity;

import dagger.android.AndroidInjector;

public interface ProfessionalInfoActivitySubcomponent extends AndroidInjector<ProfessionalInfoActivity> {

    interface Builder extends AndroidInjector.Factory<ProfessionalInfoActivity>{}
}
