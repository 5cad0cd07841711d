/*
 * Abstract data-binding base that exposes the views of a collapsing header layout as public final
 * fields. These cover the app bar, collapsing toolbar, coordinator, back button, tabs, title and
 * subtitle text, toolbar and pager, so callers reach them without lookups. A concrete subclass
 * resolves the inflated views and passes them to the protected constructor. That constructor
 * forwards the binding component, root and observable-field count to ViewDataBinding and then
 * stores each view once. No variables or binding logic live here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CollapsingHeaderBaseBinding extends ViewDataBinding {
    // fields
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final android.widget.ImageButton backButton;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * Views arrive already resolved and are stored without null checks, so a field is null exactly
     * when the subclass passed null for it.
     */
    protected CollapsingHeaderBaseBinding(Object _bindingComponent, View _root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , android.widget.ImageButton backButton
        , com.google.android.material.tabs.TabLayout tabLayout
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.viewpager2.widget.ViewPager2 viewPager
        ) {
        super(_bindingComponent, _root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.backButton = backButton;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
