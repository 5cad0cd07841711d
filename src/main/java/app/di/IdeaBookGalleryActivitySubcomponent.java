/*
 * Declares the Dagger injector for IdeaBookGalleryActivity; its nested Builder factory creates one
 * injector per activity instance.
 */
package app.di;

import com.online.homify.views.activities.IdeaBookGalleryActivity;

import dagger.android.AndroidInjector;

public interface IdeaBookGalleryActivitySubcomponent extends AndroidInjector<IdeaBookGalleryActivity> {

    interface Builder extends AndroidInjector.Factory<IdeaBookGalleryActivity>{}
}
