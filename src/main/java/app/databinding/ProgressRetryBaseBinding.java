/*
 * Holds the cancel and retry buttons, the progress bar and the progress text of one layout, for a
 * subclass to fill after locating them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressRetryBaseBinding extends ViewDataBinding {
  public final ImageButton cancelButton;

  public final ImageButton retryButton;

  public final ProgressBar progressBar;

  public final TextView progressText;

  /**
   * Hands the plumbing to ViewDataBinding and stores each view unchanged.
   */
  protected ProgressRetryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton cancelButton, ImageButton retryButton, ProgressBar progressBar,
      TextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.retryButton = retryButton;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }
}
