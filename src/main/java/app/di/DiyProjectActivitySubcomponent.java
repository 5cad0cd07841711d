/*
 * Declares the Dagger injector for DiyProjectActivity; its Builder factory creates one injector
 * per activity instance.
 */
package app.di;

import com.online.homify.views.activities.DiyProjectActivity;

import dagger.android.AndroidInjector;

public interface DiyProjectActivitySubcomponent extends AndroidInjector<DiyProjectActivity> {

    interface Builder extends AndroidInjector.Factory<DiyProjectActivity>{}
}
