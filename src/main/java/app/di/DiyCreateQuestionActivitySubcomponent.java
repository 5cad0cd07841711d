/*
 * Declares the Dagger injector for DiyCreateQuestionActivity; its nested Builder factory creates
 * one injector per activity instance.
 */
package app.di;

import com.online.homify.views.activities.DiyCreateQuestionActivity;

import dagger.android.AndroidInjector;

public interface DiyCreateQuestionActivitySubcomponent extends AndroidInjector<DiyCreateQuestionActivity> {

    interface Builder extends AndroidInjector.Factory<DiyCreateQuestionActivity>{}
}
