/*
 * Declares the Dagger injector for NotificationsSettingsActivity; its nested Builder factory
 * creates one injector for each activity instance.
 */
package app.di;

import com.online.homify.views.activities.NotificationsSettingsActivity;

import dagger.android.AndroidInjector;

public interface NotificationsSettingsActivitySubcomponent extends AndroidInjector<NotificationsSettingsActivity> {

    interface Builder extends AndroidInjector.Factory<NotificationsSettingsActivity>{}
}
