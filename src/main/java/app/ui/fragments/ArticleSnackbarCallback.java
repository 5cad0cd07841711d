/*
 * Snackbar callback for the saved-article confirmation. When the bar is dismissed for any reason,
 * it clears the article id that the fragment's view model remembers, so that id is not reused.
 */
package app.ui.fragments;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

class ArticleSnackbarCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {
    final CarouselFragment fragment;

    @Override
    public void onDismissed(Snackbar transientBottomBar, int event) {
        super.onDismissed(transientBottomBar, event);
        fragment.viewModel.setArticleId(null);
    }

    ArticleSnackbarCallback(CarouselFragment fragment) {
        this.fragment = fragment;
    }
}
