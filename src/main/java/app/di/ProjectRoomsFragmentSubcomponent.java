/*
 * Declares the Dagger injector for ProjectRoomsFragment; its Builder factory creates one injector
 * per fragment instance.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.ui.fragments.ProjectRoomsFragment;

public interface ProjectRoomsFragmentSubcomponent extends AndroidInjector<ProjectRoomsFragment> {

    interface Builder extends AndroidInjector.Factory<ProjectRoomsFragment>{}
}
