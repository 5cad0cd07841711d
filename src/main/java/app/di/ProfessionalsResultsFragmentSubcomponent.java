/*
 * Declares the Dagger injector for ProfessionalsResultsFragment; its nested Builder factory
 * creates one injector for each fragment instance.
 */
package app.di;

import com.online.homify.views.fragments.ProfessionalsResultsFragment;

import dagger.android.AndroidInjector;

public interface ProfessionalsResultsFragmentSubcomponent extends AndroidInjector<ProfessionalsResultsFragment> {

    interface Builder extends AndroidInjector.Factory<ProfessionalsResultsFragment>{}
}
