/*
 * Declares the Dagger injector for EditProfileFragment; its Builder factory creates one injector
 * per fragment instance.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.ui.fragments.EditProfileFragment;

public interface EditProfileFragmentSubcomponent extends AndroidInjector<EditProfileFragment> {

    public interface Builder extends AndroidInjector.Factory<EditProfileFragment>{}
}
