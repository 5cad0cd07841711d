/*
 * Declares the Dagger injector for MessagesActivity; its Builder factory creates one injector per
 * activity instance.
 */
package app.di;

import com.online.homify.views.activities.MessagesActivity;

import dagger.android.AndroidInjector;

public interface MessagesActivitySubcomponent extends AndroidInjector<MessagesActivity> {

    interface Builder extends AndroidInjector.Factory<MessagesActivity>{}
}
