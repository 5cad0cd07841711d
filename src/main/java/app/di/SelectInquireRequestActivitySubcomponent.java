/*
 * Declares the Dagger injector for SelectInquireRequestActivity; its nested Builder factory
 * creates one injector for each activity instance.
 */
package app.di;

import com.online.homify.views.activities.SelectInquireRequestActivity;

import dagger.android.AndroidInjector;

public interface SelectInquireRequestActivitySubcomponent extends AndroidInjector<SelectInquireRequestActivity> {

    interface Builder extends AndroidInjector.Factory<SelectInquireRequestActivity> {
    }
}
