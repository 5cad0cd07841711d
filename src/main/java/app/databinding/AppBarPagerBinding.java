/*
 * Binds the app-bar pager layout: mapBindings collects the root and five views by id, the private
 * constructor casts them into the base class fields, and a single dirty bit tracks rebinds.
 * Nothing is observed and no variable is stored, so a binding pass only clears that bit. The root
 * is also tagged with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.online.homify.R;

public class AppBarPagerBinding extends AppBarPagerBaseBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so the
   * ids take slots 1 to 5, and the array size of 6 passed below must exceed the largest slot.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.app_bar_layout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.view_pager, 3);
    sViewsWithIds.put(R.id.bg_btn, 4);
    sViewsWithIds.put(R.id.btn_next, 5);
  }

  // views
  private final ConstraintLayout rootLayout;
  // State
  private long pendingFlags = -1;

  public AppBarPagerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private AppBarPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast back to the type its id was registered with, in the order of the base
    // constructor's parameters rather than slot order. A layout whose view has another type fails
    // here with ClassCastException.
    super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (FrameLayout) bindings[4],
    (Button) bindings[5], (Toolbar) bindings[2], (ViewPager2) bindings[3]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Tags the root with this binding so it can be looked up from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 1 is the only dirty bit in use, because only a full invalidation can mark this binding
      // dirty.
      pendingFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads under the same lock the writers use. It returns true from construction until the
      // first executeBindings.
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
    // No expressions are bound, so the pass only resets the flag to 0.
    synchronized(this) {
      pendingFlags = 0;
    }
  }
}
