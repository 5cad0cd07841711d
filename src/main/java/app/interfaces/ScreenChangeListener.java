package app.interfaces;

/**
 * Screen that switches between its content and an empty state (e.g. on sign-out, or when a list
 * turns out empty).
 */
public interface ScreenChangeListener {

    /** Shows what the screen offers when it has no content to show (e.g. the sign-in screen). */
    void showEmptyState();

    /** Shows the empty-list message of the current page. */
    void showEmptyError();
}
