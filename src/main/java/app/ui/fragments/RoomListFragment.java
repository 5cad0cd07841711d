/*
 * Paged, filterable grid of rooms backed by a ProfessionalListViewModel shared across the
 * activity. Requests go out from resetPageIndex for the first page and incrementPage for later
 * ones, both calling searchProfessionals with the current filters, search country, city and
 * coordinates. Results arrive through observeRooms into onRoomsLoaded, which replaces the grid on
 * page 0 and appends on later pages. Filters come back from an activity result on phones or a
 * RoomsFilterFragment on tablets and end in applyFilter, which returns to page 0 and refreshes. A
 * second activity-scoped ListViewModel carries app bar events, favorite resets and the
 * scroll-to-top visibility, while saved state round-trips the items, page, filters and scroll
 * position.
 */
package app.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsFacade;
import app.base.BaseActivity;
import app.browse.ActionType;
import app.browse.AppBarCollapsed;
import app.browse.AppBarEvent;
import app.browse.AppBarExpanded;
import app.adapter.RoomsAdapter;
import app.callbacks.ActivityListener;
import cb.FilterCallback;
import app.callbacks.FiltersListener;
import kotlin.Pair;
import app.contracts.FilterContract;
import app.contracts.RoomGalleryContract;
import app.error.ErrorHandler;
import app.util.Logger;
import app.util.SharedPreferenceHelper;
import app.viewmodel2.ContextViewModelFactory;
import app.viewmodel2.ListViewModel;
import app.viewmodel2.ProfessionalListViewModel;
import app.decoration.GridSpacingItemDecoration;

