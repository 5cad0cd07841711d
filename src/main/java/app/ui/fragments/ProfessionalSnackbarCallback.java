/*
 * Snackbar callback for the bookmarked-professional confirmation. On any dismissal it clears the
 * fragment's remembered professional id, so a later success snackbar appears only after a new id
 * is set.
 */
package app.ui.fragments;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

class ProfessionalSnackbarCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {
    final CarouselFragment fragment;

    @Override
    public void onDismissed(Snackbar transientBottomBar, int event) {
        super.onDismissed(transientBottomBar, event);
        fragment.viewModel.setProfessionalId(null);
    }

    ProfessionalSnackbarCallback(CarouselFragment fragment) {
        this.fragment = fragment;
    }
}
