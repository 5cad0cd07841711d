/*
 * Declares the Dagger injector for LocationActivity; its Builder factory creates one injector per
 * activity instance.
 */
package app.di;

import com.online.homify.views.activities.LocationActivity;

import dagger.android.AndroidInjector;

public interface LocationActivitySubcomponent extends AndroidInjector<LocationActivity> {

    interface Builder extends AndroidInjector.Factory<LocationActivity>{}
}
