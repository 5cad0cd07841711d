/*
 * Declares the Dagger injector for FilterLocationActivity; its nested Builder factory creates one
 * injector per activity instance.
 */
package app.di;

import com.online.homify.views.activities.FilterLocationActivity;

import dagger.android.AndroidInjector;

public interface FilterLocationActivitySubcomponent extends AndroidInjector<FilterLocationActivity> {

    interface Builder extends AndroidInjector.Factory<FilterLocationActivity>{}
}
