/*
 * Abstract base for the main screen's binding. It exposes the app bar, bottom navigation, content
 * frame, extended floating action button, coordinator, toolbar and pager as public final fields.
 * It also keeps a list view model and a main presenter as protected variables. Concrete subclasses
 * resolve the views, pass them through the protected constructor and must implement setPresenter;
 * no abstract setter for the view model is declared here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import interfaces.MainPresenter;

import app.viewmodel2.ListViewModel;

public abstract class MainActivityBaseBinding extends ViewDataBinding {
    // fields
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigationView;
    public final android.widget.FrameLayout contentView;
    public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton extendedFab;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mainContainer;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    // variables
    protected ListViewModel viewModel;
    /**
     * Null until setPresenter runs; the subclass's click handler checks for null before each call.
     */
    protected MainPresenter presenter;

    protected MainActivityBaseBinding(Object _bindingComponent, View _root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigationView
        , android.widget.FrameLayout contentView
        , com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton extendedFab
        , androidx.coordinatorlayout.widget.CoordinatorLayout mainContainer
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.viewpager2.widget.ViewPager2 viewPager
        ) {
        super(_bindingComponent, _root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.bottomNavigationView = bottomNavigationView;
        this.contentView = contentView;
        this.extendedFab = extendedFab;
        this.mainContainer = mainContainer;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    /**
     * Subclasses decide whether storing a presenter triggers a rebind.
     */
    public abstract void setPresenter(MainPresenter Presenter);
}
