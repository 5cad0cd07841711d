/*
 * Declares the Dagger injector for MyInquireRequestActivity; its nested Builder factory creates
 * one injector per activity instance.
 */
package app.di;

import com.online.homify.views.activities.MyInquireRequestActivity;

import dagger.android.AndroidInjector;

public interface MyInquireRequestActivitySubcomponent extends AndroidInjector<MyInquireRequestActivity> {

    interface Builder extends AndroidInjector.Factory<MyInquireRequestActivity>{}
}
