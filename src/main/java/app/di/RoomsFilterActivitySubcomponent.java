/*
 * Declares the Dagger injector for RoomsFilterActivity; its Builder factory creates one injector
 * per activity instance.
 */
package app.di;

import com.online.homify.views.activities.RoomsFilterActivity;

import dagger.android.AndroidInjector;

public interface RoomsFilterActivitySubcomponent extends AndroidInjector<RoomsFilterActivity> {

    interface Builder extends AndroidInjector.Factory<RoomsFilterActivity>{}
}
