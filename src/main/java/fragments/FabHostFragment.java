package fragments;

/**
 * A page of the home screen that says whether the screen's floating action button belongs on it.
 */
public interface FabHostFragment {
    /**
     * True when the home screen's action button should show while this page is current.
     */
    boolean shouldShowFab();
}
