/*
 * Shows room search results for a keyword given to newInstance, on top of RoomListFragment's paged
 * list. The term is kept in the inherited filters map under "search_term": getLayoutId seeds it
 * from the arguments, onSearchSubmitted appends new terms and reloads, and a child
 * SearchKeywordsFragment displays it. Loaded pages come through observeRooms into onItemsLoaded. A
 * tapped item opens a gallery with a slice of nearby rooms, and the scroll position drives the
 * host's bottom bar.
 */
package app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RoomsAdapter;
import app.base.BaseActivity;
import app.browse.ActionType;
import callbacks.BottomBarCallback;
import interfaces.SearchCallback;
import logging.AppLogger;
import app.util.Logger;
import app.viewmodel2.ProfessionalListViewModel;

import com.online.homify.R;
import com.online.homify.model.Room;
import com.online.homify.model.RoomGalleryActivityBuilder;
import com.online.homify.model.RoomGalleryBuilderType;
import com.online.homify.views.fragments.SearchKeywordsFragment;

import java.util.ArrayList;
import java.util.List;

public class RoomsResultFragment extends RoomListFragment implements SearchCallback {

    private SearchCallback searchListener = null;
    private BottomBarCallback bottomBarListener = null;


    public static RoomsResultFragment newInstance(String keyword) {
        AppLogger.tag("RoomsResultFragment").debug("RoomsResultFragment newInstance");

        RoomsResultFragment fragment = new RoomsResultFragment();
        // The argument key must match the one getLayoutId reads back.
        Bundle args = new Bundle(1);
        args.putString("Keyword of search", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Besides returning the layout, this copies the keyword argument into filters, so the
        // search term is in place before the first load. It overwrites any term stored earlier
        // under the same key.
        Bundle mArgs = getArguments();
        if (mArgs != null) {
            String mKeyword = mArgs.getString("Keyword of search");
            if (mKeyword != null) {
                filters.put("search_term", mKeyword);
            }
        }
        return R.layout.fragment_refreshable_list_with_filter_suggestion;
    }

    @Override
    public void onItemClicked(int position, Room room) {
        if (!isLoadingMore()) {
            Logger.log("open PicturezoomActivity", isLoadingMore());

            // Rounds the position down to a block of prefetchThreshold items. With a threshold of
            // 10, position 23 and 25 loaded rooms: start 20, prefetchCount 30, end min(30, 25) =
            // 25, so rooms 20 to 24 are sent and 23 % 10 = 3 marks the tapped one within them.
            int startPosition = (position / prefetchThreshold) * prefetchThreshold;
            int prefetchCount = startPosition + prefetchThreshold;
            int endPosition = Math.min(prefetchCount, getAdapter().getItems().size());

            // subList is a view of the adapter's list, so the slice is copied into its own
            // ArrayList before it is handed to the gallery builder.
            ArrayList<Room> prefetchList = new ArrayList<>(getAdapter().getItems().subList(startPosition, endPosition));

            if (galleryLauncher != null) {
                RoomGalleryActivityBuilder roomData = new RoomGalleryActivityBuilder(RoomGalleryBuilderType.SEARCH_BUILDER, Integer.valueOf(805306368), 1, position % prefetchThreshold, null, pageIndex, filters.get("search_term"), prefetchList);
                galleryLauncher.launch(roomData);
            }
        }
    }

    @Override
    public void setupListAdapter(List<Room> roomList) {
        // Each new adapter gets the consultation listener again; only the FREE_CONSULTATION action
        // opens the filters.
        setAdapter(new RoomsAdapter(roomList, getItemViewCacheSize(), this));
        getAdapter().setConsultationListener((position, type) -> onFilterSelected(position, type));
    }

    @Override
    public void onSearchSubmitted(String newSearchTerm) {
        // Terms are joined with a single space; without an earlier term the new one stands alone.
        String currentTerm = filters.get("search_term");
        // A second search appends to the first: "sofa" then "blue" gives "sofa blue".
        String updatedSearchKeyword = currentTerm == null ? newSearchTerm : currentTerm + " " + newSearchTerm;
        filters.put("search_term", updatedSearchKeyword);

        Fragment keywordFragment = getChildFragmentManager().findFragmentByTag(SearchKeywordsFragment.class.getSimpleName());
        // The suggestion view and the host listener are updated only when the tagged child
        // fragment exists; otherwise only the filter changes before the reload.
        if (keywordFragment instanceof SearchKeywordsFragment) {
            String keywordTerm = filters.get("search_term");
            if (keywordTerm == null) {
                keywordTerm = "";
            }
            ((SearchKeywordsFragment) keywordFragment).updateSearchTerm(keywordTerm);
            if (searchListener != null) {
                searchListener.onSearchSubmitted(keywordTerm);
            }
        }
        // Reloads the list with the updated filters in every case.
        onRefresh();
    }

    // Listeners
    private void onItemsLoaded(ProfessionalListViewModel profListViewModel, List<Room> rooms) {
        // Page 0 replaces the shown rooms, and later pages are appended and end the loading-more
        // state; both steps require the fragment to be attached. Null lists are ignored entirely.
        if (rooms != null) {
            if (isAdded() && pageIndex == 0) {
                showRooms(rooms, 1, false);
            }
            if (isAdded() && pageIndex > 0) {
                addItems(rooms);
                setLoadingMore(false);
            }
            // The end of the list is marked whenever the view model is not refreshing after a page
            // arrives.
            setEndReached(!profListViewModel.isRefreshing());
        }
    }

    private void onLoginResult(Context context, Object obj) {
        // Only a true Boolean refreshes the list and the host activity's data; other values are
        // ignored. The cast is covered by the instanceof check in onAttach that registered this
        // observer.
        if (obj instanceof Boolean && (boolean) obj) {
            onRefresh();
            ((BaseActivity) context).refreshData();
        }
    }

    private void onFilterSelected(int position, ActionType type) {
        if (type == ActionType.FREE_CONSULTATION) {
            openFilters();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).getLoadingLiveData().observe(this, obj -> onLoginResult(context, obj));
        }
        if (context instanceof SearchCallback) {
            searchListener = (SearchCallback) context;
        }
        if (context instanceof BottomBarCallback) {
            bottomBarListener = (BottomBarCallback) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on resume, because the host's bottom bar may have changed while this fragment
        // was not visible.
        updateFilterVisibility();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String keywordTerm = filters.get("search_term");
        if (keywordTerm == null) {
            keywordTerm = "";
        }

        // The suggestion fragment is added with its simple class name as the tag, which is the
        // name onSearchSubmitted looks it up by.
        SearchKeywordsFragment fragment = SearchKeywordsFragment.newInstance("photo");
        getChildFragmentManager().beginTransaction().replace(R.id.fl_suggestion, fragment, SearchKeywordsFragment.class.getSimpleName()).commit();
        fragment.updateSearchTerm(keywordTerm);

        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    updateFilterVisibility();
                }
            });
        }
    }

    /**
     * The bottom bar becomes visible only while the adapter shows its header, the layout is a grid
     * and the first fully visible item is past position 0. Every other case hides it, and nothing
     * is done without a host listener.
     */
    private void updateFilterVisibility() {
        if (bottomBarListener != null) {
            if (layoutManager != null && getAdapter() != null && getAdapter().isHeaderShown()) {
                if (layoutManager instanceof GridLayoutManager && ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() > 0) {
                    bottomBarListener.setBottomBarVisibility(View.VISIBLE);
                } else {
                    bottomBarListener.setBottomBarVisibility(View.GONE);
                }
            } else {
                bottomBarListener.setBottomBarVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onSetup() {
        // The inherited list view model becomes the base class's view model before its room list
        // and errors are observed.
        viewModel = listViewModel;
        observeRooms(listViewModel);
        observeError(presenter);
    }

    @Override
    protected void observeRooms(ProfessionalListViewModel listViewModel) {
        // The view model is passed along with each list so that onItemsLoaded can read its
        // refreshing state.
        RoomsResultFragment self = RoomsResultFragment.this;
        listViewModel.getProfessionalsLiveData().observe(getViewLifecycleOwner(),
            list -> self.onItemsLoaded(listViewModel, list));
    }

}
