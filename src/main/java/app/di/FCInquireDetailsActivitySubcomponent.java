/*
 * Declares the Dagger injector for FCInquireDetailsActivity; its nested Builder factory creates
 * one injector per activity instance.
 */
package app.di;

import com.online.homify.views.activities.FCInquireDetailsActivity;

import dagger.android.AndroidInjector;

public interface FCInquireDetailsActivitySubcomponent extends AndroidInjector<FCInquireDetailsActivity> {

    interface Builder extends AndroidInjector.Factory<FCInquireDetailsActivity>{}
}
