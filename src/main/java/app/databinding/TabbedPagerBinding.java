/*
 * Binds the tabbed pager layout through ViewPagerTabsBinding: a title, a tab layout, a pager and a
 * fragment container are found by id and passed up with the root. One dirty bit drives rebinds,
 * and since nothing is bound or observed, a pass only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.online.homify.R;

public class TabbedPagerBinding extends ViewPagerTabsBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * The root occupies slot 0, leaving slots 1 to 4 for these ids within the array size of 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.tabLayout, 2);
    sViewsWithIds.put(R.id.viewPagerFragment, 3);
    sViewsWithIds.put(R.id.fragmentContainer, 4);
  }

  // views
  private final FrameLayout rootLayout;
  // State
  private long pendingFlags = -1;

  public TabbedPagerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private TabbedPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the parent constructor's order: fragment container, tabs, title, then pager.
    super(bindingComponent, root, 0, (FrameLayout) bindings[4], (TabLayout) bindings[2],
    (TextView) bindings[1], (ViewPager2) bindings[3]);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty and requests the first binding pass once the fields exist.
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
    // True from construction until the first pass, and again after each invalidateAll.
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
    // The pass only resets the dirty bit to 0.
    synchronized(this) {
      pendingFlags = 0;
    }
  }
}
