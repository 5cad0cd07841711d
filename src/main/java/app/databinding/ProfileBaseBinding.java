/*
 * Abstract base for a profile screen binding. It stores the app bar, collapsing toolbar, cover
 * image, progress bar, tabs, toolbar and pager views a subclass passes in, plus two nested
 * bindings for the header parts. Subclasses implement setModel and setViewModel, and the getters
 * return the protected fields mModel and mViewModel, which stay null until a subclass assigns
 * them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cb.ProfileListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.online.homify.model.Professional;

public abstract class ProfileBaseBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    protected Professional mModel;
    /**
     * headerContainer and headerTabs are binding objects, not views, so their own views are
     * reached through those bindings' fields.
     */
    public final ProfessionalContactBaseBinding headerContainer;
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView coverImage;
    public final ProfessionalCardBinding headerTabs;
    protected ProfileListener mViewModel;
    public final ProgressBar progressBar;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;

    protected ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar,
        ProfessionalContactBaseBinding headerContainer, CoordinatorLayout coordinatorLayout,
        ImageView coverImage, ProfessionalCardBinding headerTabs, ProgressBar progressBar,
        TabLayout tabLayout, Toolbar toolbar, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.headerContainer = headerContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.coverImage = coverImage;
        this.headerTabs = headerTabs;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public abstract void setModel(Professional model);

    public abstract void setViewModel(ProfileListener viewModel);

    /**
     * Returns whatever a subclass last stored in mModel; this class never writes it.
     */
    public Professional getModel() {
        return mModel;
    }

    public ProfileListener getViewModel() {
        return mViewModel;
    }
}
