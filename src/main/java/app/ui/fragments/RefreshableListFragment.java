/*
 * Base for paged, pull-to-refresh lists. It binds the shared list layout and lets a subclass
 * supply the adapter and layout manager in onSetup. Paging is expressed only through pageIndex.
 * Scrolling to the end of a long enough list, or onLoadMore, advances it; a refresh, the error
 * view's refresh button or a fresh view resets it to 0. incrementPage and resetPageIndex are the
 * overridable hooks. A ViewFlipper switches between child 0, the loading state, and child 1, the
 * error container.
 */
package app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.Logger;

import app.listener.ConversationListener;
import app.interfaces.ProjectsTab;

import com.online.homify.R;

import app.adapter.BaseRecyclerAdapter;

import java.util.List;

import app.decoration.SpacingItemDecoration;

import androidx.databinding.ViewDataBinding;
import app.base.BaseFragment;

import dagger.android.support.AndroidSupportInjection;

import logging.AppLogger;

public abstract class RefreshableListFragment<ModelClass, AdapterClass extends BaseRecyclerAdapter<ModelClass>> extends BaseFragment<ViewDataBinding> implements ConversationListener<ModelClass>, ProjectsTab {

    protected TextView titleText;
    SwipeRefreshLayout swipeRefresh;
    protected ViewFlipper viewFlipper;
    /**
     * Zero-based page counter, changed only through resetPageIndex and incrementPage.
     */
    protected int pageIndex = 0;
    /**
     * Set by the scroll listener when it requests a page and never cleared here. A subclass must
     * call setLoadingMore(false) when the page arrives, or scrolling requests no further pages.
     */
    protected boolean isLoadingMore;
    /**
     * Once true, scrolling no longer advances the page.
     */
    protected boolean isEndReached;
    RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Stored even while recyclerView is null; setItems applies it to the list again.
     */
    private AdapterClass adapter;
    FrameLayout errorContainer2;
    ImageButton refreshButton;
    /**
     * Minimum total item count before end-of-list scrolling may request a page. It can be changed
     * with setPrefetchThreshold or by overriding getPrefetchThreshold.
     */
    protected int prefetchThreshold = 21;

    /**
     * Returns the layout resource ID.
     *
     * @return the layout resource id.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refreshable_list;
    }

    public void setTitle(int resource) {
        if (titleText != null) {
            titleText.setText(resource);
        }
    }

    public void setTitleWithArg(int resource, String arg) {
        if (titleText != null) {
            titleText.setText(getString(resource, arg));
        }
    }

    /**
     * Override this call to set up the {@link RecyclerView} appearance of the
     * specific adapter and everything that is needed before the list loads the items.
     */
    protected abstract void onSetup();

    /**
     * Resets the {@link RefreshableListFragment#pageIndex} to the first page.
     */
    protected void resetPageIndex() {
        pageIndex = 0;
    }

    /**
     * Increments the page index of this fragment.
     */
    protected void incrementPage() {
        ++pageIndex;
    }

