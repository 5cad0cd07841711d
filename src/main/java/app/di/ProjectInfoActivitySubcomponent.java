/*
 * Declares the Dagger injector for ProjectInfoActivity; its Builder factory creates one injector
 * per activity instance.
 */
package app.di;

import com.online.homify.views.activities.ProjectInfoActivity;

import dagger.android.AndroidInjector;

public interface ProjectInfoActivitySubcomponent  extends AndroidInjector<ProjectInfoActivity> {

    interface Builder extends AndroidInjector.Factory<ProjectInfoActivity>{}
}
