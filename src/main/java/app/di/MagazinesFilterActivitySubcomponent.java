/*
 * Declares the Dagger injector for MagazinesFilterActivity; its nested Builder factory creates one
 * injector per activity instance.
 */
package app.di;

import com.online.homify.views.activities.MagazinesFilterActivity;

import dagger.android.AndroidInjector;

public interface MagazinesFilterActivitySubcomponent extends AndroidInjector<MagazinesFilterActivity> {

    interface Builder extends AndroidInjector.Factory<MagazinesFilterActivity>{}
}
