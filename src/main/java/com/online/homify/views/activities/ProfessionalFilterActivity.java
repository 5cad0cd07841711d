/*
 * A screen for filtering professionals by location and by one category, which returns the choices
 * to the caller. Categories come from the HomifyApp cache or, when it is empty, from the view
 * model's LiveData. setupList then reads the incoming extras, builds a list with a location row
 * first followed by the categories, and attaches the expandable adapter. Tapping the location row
 * checks that a location provider is on and opens FilterLocationActivity, whose result updates the
 * location and coordinates. Clear resets the fields and rebuilds the items; Apply puts the
 * category, location text and coordinates into the result intent and reports them to analytics.
 */
package com.online.homify.views.activities;

import android.app.AlertDialog;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import com.online.homify.base.BaseActivity;
import com.online.homify.helper.AnalyticsTracker;
import com.online.homify.listener.FilterListener;
import com.online.homify.model.FilterItem;
import com.online.homify.views.adapter.ProfessionalFilterAdapter;
import com.online.homify.views.other.ToolbarBuilder;
import com.online.homify.views.viewmodel.ProfessionalFilterViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import logging.AppLogger;

public class ProfessionalFilterActivity extends BaseActivity implements FilterListener {

    public ProfessionalFilterViewModel viewModel;
    private ProgressBar progressBar;
    /**
     * onActivityResult accepts a result only when it carries this request code, the one used to
     * start FilterLocationActivity.
     */
    private final int requestCode = 2;

    private ProfessionalFilterAdapter adapter;
    private ExpandableListView expandableListView;
    /**
     * Index 0 is the location row and the rest are the objects returned by
     * HomifyApp.getProfessionalCategories(), so setSelectedValue changes those objects themselves.
     */
    private ArrayList<FilterItem> items;
    private Button clearButton;
    private Button applyButton;
    private String categoryId;
    private String categoryName;
    /**
     * Starts empty; setupList overwrites it from the extras, and Clear sets it to null.
     */
    private String location = "";
    private double latitude, longitude;
    /**
     * The reference is kept so that a location result can update the row's displayed value without
     * rebuilding the list.
     */
    private FilterItem locationItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new AnalyticsTracker(this).trackEvent("open professionals filter");

        toolbar = (Toolbar) findViewById(R.id.toolbar_main).findViewById(R.id.toolbar);
        setSupportActionBar(ToolbarBuilder.with(this, toolbar)
                .title(R.string.filter_by)
                .build());

        expandableListView = (ExpandableListView) findViewById(R.id.lvExp);
        clearButton = (Button) findViewById(R.id.btnClearAll);
        applyButton = (Button) findViewById(R.id.btnApply);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        // setupList runs either right away or from the observer once the categories arrive.
        if (HomifyApp.getProfessionalCategories() == null) {
            observeViewModel(viewModel);
        } else {
            progressBar.setVisibility(View.GONE);
            setupList();
        }

