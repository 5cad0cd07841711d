/*
 * Declares the Dagger injector for FullImageViewActivity; its nested Builder factory creates one
 * injector per activity instance.
 */
package app.di;

import com.online.homify.views.activities.FullImageViewActivity;

import dagger.android.AndroidInjector;

public interface FullImageViewActivitySubcomponent extends AndroidInjector<FullImageViewActivity> {

    interface Builder extends AndroidInjector.Factory<FullImageViewActivity>{}
}
