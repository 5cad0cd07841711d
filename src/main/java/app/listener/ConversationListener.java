package app.listener;

/**
 * Host of a list of {@code T} rows (conversations, rooms, professionals): row clicks, and the
 * refresh, load-more and back-to-top requests of the list.
 */
public interface ConversationListener<T> {
    /** A row was clicked; item is null for rows that hold no item (buttons). */
    void onItemClicked(int position, T item);

    /** The refresh button of the list's error or empty row was clicked. */
    default void onRefresh() {
    }

    /** The list was scrolled to its end. */
    default void onLoadMore() {
    }

    /** The list was scrolled back to its top. */
    default void onScrolledToTop() {
    }
}
