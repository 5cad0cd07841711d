/*
 * Binds the big-image layout: the root and two views are collected by id, handed to the base
 * class, and one dirty bit records when a rebind is due. There are no variables or observed
 * fields, so executeBindings only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.piasy.biv.view.BigImageView;
import com.online.homify.R;

public class BigImageViewBinding extends BigImageViewBaseBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root, so the image view takes slot 1 and the close button slot 2; the array size
   * of 3 covers them.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.big_image_view, 1);
    sViewsWithIds.put(R.id.ibtn_close, 2);
  }

  // views
  private final FrameLayout rootLayout;
  // State
  private long pendingFlags = -1;

  public BigImageViewBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private BigImageViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the base constructor's order: image view first, then close button.
    super(bindingComponent, root, 0, (BigImageView) bindings[1], (ImageButton) bindings[2]);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after the fields are set; it marks the binding dirty and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      pendingFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole pass; hasPendingBindings then returns false.
    synchronized(this) {
      pendingFlags = 0;
    }
  }
}
