/*
 * Writes the given ProjectsViewModel straight into the activity's ideabookViewModel field, which
 * must be public because the activity is in another package.
 */
package app.ui.activities;

import com.online.homify.views.activities.IdeaBookGalleryActivity;

import app.viewmodel2.ProjectsViewModel;

/**
 * Sets the injected members of an IdeaBookGalleryActivity.
 */
public final class GalleryActivityInjector {
  public static void injectViewModel(IdeaBookGalleryActivity instance, ProjectsViewModel ideabookViewModel) {
    instance.ideabookViewModel = ideabookViewModel;
  }
}
