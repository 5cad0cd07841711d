/*
 * Declares the Dagger injector for MagazinesFragment; its Builder factory creates one injector per
 * fragment instance.
 */
package app.di;

import com.online.homify.views.fragments.MagazinesFragment;

import dagger.android.AndroidInjector;

public interface MagazinesFragmentSubcomponent extends AndroidInjector<MagazinesFragment> {

    interface Builder extends AndroidInjector.Factory<MagazinesFragment>{}
}
