/*
 * Holds the large image view and the close button of one layout for a subclass to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.github.piasy.biv.view.BigImageView;

public abstract class BigImageViewBaseBinding extends ViewDataBinding {
  public final BigImageView bigImageView;

  public final ImageButton closeButton;

  /**
   * Passes the binding plumbing to ViewDataBinding and keeps both views as given.
   */
  protected BigImageViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BigImageView bigImageView, ImageButton closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigImageView = bigImageView;
    this.closeButton = closeButton;
  }
}
