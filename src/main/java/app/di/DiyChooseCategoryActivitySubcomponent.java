/*
 * Declares the Dagger injector for DiyChooseCategoryActivity; its nested Builder factory creates
 * one injector per activity instance.
 */
package app.di;

import com.online.homify.views.activities.DiyChooseCategoryActivity;

import dagger.android.AndroidInjector;

public interface DiyChooseCategoryActivitySubcomponent extends AndroidInjector<DiyChooseCategoryActivity> {

    interface Builder extends AndroidInjector.Factory<DiyChooseCategoryActivity>{}
}
