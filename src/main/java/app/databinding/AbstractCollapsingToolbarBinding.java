/*
 * Abstract data-binding base for a collapsing-toolbar detail screen: it keeps one final reference
 * per view of the layout plus a slot for a DetailViewModel. The constructor hands the binding
 * component, root view and observable-field count to ViewDataBinding, then stores each view passed
 * in, so a subclass must resolve every view before calling it. No binding logic lives here;
 * reading the model, dirty tracking and view updates are left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import app.viewmodel2.DetailViewModel;

public abstract class AbstractCollapsingToolbarBinding extends ViewDataBinding {
  /**
   * Protected so subclasses can hold the bound model; nothing in this class assigns it, so it
   * stays null until a subclass does.
   */
  protected DetailViewModel mViewModel;

  /**
   * All view fields are public final and fixed once at construction, so a layout that adds or
   * drops a view needs a matching constructor change.
   */
  public final AppBarLayout appBarLayout;

  public final TextView headerText;

  public final CircleImageView avatarImage;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final TextView nameText;

  public final RecyclerView listView;

  public final RelativeLayout headerLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final ImageView logoImage;

  public final TextView titleText;

  public final View divider;

  public final ImageButton backButton;

  public final TextView emptyText;

  public final NestedScrollView scrollView;

  public final RecyclerView secondaryList;

  public final ProgressBar progressBar;

  public final TextView footerText;

  public final LinearLayout actionLayout;

  public final TextView actionText;

  public final Toolbar toolbar;

  public final TextView toolbarTitle;

  /**
   * Arguments after _localFieldCount follow the order of the field declarations, not grouping by
   * type; swapping two of the same type, such as two TextViews, would compile and bind the wrong
   * view.
   */
  protected AbstractCollapsingToolbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, TextView headerText,
      CircleImageView avatarImage, CollapsingToolbarLayout collapsingToolbar, TextView nameText,
      RecyclerView listView, RelativeLayout headerLayout, CoordinatorLayout coordinatorLayout,
      ImageView logoImage, TextView titleText, View divider, ImageButton backButton,
      TextView emptyText, NestedScrollView scrollView, RecyclerView secondaryList,
      ProgressBar progressBar, TextView footerText, LinearLayout actionLayout, TextView actionText,
      Toolbar toolbar, TextView toolbarTitle) {
    // Must run first; ViewDataBinding records the root and sizes its tracking of observable fields
    // from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.headerText = headerText;
    this.avatarImage = avatarImage;
    this.collapsingToolbar = collapsingToolbar;
    this.nameText = nameText;
    this.listView = listView;
    this.headerLayout = headerLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.divider = divider;
    this.backButton = backButton;
    this.emptyText = emptyText;
    this.scrollView = scrollView;
    this.secondaryList = secondaryList;
    this.progressBar = progressBar;
    this.footerText = footerText;
    this.actionLayout = actionLayout;
    this.actionText = actionText;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }
}
