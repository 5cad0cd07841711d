/*
 * Declares the Dagger injector for ProfessionalFilterFragment; its nested Builder factory creates
 * one injector for each fragment instance.
 */
package app.di;

import com.online.homify.views.fragments.ProfessionalFilterFragment;

import dagger.android.AndroidInjector;

public interface ProfessionalFilterFragmentSubcomponent extends AndroidInjector<ProfessionalFilterFragment> {

    interface Builder extends AndroidInjector.Factory<ProfessionalFilterFragment>{}
}
