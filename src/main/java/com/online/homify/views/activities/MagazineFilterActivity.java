/*
 * A screen where the user picks one magazine tag and returns it to the caller. Tags come from an
 * app-wide cache in HomifyApp when it is filled; otherwise the view model's magazines LiveData is
 * observed, and the data it delivers fills the cache and builds the adapter. The incoming
 * "tag_position" extra preselects a row, each click or clear updates both the adapter and the view
 * model, and Apply returns the view model's result intent with RESULT_OK.
 */
package com.online.homify.views.activities;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import com.online.homify.base.BaseActivity;
import com.online.homify.helper.AnalyticsTracker;
import com.online.homify.model.FilterItem;
import com.online.homify.views.adapter.MagazineFilterAdapter;
import com.online.homify.views.other.ToolbarBuilder;
import com.online.homify.views.viewmodel.MagazineFilterViewModel;

import java.util.List;

public class MagazineFilterActivity extends BaseActivity {

    private MagazineFilterAdapter adapter;
    private ProgressBar progressBar;
    /**
     * This field is public and is not created in this class; it must be assigned before onCreate
     * reaches setSelectedPosition.
     */
    public MagazineFilterViewModel viewModel;
    private ListView listView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_magazine_filter;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new AnalyticsTracker(this).trackEvent("open magazine filter");
        toolbar = (Toolbar) findViewById(R.id.toolbar_main).findViewById(R.id.toolbar);
        setSupportActionBar(ToolbarBuilder.with(this, toolbar)
                .title(R.string.filter_by)
                .build());

        // A value of -1 means no preselection, which is also the default when the extra is
        // missing.
        viewModel.setSelectedPosition(getIntent().getIntExtra("tag_position", -1));

        listView = (ListView) findViewById(R.id.list);
        Button btnApply = (Button) findViewById(R.id.btnApply);
        Button btnClearAll = (Button) findViewById(R.id.btnClearAll);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);


        if (listView != null) {
            // An empty cache means waiting for the LiveData with the progress bar still visible; a
            // filled cache lets the list be built right away.
            if (HomifyApp.getMagazineTags() == null) {
                observeViewModel(viewModel);
            } else {
                progressBar.setVisibility(View.GONE);
                adapter = new MagazineFilterAdapter(this, R.layout.item_list_filter, viewModel.getTags());
                listView.setAdapter(adapter);
            }
        }

        // When tags are still loading, adapter is null here; the observer applies the
        // preselected position once the tags arrive.
        if (adapter != null && viewModel.getSelectedPosition() != -1) {
            adapter.setSelectedPosition(viewModel.getSelectedPosition());
            adapter.notifyDataSetChanged();
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter controls the highlight and the view model records the choice; both
                // are updated so that the highlighted row and the returned result agree.
                adapter.setSelectedPosition(position);
                viewModel.selectTag(position);
                adapter.notifyDataSetChanged();
            }
        });


        btnClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear also works while the tags are still loading; in that case only the view
                // model is reset.
                if (adapter != null)
                    adapter.setSelectedPosition(-1);
                viewModel.clearSelection();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
        });

        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes entirely from the view model's selection, not from the
                // adapter's highlight.
                setResult(RESULT_OK, viewModel.buildResultIntent());
                new AnalyticsTracker(MagazineFilterActivity.this).trackMagazineFilter(viewModel.getSelectedTag());
                finish();
            }
        });

    }

    private void observeViewModel(final MagazineFilterViewModel viewModel) {
        viewModel.getMagazines().observe(this, new Observer<List<FilterItem>>() {
            @Override
            public void onChanged(List<FilterItem> filterItems) {

                // The tags are cached so that later openings of this screen skip the load.
                HomifyApp.setMagazineTags(filterItems);

                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                adapter = new MagazineFilterAdapter(MagazineFilterActivity.this, R.layout.item_list_filter, viewModel.getTags());
                // The selection is set before setAdapter so that the first drawing of the list
                // already shows it.
                adapter.setSelectedPosition(viewModel.getSelectedPosition());
                listView.setAdapter(adapter);
            }
        });
    }
}
