/*
 * Abstract base for a professional search screen binding. It keeps the app bar, filter button and
 * container, chip row, results list, empty state, loading container, swipe-refresh layout and
 * count label that a subclass passes in. All of these are final and set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel2.ProfessionalSearchViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.online.homify.views.other.FilterButton;

public abstract class SearchBaseBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final FilterButton filterButton;
    public final FrameLayout filterContainer;
    public final LinearLayout chipContainer;
    public final RecyclerView resultsRecyclerView;
    public final LinearLayout emptyStateLayout;
    public final FrameLayout loadingContainer;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView countLabel;

    /**
     * Protected, so only subclasses read or assign it; it stays null until one does.
     */
    protected ProfessionalSearchViewModel mViewModel;

    protected SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, FilterButton filterButton, FrameLayout filterContainer,
        LinearLayout chipContainer, RecyclerView resultsRecyclerView,
        LinearLayout emptyStateLayout, FrameLayout loadingContainer,
        SwipeRefreshLayout swipeRefresh, TextView countLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.filterButton = filterButton;
        this.filterContainer = filterContainer;
        this.chipContainer = chipContainer;
        this.resultsRecyclerView = resultsRecyclerView;
        this.emptyStateLayout = emptyStateLayout;
        this.loadingContainer = loadingContainer;
        this.swipeRefresh = swipeRefresh;
        this.countLabel = countLabel;
    }
}
