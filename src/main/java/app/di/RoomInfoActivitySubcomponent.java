/*
 * Declares the Dagger injector for RoomInfoActivity; its Builder factory creates one injector per
 * activity instance.
 */
package app.di;

import com.online.homify.views.activities.RoomInfoActivity;

import dagger.android.AndroidInjector;

public interface RoomInfoActivitySubcomponent extends AndroidInjector<RoomInfoActivity> {

    interface Builder extends AndroidInjector.Factory<RoomInfoActivity>{}
}
