/*
 * Declares the Dagger injector for SignInFragment; its Builder factory creates one injector per
 * fragment.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.ui.fragments.SignInFragment;

public interface SignInFragmentSubcomponent extends AndroidInjector<SignInFragment> {

    public interface Builder extends AndroidInjector.Factory<SignInFragment>{
    }
}
