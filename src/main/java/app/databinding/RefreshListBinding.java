/*
 * Binds the refresh-list layout: mapBindings gathers the root and four views by id, the
 * constructor casts them into the base fields, and a single dirty bit tracks rebinds. There are no
 * variables or observed fields, so a binding pass only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.online.homify.R;

public class RefreshListBinding extends RefreshListBaseBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root frame; the refresh layout, list, empty layout and inquiry container take
   * slots 1 to 4, within the size of 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
    sViewsWithIds.put(R.id.ll_empty, 3);
    sViewsWithIds.put(R.id.fl_create_inquiry, 4);
  }

  // views
  private final FrameLayout rootLayout;
  // State
  private long pendingFlags = -1;

  public RefreshListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes the views in reverse slot order, starting with the inquiry
    // container in slot 4.
    super(bindingComponent, root, 0, (FrameLayout) bindings[4], (LinearLayout) bindings[3],
    (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1]);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Tags the root with this binding so the binding can be retrieved from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 1 is the sole dirty bit; invalidateAll is the only place it is set.
      pendingFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Checked under the lock so a concurrent invalidateAll or executeBindings is seen
    // consistently.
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
    // Nothing to bind, so clearing the bit completes the pass.
    synchronized(this) {
      pendingFlags = 0;
    }
  }
}
