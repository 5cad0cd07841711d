/*
 * Binds the search results fragment layout, whose root frame layout also serves as the container
 * field, together with an error container, an Epoxy results list and a progress bar. inflate
 * creates the tree, and bind resolves the three children by id, returning a binding or throwing
 * with the name of the first missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.online.homify.R;

public final class SearchResultsBinding3 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final EpoxyRecyclerView resultsRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  private SearchResultsBinding3(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout errorContainer, @NonNull EpoxyRecyclerView resultsRecyclerView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.errorContainer = errorContainer;
    this.resultsRecyclerView = resultsRecyclerView;
    this.progressBar = progressBar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done here rather than by the inflater, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the container and is not looked up, so rootView and container are the
      // same object. The cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.error_container;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.erv_results;
      EpoxyRecyclerView resultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultsRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new SearchResultsBinding3((FrameLayout) rootView, container, errorContainer,
          resultsRecyclerView, progressBar);
    }
    // Reached only through a break, with id still set to the lookup that failed; the message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
