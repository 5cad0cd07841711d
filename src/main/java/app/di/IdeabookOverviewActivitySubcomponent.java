/*
 * Declares the Dagger injector for IdeabookOverviewActivity; its nested Builder factory creates
 * one injector per activity instance.
 */
package app.di;

import com.online.homify.views.activities.IdeabookOverviewActivity;

import dagger.android.AndroidInjector;

public interface IdeabookOverviewActivitySubcomponent extends AndroidInjector<IdeabookOverviewActivity> {

    interface Builder extends AndroidInjector.Factory<IdeabookOverviewActivity>{}
}
