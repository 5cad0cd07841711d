/*
 * Declares the Dagger injector for ContactFormFragment; its Builder factory creates one injector
 * per fragment instance.
 */
package app.di;

import dagger.android.AndroidInjector;
import app.ui.fragments.ContactFormFragment;

public interface ContactFormFragmentSubcomponent extends AndroidInjector<ContactFormFragment> {

    interface Builder extends AndroidInjector.Factory<ContactFormFragment> {
    }
}
