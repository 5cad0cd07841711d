/*
 * Declares the Dagger injector for ConversationsActivity; its nested Builder factory creates one
 * injector per activity instance.
 */
package app.di;

import com.online.homify.views.activities.ConversationsActivity;

import dagger.android.AndroidInjector;

public interface ConversationsActivitySubcomponent extends AndroidInjector<ConversationsActivity> {

    interface Builder extends AndroidInjector.Factory<ConversationsActivity>{}
}
