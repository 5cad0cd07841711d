/*
 * Declares the Dagger injector for IdeabookPhotosFragment2; its Builder factory creates one
 * injector per fragment instance.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.ui.fragments.IdeabookPhotosFragment2;

public interface IdeabookPhotosFragment2Subcomponent extends AndroidInjector<IdeabookPhotosFragment2> {

    interface Builder extends AndroidInjector.Factory<IdeabookPhotosFragment2>{}
}
