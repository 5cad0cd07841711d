/*
 * Builds the room filter list of category, style and sort order, and turns the user's choices into
 * result extras. prepareFilters filters the incoming styles, caches them on HomifyApp and appends
 * a sort-order item. setCategory, setStyle and setOrder only record ids, which buildResultIntent
 * merges with values picked on screen. orderKeyFor and orderLabelFor translate between sort keys
 * and localized labels, and both depend on prepareFilters having built the order options.
 */
package com.online.homify.views.viewmodel;

import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.text.TextUtils;

import com.online.homify.R;
import com.online.homify.api.CountryFilter;
import com.online.homify.app.HomifyApp;
import app.base.BaseViewModel;
import com.online.homify.model.FilterItem;
import com.online.homify.model.StyleItem;
import com.online.homify.provider.ResourceProvider;
import com.online.homify.repository.RoomRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import logging.AppLogger;

public class RoomFilterViewModel extends BaseViewModel {
    /**
     * Static, so each new instance overwrites the labels for all of them; orderByLabel is also the
     * map key for the order choice in buildResultIntent.
     */
    public static String orderByLabel, categoriesLabel, stylesLabel;

    private String selectedOrder, selectedCategory, selectedStyle;
    private ArrayList<FilterItem> filterOptions;
    private List<StyleItem> orderOptions;
    private RoomRepository roomRepository;
    private ResourceProvider resources;

    private final LiveData<List<FilterItem>> roomCategories;

    public RoomFilterViewModel(ResourceProvider resources, RoomRepository roomRepository) {
        this.resources = resources;
        this.roomRepository = roomRepository;

        orderByLabel = resources.getString(R.string.ordered_by);
        categoriesLabel = resources.getString(R.string.categories_by);
        stylesLabel = resources.getString(R.string.styles);

        roomCategories = this.roomRepository.getCategories();
    }

    public ArrayList<FilterItem> getFilterOptions() {
        return filterOptions;
    }

    public void setCategory(String id) {
        this.selectedCategory = id;
    }

    public void setStyle(String id) {
        this.selectedStyle = id;
    }

    public void setOrder(String id) {
        this.selectedOrder = id;
    }

    public void prepareFilters(List<FilterItem> styles) {


        HomifyApp.setRoomFilters(CountryFilter.filter(styles));

        this.filterOptions = new ArrayList<>();
        this.filterOptions.addAll(HomifyApp.getRoomFilters());

        this.orderOptions = new ArrayList<>();
        // Options are kept in the fixed order newest, all-time popular, popular today; orderKeyFor
        // reads them by positions 0, 1 and 2.
        this.orderOptions.add(new StyleItem("1", resources.getString(R.string.newest)));


        this.orderOptions.add(new StyleItem("2", resources.getString(R.string.all_time_popular)));
        this.orderOptions.add(new StyleItem("3", resources.getString(R.string.popular_today)));


        FilterItem order = new FilterItem
                (orderByLabel, "3", this.orderOptions, this.orderLabelFor(selectedOrder));

        // Needs at least two cached filters: the first shows the selected category name and the
        // second the style name, each falling back to the localized "all" string when the name is
        // empty.
        setFilterValue(HomifyApp.getRoomFilters().get(0), HomifyApp.getRoomCategoryName(this.selectedCategory), resources.getString(R.string.all));
        setFilterValue(HomifyApp.getRoomFilters().get(1), HomifyApp.getRoomStyleName(this.selectedStyle), resources.getString(R.string.all));

        // Re-applies the order item's own value, so an empty value stays empty instead of taking a
        // placeholder.
        setFilterValue(order, order.getValue(), "");

        this.filterOptions.add(order);
    }




    /**
     * Maps a chosen option name back to its sort key and defaults to popular_today when id is
     * null. A name that matches no option passes through unchanged. Reads orderOptions, so
     * prepareFilters must have run whenever id is non-null.
     */
    private String orderKeyFor(String id) {
        String newKey = "popular_today";

        if (id != null) {
            newKey = id;
            if (newKey.equals(this.orderOptions.get(2).getName())) newKey = "popular_today";
            if (newKey.equals(this.orderOptions.get(0).getName())) newKey = "newest";
            if (newKey.equals(this.orderOptions.get(1).getName())) newKey = "all_time_popular";
        }

        return newKey;
    }

    /**
     * Reverses orderKeyFor for the three known keys and returns the localized label; null gives an
     * empty string, and an unknown key comes back as given.
     */
    private String orderLabelFor(String key) {
        String newLabel = "";
        if (key != null) {
            newLabel = key;
            if (newLabel.equals("popular_today")) newLabel = resources.getString(R.string.popular_today);
            if (newLabel.equals("newest")) newLabel = resources.getString(R.string.newest);
            if (newLabel.equals("all_time_popular")) newLabel = resources.getString(R.string.all_time_popular);
        }
        return newLabel;
    }

    public void setFilterValue(FilterItem item, String filterName, String placeholder) {
        if (TextUtils.isEmpty(filterName)) {
            item.setValue(placeholder);
        } else {
            item.setValue(filterName);
        }
    }

    /**
     * Each value starts from the recorded selection and is overridden by a non-null entry in
     * filters under the matching key; the order entry is converted through orderKeyFor. Empty or
     * null values are left out, so after resetFilters with nothing chosen on screen the intent
     * carries no extras.
     */
    public Intent buildResultIntent(HashMap<String, String> filters, String categoryKey, String stylesKey) {
        Intent result = new Intent();

        String categoryValue = this.selectedCategory;
        String StyleValue = this.selectedStyle;
        String orderValue = this.selectedOrder;

        if (filters.get(categoryKey) != null) categoryValue = filters.get(categoryKey);
        if (filters.get(stylesKey) != null) StyleValue = filters.get(stylesKey);
        if (filters.get(orderByLabel) != null) orderValue = orderKeyFor(filters.get(orderByLabel));

        if (!TextUtils.isEmpty(categoryValue)) result.putExtra("category_id", categoryValue);
        if (!TextUtils.isEmpty(StyleValue) ) result.putExtra("style_id", StyleValue);
        if (!TextUtils.isEmpty(orderValue)) result.putExtra("order_by", orderValue);

        return result;
    }

    /**
     * Clears all three selections and rebuilds the options from the cached filters; any exception
     * during the rebuild is logged, not thrown.
     */
    public void resetFilters() {
        this.selectedCategory = null;
        this.selectedStyle = null;
        this.selectedOrder = null;

        try {
            prepareFilters(HomifyApp.getRoomFilters());
        } catch (Exception exception) {
            AppLogger.logException(new Throwable("Something's wrong when trying to prepare rooms filter", exception));
        }
    }

    public LiveData<List<FilterItem>> getRoomCategories() {
        return roomCategories;
    }
}