    public void setAdapter(AdapterClass adapter) {
        this.adapter = adapter;
        // Set on the RecyclerView only if the view already exists; otherwise the adapter is just
        // stored.
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        layoutManager = manager;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(manager);
        }
    }

    /**
     * @return the minimum item count before more items are requested while scrolling.
     */
    protected int getPrefetchThreshold() {
        return prefetchThreshold;
    }

    public AdapterClass getAdapter() {
        return adapter;
    }

    /**
     * Returns an optional item decoration for the {@link #recyclerView}. If this method
     * returns {@code null}, then no ItemDecoration will be set.
     *
     * @return a spacing decoration by default. Override this method to provide another one.
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new SpacingItemDecoration(getContext(), R.dimen.standard_left_right_margin);
    }

    /**
     * Number of off-screen item views the RecyclerView keeps without rebinding; applied in
     * onViewCreated.
     */
    protected int getItemViewCacheSize() {
        return 21;
    }

    protected void attachScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(layoutManager != null) {
                    // visible and total counts come from the layout manager. pastVisibleItems is
                    // the first (completely) visible position; for a staggered grid only the first span is
                    // used.
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = 0;
                    if (layoutManager instanceof StaggeredGridLayoutManager)
                        pastVisibleItems = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null)[0];
                    else if (layoutManager instanceof LinearLayoutManager)
                        pastVisibleItems = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();

                    // With the default threshold: 5 children, first completely visible position 16
                    // and 21 items gives 5 + 16 = 21 ≥ 21, so the page advances once and
                    // isLoadingMore blocks repeats. With 20 items the threshold stops it. A
                    // position of -1, returned when no item qualifies, also blocks it.
                    if (!isLoadingMore && !isEndReached &&
                            (visibleItemCount + pastVisibleItems) >= totalItemCount &&
                            pastVisibleItems >= 0 && totalItemCount >= getPrefetchThreshold()) {
                        isLoadingMore = true;
                        incrementPage();
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * Shows the given error layout in the error container.
     *
     * @param layoutId the layout resource of the error view.
     */
    @Override
    public void showErrorLayout(int layoutId) {
        LayoutInflater inflater = null;
        // If the fragment's inflater throws a NullPointerException, the activity's inflater is
        // used instead. Any other exception is only logged and leaves the inflater null.
        try{
            inflater = getLayoutInflater();
        } catch (NullPointerException  ex) {
            if (getActivity() != null)
                inflater = getActivity().getLayoutInflater();
        } catch (Exception ex) {
            Logger.logException(ex);
        }
        if (inflater != null) {
            // Inflated without a parent, so the error root's layout attributes are ignored when it
            // is added to the container.
            View errorView = inflater.inflate(layoutId, null);
            if(errorContainer2 != null) {
                errorContainer2.removeAllViews();
                errorContainer2.addView(errorView);
                refreshButton = (ImageButton) errorContainer2.findViewById(R.id.button_refresh);
                if (refreshButton != null)
                    refreshButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resetErrorView();
                            resetPageIndex();
                        }
                    });
            }
            // Child 1 of the flipper is the error state; resetToLoading returns to child 0.
            if(viewFlipper != null)
                viewFlipper.setDisplayedChild(1);
        } else {
            AppLogger.tag(getClass().getSimpleName()).error(new Throwable("cannot get a valid fragment_dialog_first_install inflater"));
        }
    }

    /**
     * Appends a page of items; the adapter must already be set.
     */
    public void addItems(List<ModelClass> items) {
        adapter.appendItems(items);
        AppLogger.info("add photo from room tab");
    }

    @Override
    public void onAttach(Context context) {
        // Dagger injection runs before super.onAttach, as the library requires for fragments.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adapter != null) {
            // Rebinds every item when the fragment resumes, so rows reflect any data changed in
            // the meantime.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleText = view.findViewById(R.id.title);
        swipeRefresh = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        viewFlipper = view.findViewById(R.id.view_flipper);
        errorContainer2 = view.findViewById(R.id.error_container);
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    RefreshableListFragment.this.onRefresh();
                }
            });
        }
        if (recyclerView != null)
            attachScrollListener();
        recyclerView.setItemViewCacheSize(getItemViewCacheSize());
        // createItemDecoration is called twice: once for the null check and once for the instance
        // actually added.
        if (createItemDecoration() != null) {
            recyclerView.addItemDecoration(createItemDecoration());
        }
        // Runs after the views are found, so subclasses can set their layout manager and adapter
        // here.
        onSetup();
        // A fresh view starts at page 0; on restore, the page index is left unchanged.
        if (savedInstanceState == null)
            resetPageIndex();
    }

    /**
     * Pull-to-refresh empties the adapter and returns to page 0; the refresh indicator is not
     * stopped here.
     */
    public void onRefresh() {
        if (adapter != null)
            adapter.clearAllItems();
        resetPageIndex();

    }

    /**
     * Clears the error container and points the last refresh button's listener at resetting the
     * page only.
     */
    public void resetErrorView() {
        if (errorContainer2 != null)
            errorContainer2.removeAllViews();
        else {
            AppLogger.tag(getClass().getSimpleName()).error(new Throwable("cannot get a valid fragment_dialog_first_install inflater"));
        }
        if (refreshButton!= null)
            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetPageIndex();
                }
            });
    }

    /**
     * Replaces all items, then sets the adapter on the list again, so the RecyclerView rebuilds
     * its item views.
     */
    public void setItems(List<ModelClass> items) {
        if (adapter != null)
            adapter.replaceItems(items);
        if (recyclerView != null)
            recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the loading view again and clears the items of the
     * {@link RefreshableListFragment#adapter}.
     */
    protected void resetToLoading() {
        if (viewFlipper != null) {
            viewFlipper.setDisplayedChild(0);
        }
        if (adapter != null) {
            AppLogger.info("showError clearItems in resetFragmentToLoading");
            adapter.clearAllItems();
        }
    }

    /**
     * Scrolls this fragment back to the first item of the {@link RecyclerView}.
     */
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    public void setFooterVisible(boolean visible) {
        if (recyclerView != null) {
            // The adapter change is posted to the list's message queue, so it runs after the
            // current layout or scroll pass rather than inside it. The adapter must be set by
            // then.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.setLoadingMore(visible);
                }
            });
        }
    }

    @Override
    public void onLoadMore() {
        // An explicit load-more request advances the page without checking isLoadingMore or
        // isEndReached.
        incrementPage();
    }

    @Override
    public void onScrolledToTop() {
        scrollToTop();
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    public void setEndReached(boolean endReached) {
        isEndReached = endReached;
    }

    public void setLoadingMore(boolean loadingMore) {
        isLoadingMore = loadingMore;
    }

    @Override
    protected void initViews() {
    }

    protected void setPrefetchThreshold(int prefetchThreshold) {
        this.prefetchThreshold = prefetchThreshold;
    }
}
