/*
 * Declares the Dagger injector for EditProfileActivity; its Builder factory creates one injector
 * per activity instance.
 */
package app.di;

import com.online.homify.views.activities.EditProfileActivity;

import dagger.android.AndroidInjector;

public interface EditProfileActivitySubcomponent extends AndroidInjector<EditProfileActivity> {

    interface Builder extends AndroidInjector.Factory<EditProfileActivity>{}
}
