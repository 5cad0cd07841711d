/*
 * Declares the Dagger injector for SavedDiyProjectsFragment; its nested Builder factory creates
 * one injector per fragment instance.
 */
package app.di;

import com.online.homify.views.fragments.SavedDiyProjectsFragment;

import dagger.android.AndroidInjector;

public interface SavedDiyProjectsFragmentSubcomponent extends AndroidInjector<SavedDiyProjectsFragment> {

    interface Builder extends AndroidInjector.Factory<SavedDiyProjectsFragment>{}
}
