/*
 * Declares the Dagger injector for ConversationsFragment; its Builder factory creates one injector
 * per fragment instance.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.ui.fragments.ConversationsFragment;

public interface ConversationsFragmentSubcomponent extends AndroidInjector<ConversationsFragment> {

    interface Builder extends AndroidInjector.Factory<ConversationsFragment>{}
}
