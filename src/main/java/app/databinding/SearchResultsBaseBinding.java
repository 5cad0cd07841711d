/*
 * Declares nine final views of a search results layout: a filter button, chip and filter
 * containers, a result list, an empty state, a swipe-to-refresh wrapper and a count label. It also
 * holds a ProfessionalSearchViewModel field that this class never assigns.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.online.homify.views.other.FilterButton;

public abstract class SearchResultsBaseBinding extends androidx.databinding.ViewDataBinding {

    public final FilterButton filterButton;
    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout filterContainer;
    public final FrameLayout chipContainer;
    public final RecyclerView resultsRecyclerView;
    public final LinearLayout emptyStateLayout;
    public final CoordinatorLayout loadingCoordinator;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView countLabel;
    protected app.viewmodel2.ProfessionalSearchViewModel mViewModel;

    /**
     * Arguments are positional, and most are renamed on storage: appBarLayout becomes
     * coordinatorLayout, errorContainer becomes filterContainer, linearLayout becomes
     * chipContainer, recyclerView becomes resultsRecyclerView, relativeLayout becomes
     * emptyStateLayout, loadingContainer becomes loadingCoordinator and title becomes countLabel.
     */
    protected SearchResultsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FilterButton filterButton
            , CoordinatorLayout appBarLayout
            , FrameLayout errorContainer
            , FrameLayout linearLayout
            , RecyclerView recyclerView
            , LinearLayout relativeLayout
            , CoordinatorLayout loadingContainer
            , SwipeRefreshLayout swipeRefreshLayout
            , TextView title
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterButton = filterButton;
        this.coordinatorLayout = appBarLayout;
        this.filterContainer = errorContainer;
        this.chipContainer = linearLayout;
        this.resultsRecyclerView = recyclerView;
        this.emptyStateLayout = relativeLayout;
        this.loadingCoordinator = loadingContainer;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.countLabel = title;
    }
}
