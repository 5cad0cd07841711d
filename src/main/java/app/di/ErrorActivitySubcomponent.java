/*
 * Declares the Dagger injector for ErrorActivity; its Builder factory creates one injector per
 * activity instance.
 */
package app.di;

import com.online.homify.views.activities.ErrorActivity;

import dagger.android.AndroidInjector;

public interface ErrorActivitySubcomponent extends AndroidInjector<ErrorActivity> {

    interface Builder extends AndroidInjector.Factory<ErrorActivity>{

    }
}
