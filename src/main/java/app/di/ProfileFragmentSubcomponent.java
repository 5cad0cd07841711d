/*
 * Declares the Dagger injector for ProfileFragment; its Builder factory creates one injector per
 * fragment.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.ui.fragments.ProfileFragment;

public interface ProfileFragmentSubcomponent extends AndroidInjector<ProfileFragment> {

    public interface Builder extends AndroidInjector.Factory<ProfileFragment>{}
}
