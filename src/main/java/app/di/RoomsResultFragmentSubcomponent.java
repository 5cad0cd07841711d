/*
 * Declares the Dagger injector for RoomsResultFragment; its Builder factory creates one injector
 * per fragment instance.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.ui.fragments.RoomsResultFragment;

public interface RoomsResultFragmentSubcomponent extends AndroidInjector<RoomsResultFragment> {

    interface Builder extends AndroidInjector.Factory<RoomsResultFragment>{}
}
