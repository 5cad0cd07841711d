/*
 * Declares the Dagger injector for DialingCodeActivity; its Builder factory creates one injector
 * per activity instance.
 */
package app.di;

import com.online.homify.views.activities.DialingCodeActivity;

import dagger.android.AndroidInjector;

public interface DialingCodeActivitySubcomponent extends AndroidInjector<DialingCodeActivity> {

    interface Builder extends AndroidInjector.Factory<DialingCodeActivity>{}
}
