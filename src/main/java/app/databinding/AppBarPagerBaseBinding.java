/*
 * Holds final references to one layout's app bar, toolbar, pager, next button and the frame behind
 * that button, so a subclass supplies the views it locates and callers reach them directly as
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarPagerBaseBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final FrameLayout backgroundContainer;

  public final Button nextButton;

  public final Toolbar toolbar;

  public final ViewPager2 viewPager;

  /**
   * Forwards the binding component, root and count of observed fields to ViewDataBinding, then
   * stores each view argument as given.
   */
  protected AppBarPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, FrameLayout backgroundContainer, Button nextButton,
      Toolbar toolbar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backgroundContainer = backgroundContainer;
    this.nextButton = nextButton;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
