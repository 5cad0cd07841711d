package app.listeners;

/**
 * A list told that the user chose a category to filter by; null for all categories.
 */
public interface CategoryListener {
    /**
     * null means all categories and is a valid choice, not a missing value.
     */
    void onCategorySelected(Integer categoryId);
}
