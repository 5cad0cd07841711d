/*
 * Declares the Dagger injector for FreeConsultationActivity; its nested Builder factory creates
 * one injector for each activity instance.
 */
package app.di;

import com.online.homify.views.activities.FreeConsultationActivity;

import dagger.android.AndroidInjector;

public interface FreeConsultationActivitySubcomponent extends AndroidInjector<FreeConsultationActivity> {

    interface Builder extends AndroidInjector.Factory<FreeConsultationActivity> {
    }
}