import com.google.android.material.appbar.AppBarLayout;
import com.online.homify.R;
import com.online.homify.api.HomifyException;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.Room;
import com.online.homify.model.RoomGalleryActivityBuilder;
import com.online.homify.model.RoomGalleryBuilderType;
import com.online.homify.views.fragments.RoomsFilterFragment;
import com.online.homify.views.other.FilterButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class RoomListFragment extends RefreshableListFragment<Room, RoomsAdapter> implements FilterCallback, FiltersListener {

    /**
     * Passed to the adapter as its page size; showRooms compares a page's size against it.
     */
    private static int PAGE_SIZE = 21;
    /**
     * Injected error handler; onSetup passes it to observeError, and PresenterBinder can also set
     * it directly.
     */
    @Inject
    public ErrorHandler presenter;

    /**
     * Scoped to the activity in onAttach, so the fetched rooms, paging flags and the stored app
     * bar height outlive this fragment's view.
     */
    public ProfessionalListViewModel listViewModel;

    /**
     * Activity-scoped view model used for app bar events, favorite changes and the scroll-to-top
     * visibility.
     */
    private ListViewModel filterViewModel;

    private FilterButton filterButton;

    private AppBarLayout appBarLayout;


    /**
     * Filter set sent with every search; applyFilter and restored state replace the whole map
     * rather than merging into it.
     */
    protected HashMap<String, String> filters = new HashMap<>();
    private ActivityListener activityListener = null;
    /**
     * Used only on phones to open the filter screen; its result goes to onFiltersChanged.
     */
    private ActivityResultLauncher<Pair<? extends String, ? extends HashMap<String, String>>> roomPickerLauncher = null;

    /**
     * Opens the room gallery; the position it returns scrolls the list through onScrollRequested.
     */
    protected ActivityResultLauncher<RoomGalleryActivityBuilder> galleryLauncher = null;

    /**
     * Animates changedHeightView's height between the two values by rewriting its layout params on
     * every frame; fast selects 175 ms instead of 225 ms. Pull-to-refresh is disabled while the
     * animation runs, so a drag during the animation cannot start a refresh.
     */
    private void animateLayoutHeight(final int startHeight, final int endHeight, final View changedHeightView,
                                     final ViewGroup.LayoutParams layoutParams, Boolean fast) {

        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);

        animator.addUpdateListener(valueAnimator -> RoomListFragment.applyAnimatedHeight(layoutParams, changedHeightView, valueAnimator));
        // The listener is only added when swipeRefresh exists when the animation is set up; both
        // callbacks check it again.
        if (swipeRefresh != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    if (swipeRefresh != null) swipeRefresh.setEnabled(true);
                }

                @Override
                public void onAnimationStart(Animator animation, boolean isReverse) {
                    if (swipeRefresh != null) swipeRefresh.setEnabled(false);
                }
            });
        }
        animator.setDuration(fast ? 175 : 225);
        animator.start();
    }

    /**
     * Shows the scroll-to-top control only when the adapter's header is shown, a GridLayoutManager
     * is in use and the first fully visible item is past position 0; every other case, including
     * no fully visible item (-1), hides it.
     */
    private void updateFilterVisibility() {
        if (layoutManager != null && getAdapter() != null && getAdapter().isHeaderShown() && layoutManager instanceof GridLayoutManager && ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() > 0) {
            filterViewModel.setScrollTopVisibility(View.VISIBLE);
        } else {
            filterViewModel.setScrollTopVisibility(View.GONE);
        }
    }

    /**
     * Frames whose animated value is not an Integer are ignored; setting the params again is what
     * makes the view lay out at the new height.
     */
    private static void applyAnimatedHeight(ViewGroup.LayoutParams layoutParams, View changedHeightView, ValueAnimator valueAnimator) {
        if (layoutParams != null && valueAnimator.getAnimatedValue() instanceof Integer) {
            layoutParams.height = (int) valueAnimator.getAnimatedValue();
            changedHeightView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Page 0 replaces the grid through showRooms and later pages are appended; both are skipped
     * when the fragment is not added. End-of-list is then set to the inverse of the view model's
     * isRefreshing flag. Null data leaves everything unchanged.
     */
    private void onRoomsLoaded(ProfessionalListViewModel listViewModel, List<Room> data) {
        if (data != null) {
            if (isAdded() && pageIndex == 0) {
                showRooms(data, 0, false);
            }

            if (isAdded() && pageIndex > 0) {
                addItems(data);
                setLoadingMore(false);
            }

            setEndReached(!listViewModel.isRefreshing());
        }
    }

    /**
     * Shrinks the app bar to zero height on AppBarExpanded and grows it back on AppBarCollapsed.
     * moreAvailable is true while the bar is at full height, so a repeated event of the same kind
     * does nothing. The full height is kept in the view model's page value, so a 168 px bar
     * animates 168 to 0 and later 0 to 168.
     */
    private void toggleAppBar(AppBarEvent appBarEvent) {
        if (appBarEvent != null  && appBarLayout.getLayoutParams() instanceof CoordinatorLayout.LayoutParams){
            if (appBarEvent instanceof AppBarExpanded) {
                if (listViewModel.getMoreAvailable()) {
                    // A stored value of 0 means no height has been recorded yet, so the current
                    // bar height is captured before shrinking.
                    if (listViewModel.getPage() == 0)
                        listViewModel.setPage(appBarLayout.getHeight());
                    listViewModel.setMoreAvailable(false);
                    animateLayoutHeight(listViewModel.getPage(), 0, appBarLayout, (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams(), true);
                }
            } else if (appBarEvent instanceof AppBarCollapsed) {
                if (!listViewModel.getMoreAvailable()) {
                    listViewModel.setMoreAvailable(true);
                    animateLayoutHeight(0, listViewModel.getPage(), appBarLayout, (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams(), false);
                }
            }
        }

    }

    /**
     * Unchecked casts: the pair's second value is used as the filter map and its first as the
     * Boolean passed on as wasReset.
     */
    private void onFiltersChanged(Pair pair) {
        if (pair != null && pair.getSecond() != null) {
            applyFilter((HashMap<String, String>) pair.getSecond(), (Boolean) pair.getFirst());
        }
    }

    private void onScrollRequested(Integer position) {
        if (position != null && recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Only a true value refreshes both this list and the host activity's data; false and
     * non-Boolean values are ignored.
     */
    private void onRefreshRequested(Object value) {
        if(value instanceof Boolean){
            boolean reset = (Boolean) value;
            if(reset){
                onRefresh();
                ((BaseActivity) getContext()).refreshData();
            }
        }
    }

    /**
     * After refreshing, the shared favorites-changed value is set back to null so the same true
     * value is not handled again when the observer fires next.
     */
    private void onResetRequested(Boolean reset) {
        if(reset != null && reset){
            onRefresh();
            filterViewModel.getFavoritesChanged().setValue(null);
        }
    }

    /**
     * Only FREE_CONSULTATION actions from the adapter open the filters; any other action type is
     * ignored.
     */
    private void onOptionSelected(int position, ActionType type) {
        if (type == ActionType.FREE_CONSULTATION) {
            openFilters();
        }
    }

    private void onFilterClicked(View v) {
        openFilterDialog();
    }

    /**
     * Phones launch the filter screen with the current filters under the "room" key; tablets show
     * RoomsFilterFragment as a dialog with this fragment as its filter callback.
     */
    private void openFilterDialog() {
        if (!getActivity().getResources().getBoolean(R.bool.isTablet)) {
            if(roomPickerLauncher != null){
                roomPickerLauncher.launch(new Pair<>("room", filters));
            }

        } else {
            RoomsFilterFragment filterFragment = RoomsFilterFragment.newInstance(filters);
            filterFragment.setFilterCallback(this);
            filterFragment.show(getChildFragmentManager(), RoomsFilterFragment.class.getSimpleName());
        }
    }

    /**
     * Called from onAttach, before the fragment is created, which registerForActivityResult
     * requires.
     */
    private void registerResultLaunchers(){

        roomPickerLauncher = registerForActivityResult(
                new FilterContract(),
                result -> {
                    this.onFiltersChanged(result);

                });

        galleryLauncher = registerForActivityResult(new RoomGalleryContract(), this::onScrollRequested);
    }

    /**
     * Logs the filters, goes back to page 0, stores the map and refreshes; wasReset true shows the
     * filter badge and false hides it.
     */
    @Override
    public void applyFilter(HashMap<String, String> filters, boolean wasReset) {
        AnalyticsFacade.INSTANCE.trackFilterApplied(filters);
        pageIndex = 0;
        this.filters = filters;
        if (filterButton != null) {
            filterButton.setBadgeVisibility(wasReset ? View.VISIBLE : View.GONE);
        }
        onRefresh();
    }

    @Override
    protected void reportError(ErrorHandler errorHandler, HomifyException exception) {
        super.reportError(errorHandler, exception);

        if (errorHandler != null && exception != null && exception.getUrl().contains("photo/listing")) {
            showRooms(new ArrayList<Room>(), 0, false);
        }
    }

    @Override
    public void onItemClicked(int currentIndex, Room room) {
        if (!isLoadingMore()) {
            Logger.log("open RoomGalleryActivity", isLoadingMore());
            if(galleryLauncher != null) {
                galleryLauncher.launch(new RoomGalleryActivityBuilder(RoomGalleryBuilderType.WITH_SIMILAR_BUILDER,
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                                1,
                                currentIndex,
                                true
                        )
                );

            }
        }
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();

        // Refresh signals from the host are observed only when it is a BaseActivity, bound to the
        // view lifecycle so they stop with the view.
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).getLoadingLiveData().observe(getViewLifecycleOwner(), this::onRefreshRequested);
        }



        // Favorite changes are handled by onResetRequested, which refreshes on true and then
        // clears the value.
        filterViewModel.getFavoritesChanged().observe(getViewLifecycleOwner(), this::onResetRequested );
    }

    protected void setupListAdapter(List<Room> data) {
        // The adapter receives PAGE_SIZE, and its consultation actions are routed to
        // onOptionSelected.
        setAdapter(new RoomsAdapter(data, this, PAGE_SIZE));
        getAdapter().setConsultationListener(this::onOptionSelected);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Spacing decoration for a two-column grid with medium and standard side margins.
        return new GridSpacingItemDecoration(2, R.dimen.medium_margin, R.dimen.standard_left_right_margin, R.dimen.medium_margin);
    }

    /**
     * Views are looked up in onViewCreated instead, so nothing is done here.
     */
    @Override
    protected void initViews() {

    }

    /**
     * Empty data shows the no-data layout and marks the end of the list. Otherwise a new 14-span
     * grid is installed and the data either creates the adapter or replaces its items. Both
     * branches finish by calling resetProfessionals on the view model. updateAction 3 enables
     * auto-measure, turns off nested scrolling and fixed size, and on first adapter creation also
     * stores the data with setHistory.
     */
    protected void showRooms(List<Room> data, int updateAction, boolean fromSavedInstance) {

        if (data.isEmpty()) {
            setLoadingMore(false);
            setEndReached(true);
            showErrorLayout(R.layout.layout_no_data);
            if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
        } else {
            // A page shorter than PAGE_SIZE sets the prefetch threshold to its size; restored data
            // keeps the existing threshold.
            if (data.size() != PAGE_SIZE && !fromSavedInstance) {
                setPrefetchThreshold(data.size());
            }
            setLoadingMore(false);
            resetErrorView();

            // With 14 spans a row can split evenly as 7+7 or unevenly as 8+6 and 6+8.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 14);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // the header on phones spans the full row and shifts the item pattern by one
                    if (getAdapter().isHeaderVisible() && !getActivity().getResources().getBoolean(R.bool.isTablet)) {
                        if (position == 0) {
                            return 14;
                        }
                        position--;
                    }
                    // Items repeat in groups of seven laid out as rows of 7+7, 14, 8+6 and 6+8.
                    // With the phone header shown, position 9 becomes 8, and 8 % 7 = 1, so it
                    // takes 7 spans, half a row.
                    int index = position % 7;
                    if (index == 0 || index == 1) {
                        return 7;
                    } else if (index == 4 || index == 5) {
                        return 6;
                    } else if (index == 3 || index == 6) {
                        return 8;
                    } else {
                        return 14;
                    }
                }
            });
            // Value 3 lets the grid size itself to its content instead of scrolling on its own.
            if (updateAction == 3) {
                gridLayoutManager.setAutoMeasureEnabled(true);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setHasFixedSize(false);
            }
            recyclerView.setAnimation(null);
            setLayoutManager(gridLayoutManager);

            if (viewFlipper != null) viewFlipper.setDisplayedChild(1);
            if (swipeRefresh != null) swipeRefresh.setRefreshing(false);

            if (getAdapter() == null) {

                if (updateAction == 3) {
                    HomifyApp.setHistory(data);
                }

                setupListAdapter(data);
            } else {
                setItems(data);
            }

        }

        listViewModel.resetProfessionals();
    }

    /**
     * Restarts from page 0: shows the loading state, flags loading and requests the first page
     * with the stored country, city and coordinates.
     */
    @Override
    protected void resetPageIndex() {
        super.resetPageIndex();
        resetToLoading();
        setLoadingMore( true);
        listViewModel.searchProfessionals(filters, 0, SharedPreferenceHelper.getInstance().getSearchCountry(getContext()), SharedPreferenceHelper.getInstance().getCity(getContext()), HomifyApp.getLatitude(), HomifyApp.getLongitude());
    }

    @Override
    protected void incrementPage() {
        // Calls the base class first, then requests pageIndex with the same parameters as
        // resetPageIndex and shows the footer while it loads.
        super.incrementPage();
        setFooterVisible(true);
        listViewModel.searchProfessionals(filters, pageIndex, SharedPreferenceHelper.getInstance().getSearchCountry(getContext()), SharedPreferenceHelper.getInstance().getCity(getContext()), HomifyApp.getLatitude(), HomifyApp.getLongitude());
    }

    public static RoomListFragment newInstance() {
        return new RoomListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refreshable_list_with_filter;
    }


    @Override
    public void onAttach(Context context) {
        registerResultLaunchers();
        super.onAttach(context);
        // Both view models are scoped to the activity, so fragments of the same activity share
        // them; the host is kept as activityListener only if it implements ActivityListener.
        listViewModel = new ViewModelProvider(requireActivity(), new ContextViewModelFactory(context)).get(ProfessionalListViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(ListViewModel.class);
        if (context instanceof ActivityListener) activityListener = (ActivityListener) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateFilterVisibility();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Shown items are copied into the activity-scoped view model rather than the Bundle; the
        // Bundle keeps only page, filters, the isRefreshing flag, layout state and badge
        // visibility.
        if (getAdapter() != null && getAdapter().getItems() != null) {
            listViewModel.getProfessionals().clear();
            listViewModel.getProfessionals().addAll(getAdapter().getItems());
        }
        outState.putInt("stateKeyCurrentPage", pageIndex);
        outState.putSerializable("stateKeyCurrentFilter", filters);

        // isRefreshing is saved as the has-next flag that onViewStateRestored reads back.
        outState.putBoolean("stateKeyHasNext", listViewModel.isRefreshing());

        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            outState.putParcelable("stateKeyLayoutState", recyclerView.getLayoutManager().onSaveInstanceState());
        }

        if (filterButton != null) {
            outState.putInt("stateKeyFilterButtonState", filterButton.getBadgeVisibility());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(R.string.rooms);
        filterButton = findViewCached(R.id.btn_filter);
        appBarLayout = findViewCached(R.id.app_bar_layout);

        if (filterButton != null) {
            filterButton.setOnClickListener(this::onFilterClicked);
        }
        // The coordinator layout fills its parent with medium margins on the left and right.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins((int) getResources().getDimension(R.dimen.medium_margin), 0, (int) getResources().getDimension(R.dimen.medium_margin), 0);

        if (view.findViewById(R.id.coordinator_layout) != null) {
            view.findViewById(R.id.coordinator_layout).setLayoutParams(params);
        }
        // After recreation the view model is refreshed; the items themselves are put back in
        // onViewStateRestored.
        if (savedInstanceState != null) {
            listViewModel.refresh();
        }

        // Every scroll re-evaluates the scroll-to-top visibility.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateFilterVisibility();
            }
        });
        filterViewModel.getAppBarEvents().observe(getViewLifecycleOwner(), this::toggleAppBar);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Rebuilds the grid from the view model's copy of the items, then restores page, filters,
        // loading flag, scroll position and badge; end-of-list becomes the inverse of the saved
        // has-next value.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // fromSavedInstance true keeps the current prefetch threshold; an empty copy shows the
            // no-data layout.
            showRooms(listViewModel.getProfessionals(), 0, true);
            pageIndex = savedInstanceState.getInt("stateKeyCurrentPage", 0);
            HashMap<String, String> savedFilters = (HashMap<String, String>) savedInstanceState.getSerializable("stateKeyCurrentFilter");
            if (savedFilters != null) filters = savedFilters;
            Boolean hasNext = savedInstanceState.getBoolean("stateKeyHasNext", false);
            listViewModel.setLoading(hasNext);
            Parcelable layoutState = savedInstanceState.getParcelable("stateKeyLayoutState");
            if (layoutState != null && recyclerView != null && recyclerView.getLayoutManager() != null) {
                recyclerView.getLayoutManager().onRestoreInstanceState(layoutState);
            }

            // A missing badge value falls back to GONE.
            int filterState = savedInstanceState.getInt("stateKeyFilterButtonState", View.GONE);

            if (filterButton != null) {
                filterButton.setBadgeVisibility(filterState);
            }

            setEndReached(!hasNext);
        }
    }

    @Override
    public void openFilters() {
        // Only acts when the host activity implements ActivityListener.
        if (activityListener != null) activityListener.showFilters(true);
    }

    /**
     * registers view model observers
     */
    @Override
    protected void onSetup() {
        // The base class's viewModel points at the same shared list view model before the
        // observers are attached.
        viewModel = listViewModel;
        observeError(presenter);
        observeRooms(listViewModel);
    }

    protected void observeRooms(ProfessionalListViewModel viewModel) {
        // Every emitted list goes to onRoomsLoaded while the view lifecycle is active.
        viewModel.getProfessionalsLiveData().observe(getViewLifecycleOwner(), data -> {
            onRoomsLoaded(viewModel, data);
        });
    }
}
