package listeners;

import android.view.View;

/**
 * Host screen that hands out the view holding its content, e.g. to anchor a snackbar.
 */
public interface ContainerHost {
    /**
     * The view that snackbars and similar messages are anchored on.
     */
    View getContainer();
}
