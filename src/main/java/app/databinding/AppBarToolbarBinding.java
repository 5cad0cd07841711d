/*
 * Binds an app bar layout to its toolbar child: bind casts the given view to AppBarLayout, finds
 * the toolbar by id among its children and returns a binding holding both, or throws if the
 * toolbar is absent.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.online.homify.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for an app bar layout that contains a toolbar.
 */
public final class AppBarToolbarBinding {
  /**
   * Holds the same AppBarLayout instance as appBarLayout.
   */
  private final AppBarLayout appBarLayoutRoot;

  public final AppBarLayout appBarLayout;

  public final Toolbar toolbar;

  private AppBarToolbarBinding(AppBarLayout appBarLayoutRoot,
      AppBarLayout appBarLayout, Toolbar toolbar) {
    this.appBarLayoutRoot = appBarLayoutRoot;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
  }

  public static AppBarToolbarBinding bind(View view) {
    final AppBarLayout appBarLayout = (AppBarLayout) view;

    int missingId;
    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
    if (toolbar != null) {
    return new AppBarToolbarBinding((AppBarLayout) view, appBarLayout, toolbar);
    }
    missingId = R.id.toolbar;

    // The message names the missing view's resource so the faulty layout can be located.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }
}
