/*
 * Declares the Dagger injector for SplashActivity; its Builder factory creates one injector per
 * activity instance.
 */
package app.di;

import com.online.homify.views.activities.SplashActivity;

import dagger.android.AndroidInjector;

public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity>  {

    interface Builder extends AndroidInjector.Factory<SplashActivity>{}
}
