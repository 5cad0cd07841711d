/*
 * Shows an expandable list of room filter groups, starting from the category, order and style
 * passed in the launch extras, and hands the chosen filters back to the caller as a result intent.
 * When the view model has no filter options yet, it observes the room categories, stores them
 * app-wide in HomifyApp and builds the adapter once they arrive. When options already exist, it
 * builds the adapter at once from the items cached in HomifyApp. Clear resets the view model and
 * the adapter. Apply builds a result from the adapter's selected items and its first two groups,
 * then finishes.
 */
package com.online.homify.views.activities;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import com.online.homify.base.BaseActivity;
import com.online.homify.d.FilterListener;
import com.online.homify.f.FilterItem;
import com.online.homify.helper.AnalyticsTracker;
import com.online.homify.views.a.ProfessionalFilterAdapter;
import com.online.homify.views.other.ToolbarBuilder;
import com.online.homify.views.viewmodel.RoomFilterViewModel;

import java.util.List;
import logging.AppLogger;

public class RoomFilterActivity extends BaseActivity implements FilterListener {

    /**
     * Holds the category, order and style taken from the extras, and the filter options built from
     * the filter items.
     */
    RoomFilterViewModel viewModel;

    private ExpandableListView expandableListView;
    private ProfessionalFilterAdapter adapter;
    private ProgressBar progressBar;
    /**
     * Set to this activity only on the observe path, and handed to the adapter that the observer
     * creates.
     */
    private FilterListener filterListener;

    @Override
    protected void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsTracker tracker = new AnalyticsTracker(this);
        tracker.trackScreen("open rooms filter");

        toolbar = (Toolbar) findViewById(R.id.toolbar_main).findViewById(R.id.toolbar);
        setToolbar(ToolbarBuilder.create(this, toolbar).setTitle(R.string.filter_by).build());

        // getExtras() is dereferenced directly, so a launch without extras throws here.
        viewModel.setCategory(getIntent().getExtras().getString("categories"));
        viewModel.setOrder(getIntent().getExtras().getString("orderBy"));
        viewModel.setStyle(getIntent().getExtras().getString("styles"));

        expandableListView = (ExpandableListView) findViewById(R.id.lvExp);

        Button applyButton = (Button) findViewById(R.id.btnApply);
        Button clearButton = (Button) findViewById(R.id.btnClearAll);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        // Chooses between waiting for categories and building the list at once from the filter
        // items already cached in HomifyApp.
        if (viewModel.getFilterOptions() == null) {
            filterListener = this;
            observeFilters(viewModel);
        } else {
            progressBar.setVisibility(View.GONE);
            // A failure to apply the cached items is only logged, so the adapter is still built
            // from whatever options the view model holds.
            try {
                viewModel.applyFilterItems(HomifyApp.getFilterItems());
            } catch (Exception e) {
                AppLogger.logException(new Throwable("Something's wrong when trying to prepare rooms filter", e));
            }
            adapter = new ProfessionalFilterAdapter(this, this, viewModel.getFilterOptions());
            expandableListView.setAdapter(adapter);
        }

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.resetFilters();
                // The adapter stays null until categories arrive on the observe path, so Clear
                // pressed before that only logs.
                if (adapter != null) {
                    adapter.setCleared(true);
                    adapter.setFilterOptions(viewModel.getFilterOptions());
                    // The selected items are emptied after the options are swapped, so the list
                    // redraws with the reset options and no selections.
                    adapter.getItems().clear();
                    adapter.notifyDataSetChanged();
                } else {
                    AppLogger.log("Trying to clear filters while adapter is null");
                }
            }
        });

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Without an adapter an empty intent is still returned with RESULT_OK, so the
                // caller gets an OK result that carries no filter extras.
                if (adapter != null) {
                    // Relies on the adapter having at least two groups, at positions 0 and 1.
                    intent = viewModel.buildResultIntent(adapter.getItems(),
                            adapter.getFilterGroup(0).getChildren(),
                            adapter.getFilterGroup(1).getChildren());
                } else {
                    AppLogger.log("the listAdapter of room filter is null");
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Each emission replaces the cached items and the whole adapter, so a later emission drops any
     * selections made in the earlier adapter.
     */
    private void observeFilters(RoomFilterViewModel viewModel) {
        viewModel.getRoomCategories().observe(this,
                new Observer<List<FilterItem>>() {
                    @Override
                    public void onChanged(@Nullable List<FilterItem> categories) {
                        applyFilters(categories);
                    }

                    public void applyFilters(List<FilterItem> categories) {
                        // Storing the items and then reading them back through HomifyApp makes
                        // this path match the cached branch in onCreate.
                        HomifyApp.setFilterItems(categories);
                        progressBar.setVisibility(View.GONE);
                        try {
                            viewModel.applyFilterItems(HomifyApp.getFilterItems());
                        } catch (Exception e) {
                            AppLogger.logException(new Throwable("Something's wrong when trying to prepare rooms filter", e));
                        }
                        adapter = new ProfessionalFilterAdapter(RoomFilterActivity.this, filterListener,
                                viewModel.getFilterOptions());

                        expandableListView.setAdapter(adapter);
                    }
                });
    }

    /**
     * Only groupPosition is used. The id, checked state and type are ignored.
     */
    @Override
    public void onGroupCollapsed(int groupPosition, int id, boolean checked, int type) {
        expandableListView.collapseGroup(groupPosition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter;
    }
}
