package app.interfaces;

import app.filter.ClearableFragment;

/**
 * The DIY category filter content, as its host sees it: the host's "clear all" clears the chosen
 * category.
 */
public interface DiyFilterView extends ClearableFragment {
    void setBottomMargin(int margin);

    void clearChecked();

    /**
     * Clear all only unchecks the category; the margin from setBottomMargin stays as it is.
     */
    @Override
    default void clearFilters() {
        clearChecked();
    }
}
