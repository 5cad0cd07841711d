/*
 * Declares the Dagger injector for ProfileDialogFragment; its Builder factory creates one injector
 * per fragment instance.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.ui.fragments.ProfileDialogFragment;

public interface ProfileDialogFragmentSubcomponent extends AndroidInjector<ProfileDialogFragment> {

    interface Builder extends AndroidInjector.Factory<ProfileDialogFragment> {
    }
}
