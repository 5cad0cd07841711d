/*
 * Exposes the views of a layout holding a filter button, two side containers, a tab layout, an
 * empty-state text and a ViewPager2. It holds no variables; the constructor forwards the
 * component, root and local field count to ViewDataBinding, then stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.online.homify.views.other.FilterButton;

public abstract class FilterTabsBinding extends ViewDataBinding {
  // views
  public final FilterButton filterButton;

  public final TextView emptyText;

  public final LinearLayout leftContainer;

  public final LinearLayout rightContainer;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  /**
   * Parameter order differs from field order: emptyText comes after tabLayout, so a subclass must
   * pass views in this order.
   */
  protected FilterTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FilterButton filterButton, LinearLayout leftContainer, LinearLayout rightContainer,
      TabLayout tabLayout, TextView emptyText, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterButton = filterButton;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.tabLayout = tabLayout;
    this.emptyText = emptyText;
    this.viewPager = viewPager;
  }
}
