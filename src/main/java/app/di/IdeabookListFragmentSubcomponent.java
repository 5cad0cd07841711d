/*
 * Declares the Dagger injector for IdeabookListFragment; its Builder factory creates one injector
 * per fragment instance.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.ui.fragments.IdeabookListFragment;

public interface IdeabookListFragmentSubcomponent extends AndroidInjector<IdeabookListFragment> {

    interface Builder extends AndroidInjector.Factory<IdeabookListFragment> {
    }
}
