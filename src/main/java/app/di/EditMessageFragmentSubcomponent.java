/*
 * Declares the Dagger injector for EditMessageFragment; its Builder factory creates one injector
 * per fragment instance.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.ui.fragments.EditMessageFragment;

public interface EditMessageFragmentSubcomponent extends AndroidInjector<EditMessageFragment> {

    interface Builder extends AndroidInjector.Factory<EditMessageFragment>{}
}