        if (clearButton != null) {
            clearButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // buildItems reads these fields, so they have to be reset before it runs
                    // below.
                    categoryId = null;
                    location = null;
                    latitude = 0.0;
                    longitude = 0.0;

                    if (adapter == null)
                        return;
                    buildItems();
                    adapter.setCategorySelected(false);
                    adapter.setItems(items);
                    // Apply reads this selection map, so clearing it removes the category from the
                    // next result.
                    adapter.getSelectedCategories().clear();
                    adapter.notifyDataSetChanged();
                }
            });
        }

        if (applyButton != null) {
            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (adapter == null)
                        return;
                    HashMap<String, String> categoryItemHashMap = adapter.getSelectedCategories();
                    String analyticsCategoryId = null;
                    // The map goes from category name (key) to id (value); only the first entry in
                    // iteration order is used below.
                    int selectedCategoryIdLength = categoryItemHashMap.values().size();
                    Intent intent = new Intent();
                    if (categoryItemHashMap == null || selectedCategoryIdLength == 0) {
                        // When nothing is picked in the adapter, the id that came in with the
                        // intent is reused, but no category name is sent.
                        if (categoryId != null)
                            analyticsCategoryId = categoryId;
                    } else {
                        analyticsCategoryId = categoryItemHashMap.values().toArray()[0].toString();
                        intent.putExtra("prof_category_name", categoryItemHashMap.keySet().toArray()[0].toString());
                    }

                    // A null or empty id is left out of the result completely.
                    if (!TextUtils.isEmpty(analyticsCategoryId)) {
                        intent.putExtra("prof_category_id", analyticsCategoryId);
                    }

                    // The location and coordinates are always sent, even as null and 0.0 after
                    // Clear.
                    intent.putExtra("location", location);
                    intent.putExtra("LATITUDE", latitude);
                    intent.putExtra("LONGITUDE", longitude);

                    setResult(RESULT_OK, intent);
                    new AnalyticsTracker(ProfessionalFilterActivity.this).trackProfessionalFilter(analyticsCategoryId, false, location, latitude, longitude);
                    finish();
                }

            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data leaves the current location and coordinates untouched.
        if (requestCode == this.requestCode && data != null) {
            try {

                location = data.getStringExtra("location");
                // Missing coordinates default to 0.0, the same value that Clear uses.
                latitude = data.getDoubleExtra("LATITUDE", 0.0);
                longitude = data.getDoubleExtra("LONGITUDE", 0.0);

                //update location item with new location obtained for display
                locationItem.setSelectedValue(location);
                if (adapter != null && locationItem != null)
                    adapter.notifyDataSetChanged();

            } catch (NullPointerException e) {
                // This catch also covers a null locationItem, for example when a result arrives
                // before the list has been built.
                AppLogger.tag("ProfessionalFilterActivity").warn(new Throwable("Check why this happens", e));
            }
        }
    }

    /**
     * The items are rebuilt from scratch on each call; the category whose name equals categoryName
     * gets the subcategory name looked up from categoryId as its selected value.
     */
    private void buildItems() {
        items = new ArrayList<>();
        locationItem = new FilterItem(getResources().getString(R.string.location), " ", null);
        locationItem.setSelectedValue(location);
        items.add(locationItem);
        for (int i = 0; i < HomifyApp.getProfessionalCategories().size(); i++) {
            if (HomifyApp.getProfessionalCategories().get(i).getName().equals(categoryName)) {
                String subcategory = HomifyApp.getSubcategoryName(categoryId);
                HomifyApp.getProfessionalCategories().get(i).setSelectedValue(subcategory);
            }
            items.add(HomifyApp.getProfessionalCategories().get(i));
        }
    }

    private void setupList() {
        // The id and name are read only together, so a name is never set without an id; the
        // location extras are always read, and getDouble gives 0.0 when a coordinate is missing.
        if (getIntent().getExtras().getString("prof_category_id") != null) {
            categoryId = getIntent().getExtras().getString("prof_category_id");
            categoryName = getIntent().getExtras().getString("prof_category_name");
        }
        location = getIntent().getExtras().getString("location");
        latitude = getIntent().getExtras().getDouble("LATITUDE");
        longitude = getIntent().getExtras().getDouble("LONGITUDE");
        buildItems();
        adapter = new ProfessionalFilterAdapter(this, ProfessionalFilterActivity.this, items);
        if (expandableListView != null) {
            expandableListView.setAdapter(adapter);
        }
        // Group 0 is the location row added first by buildItems.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                if (groupPosition == 0) {

                    LocationManager lm = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

                    boolean gps_enabled = false;
                    boolean network_enabled = false;

                    try {
                        gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    } catch (IllegalArgumentException e) {
                        AppLogger.tag("ProfessionalFilterActivity").warn(new Throwable("Provider is null?", e));
                    }

                    try {
                        network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    } catch (IllegalArgumentException e) {
                        AppLogger.tag("ProfessionalFilterActivity").warn(new Throwable("Provider is null?", e));
                    }

                    // The dialog appears only when both GPS and network are off; a single enabled
                    // provider is enough to open the picker.
                    if (!gps_enabled && !network_enabled) {
                        // notify user
                        AlertDialog.Builder dialog = new AlertDialog.Builder(ProfessionalFilterActivity.this);
                        dialog.setMessage(getApplicationContext().getResources().getString(R.string.gps_network_not_enabled));
                        dialog.setPositiveButton(getApplicationContext().getResources().getString(R.string.open_location_settings), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                                Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // NEW_TASK is needed because the settings screen is started from
                                // the application context rather than from an activity.
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getApplicationContext().startActivity(i);
                            }
                        });
                        dialog.setNegativeButton(getApplicationContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                            }
                        });
                        dialog.show();
                    } else {
                        startActivityForResult(new Intent(ProfessionalFilterActivity.this, FilterLocationActivity.class), requestCode);
                    }
                }
                // Returning false leaves the click unconsumed, so the list still expands or
                // collapses the group as usual.
                return false;
            }
        });
    }

    @Override
    public void onFilterSelected(int itemPosition, int categoryPosition, boolean isSelected, int items) {

        if (expandableListView != null) {
            expandableListView.collapseGroup(itemPosition);
        }
    }

    private void observeViewModel(ProfessionalFilterViewModel viewModel) {
        viewModel.getProfessionals().observe(this, new Observer<List<FilterItem>>() {
            @Override
            public void onChanged(List<FilterItem> filterItems) {

                // The cache must be filled before setupList, because buildItems reads the
                // categories back through HomifyApp.
                HomifyApp.setProfessionalCategories(filterItems);
                setupList();

                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }
        });
    }
}
