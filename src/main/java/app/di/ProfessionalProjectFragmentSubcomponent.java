/*
 * Declares the Dagger injector for ProfessionalProjectFragment; its nested Builder factory creates
 * one injector per fragment instance.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.ui.fragments.ProfessionalProjectFragment;

public interface ProfessionalProjectFragmentSubcomponent extends AndroidInjector<ProfessionalProjectFragment> {

    interface Builder extends AndroidInjector.Factory<ProfessionalProjectFragment>{}
}
