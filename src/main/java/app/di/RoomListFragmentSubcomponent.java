/*
 * Declares the Dagger injector for RoomListFragment; its Builder factory creates one injector per
 * fragment.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.ui.fragments.RoomListFragment;

public interface RoomListFragmentSubcomponent extends AndroidInjector<RoomListFragment> {

    interface Builder extends AndroidInjector.Factory<RoomListFragment>{}
}
