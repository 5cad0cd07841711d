/*
 * Binds a layout that holds a toggle, a nested scroll view, a description container and a progress
 * bar, and it has no variables. The public constructor gathers five views through mapBindings. The
 * private constructor passes slots 3, 2, 4 and 1 to the base class and calls invalidateAll.
 * invalidateAll sets the single dirty flag and executeBindings clears it without writing any view
 * property.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.online.homify.R;

public class DescriptionBinding extends ScrollableToggleBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;

  /**
   * Slot 0 holds the root LinearLayout, so these four ids fill slots 1 to 4.
   */
  private static final SparseIntArray sViewIds = new SparseIntArray();

  static {
    sViewIds.put(R.id.translate, 1);
    sViewIds.put(R.id.nested_scroll_view, 2);
    sViewIds.put(R.id.ll_description, 3);
    sViewIds.put(R.id.progress_bar, 4);
  }

  // views
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public DescriptionBinding(final DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedViews, sViewIds));
  }

  private DescriptionBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The cast types must match the views at those slots: slot 1 is a ToggleButton, 2 a
    // NestedScrollView, 3 a LinearLayout and 4 a ProgressBar, or the constructor throws
    // ClassCastException.
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[3], (androidx.core.widget.NestedScrollView) bindings[2], (android.widget.ProgressBar) bindings[4], (android.widget.ToggleButton) bindings[1]);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x1 is the only flag this binding sets.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    // Reports every variable id as set, yet stores nothing, because this class has no variable
    // field to hold it.
    return true;
  }
}
