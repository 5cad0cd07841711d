/*
 * Declares the Dagger injector for HomeActivity; its Builder factory creates one injector per
 * activity.
 */
package app.di;

import com.online.homify.views.activities.HomeActivity;

import dagger.android.AndroidInjector;

public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {

    interface Builder extends AndroidInjector.Factory<HomeActivity>{}
}
