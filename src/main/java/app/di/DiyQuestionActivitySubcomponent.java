/*
 * Declares the Dagger injector for DiyQuestionActivity; its Builder factory creates one injector
 * per activity instance.
 */
package app.di;

import com.online.homify.views.activities.DiyQuestionActivity;

import dagger.android.AndroidInjector;

public interface DiyQuestionActivitySubcomponent extends AndroidInjector<DiyQuestionActivity> {

    interface Builder extends AndroidInjector.Factory<DiyQuestionActivity>{}
}
