/*
 * Abstract data-binding base that keeps a frame container, a tab layout, a title view and a
 * ViewPager2 as public final fields, which subclasses fill through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class ViewPagerTabsBinding extends ViewDataBinding {

  public final FrameLayout frameContainer;

  public final TabLayout tabLayout;

  public final TextView titleView;

  public final ViewPager2 viewPager;

  protected ViewPagerTabsBinding(Object bindingComponent, View root, int localFieldCount,
      FrameLayout frameContainer, TabLayout tabLayout, TextView titleView, ViewPager2 viewPager) {
    // localFieldCount is passed straight to ViewDataBinding and sets how many fields are observed.
    super(bindingComponent, root, localFieldCount);
    this.frameContainer = frameContainer;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }
}
