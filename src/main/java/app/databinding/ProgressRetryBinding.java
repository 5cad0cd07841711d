/*
 * Binds the progress-and-retry layout: the root and four views are found by id and given to the
 * base class, and one dirty bit marks when a pass is due. No variables or observed fields exist,
 * so executeBindings simply clears the bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.online.homify.R;

public class ProgressRetryBinding extends ProgressRetryBaseBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * The root takes slot 0, so these ids fill slots 1 to 4 and the array is sized 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.progress_bar, 1);
    sViewsWithIds.put(R.id.tv_progress, 2);
    sViewsWithIds.put(R.id.ib_retry, 3);
    sViewsWithIds.put(R.id.ib_cancel, 4);
  }

  // views
  private final ConstraintLayout rootLayout;
  // State
  private long pendingFlags = -1;

  public ProgressRetryBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ProgressRetryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order and parameter order differ: cancel (slot 4) is passed before retry (slot 3), then
    // the bar and the text.
    super(bindingComponent, root, 0, (ImageButton) bindings[4], (ImageButton) bindings[3],
    (ProgressBar) bindings[1], (TextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called last, once every field is assigned; it sets the dirty bit and schedules the first
    // pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 stands for a full invalidation, the only kind this binding has.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    // The pass has no expressions to evaluate; it only marks the binding clean.
    synchronized(this) {
      pendingFlags = 0;
    }
  }
}
