/*
 * Declares the Dagger injector for RoomGalleryActivity; its Builder factory creates one injector
 * per activity instance.
 */
package app.di;

import com.online.homify.views.activities.RoomGalleryActivity;

import dagger.android.AndroidInjector;

public interface RoomGalleryActivitySubcomponent extends AndroidInjector<RoomGalleryActivity> {

    interface Builder extends AndroidInjector.Factory<RoomGalleryActivity>{}
}
