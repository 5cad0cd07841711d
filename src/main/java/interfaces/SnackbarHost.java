package interfaces;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Host that shows short messages (snackbars) above its bottom navigation.
 */
public interface SnackbarHost {
    /** The view snackbars are made on. */
    View getRootView();

    /** Places the snackbar above the bottom navigation before it is shown. */
    void placeSnackbar(Snackbar snackbar);

    /**
     * Hides the current snackbar; IdeabookManager calls it when a save fails.
     */
    void dismissSnackbar();
}
