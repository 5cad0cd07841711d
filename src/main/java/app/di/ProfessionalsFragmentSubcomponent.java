/*
 * Declares the Dagger injector for ProfessionalsFragment; its nested Builder factory creates one
 * injector per fragment instance.
 */
package app.di;

import com.online.homify.views.fragments.ProfessionalsFragment;

import dagger.android.AndroidInjector;

public interface ProfessionalsFragmentSubcomponent extends AndroidInjector<ProfessionalsFragment> {

    interface Builder extends AndroidInjector.Factory<ProfessionalsFragment>{}
}
