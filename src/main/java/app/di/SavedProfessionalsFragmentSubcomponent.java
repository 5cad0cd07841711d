package app.di;

import com.online.homify.views.fragments.SavedProfessionalsFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger injector that fills the dependencies of a SavedProfessionalsFragment instance.
 */
public interface SavedProfessionalsFragmentSubcomponent extends AndroidInjector<SavedProfessionalsFragment> {

    interface Builder extends AndroidInjector.Factory<SavedProfessionalsFragment>{}
}
