/*
 * Declares the Dagger injector for NotLoggedInActivity; its Builder factory creates one injector
 * per activity instance.
 */
package app.di;

import com.online.homify.views.activities.NotLoggedInActivity;

import dagger.android.AndroidInjector;

public interface NotLoggedInActivitySubcomponent extends AndroidInjector<NotLoggedInActivity> {

    interface Builder extends AndroidInjector.Factory<NotLoggedInActivity>{}
}
