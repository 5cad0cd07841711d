/*
 * Declares the Dagger injector for DistributedMessageActivity; its nested Builder factory creates
 * one injector for each activity instance.
 */
package app.di;

import com.online.homify.views.activities.DistributedMessageActivity;

import dagger.android.AndroidInjector;

public interface DistributedMessageActivitySubcomponent extends AndroidInjector<DistributedMessageActivity> {

    interface Builder extends AndroidInjector.Factory<DistributedMessageActivity>{}
}
