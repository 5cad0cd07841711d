/*
 * Abstract data-binding base exposing a search results screen's filter button, layouts,
 * containers, list, swipe-refresh layout and title as final public fields, plus a protected
 * ListViewModel2 variable. A subclass maps the views and passes them into the constructor. No
 * getter or abstract setter is declared here, so each subclass adds its own way to store the
 * variable.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchResultsBindingBase extends androidx.databinding.ViewDataBinding {

    // views
    public final com.online.homify.views.other.FilterButton filterButton;
    @NonNull

    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull

    public final FrameLayout errorContainer;
    @NonNull

    public final FrameLayout suggestionContainer;
    @NonNull

    public final RecyclerView recyclerView;
    @NonNull

    public final androidx.coordinatorlayout.widget.CoordinatorLayout mainLayout;
    @NonNull

    public final LinearLayout relativeLayout;
    @NonNull

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull

    public final TextView titleView;


    // variables

    protected app.viewmodel2.ListViewModel2 viewModel;


    /**
     * Two CoordinatorLayout arguments arrive back to back, so their order alone decides which
     * becomes coordinatorLayout and which mainLayout; localFieldCount is forwarded to
     * ViewDataBinding.
     */
    protected SearchResultsBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , com.online.homify.views.other.FilterButton filterButton
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , FrameLayout errorContainer
        , FrameLayout suggestionContainer
        , RecyclerView recyclerView
        , androidx.coordinatorlayout.widget.CoordinatorLayout mainLayout
        , LinearLayout relativeLayout
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.filterButton = filterButton;
        this.coordinatorLayout = coordinatorLayout;
        this.errorContainer = errorContainer;
        this.suggestionContainer = suggestionContainer;
        this.recyclerView = recyclerView;
        this.mainLayout = mainLayout;
        this.relativeLayout = relativeLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleView = titleView;
    }
}
