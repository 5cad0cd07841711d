/*
 * Declares the Dagger injector for MessagesFragment; its Builder factory creates one injector per
 * fragment.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.ui.fragments.MessagesFragment;

public interface MessagesFragmentSubcomponent extends AndroidInjector<MessagesFragment> {

    interface Builder extends AndroidInjector.Factory<MessagesFragment>{}
}
