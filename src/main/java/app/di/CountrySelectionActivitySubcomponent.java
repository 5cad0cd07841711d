/*
 * Declares the Dagger injector for CountrySelectionActivity; its nested Builder factory creates
 * one injector for each activity instance.
 */
package app.di;

import com.online.homify.views.activities.CountrySelectionActivity;

import dagger.android.AndroidInjector;

public interface CountrySelectionActivitySubcomponent extends AndroidInjector<CountrySelectionActivity> {

    interface Builder extends AndroidInjector.Factory<CountrySelectionActivity> {
    }
}
