/*
 * Declares the Dagger injector for AttachmentsActivity; its Builder factory creates one injector
 * per activity instance.
 */
package app.di;

import com.online.homify.views.activities.AttachmentsActivity;

import dagger.android.AndroidInjector;

public interface AttachmentsActivitySubcomponent extends AndroidInjector<AttachmentsActivity> {

    interface Builder extends AndroidInjector.Factory<AttachmentsActivity>{}
}
