/*
 * Declares the Dagger injector for ArticleActivity; its Builder factory creates one injector per
 * activity instance.
 */
package app.di;

import com.online.homify.views.activities.ArticleActivity;

import dagger.android.AndroidInjector;

public interface ArticleActivitySubcomponent extends AndroidInjector<ArticleActivity> {

    interface Builder extends AndroidInjector.Factory<ArticleActivity>{}
}
