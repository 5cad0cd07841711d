/*
 * Binds a collapsing-header screen made of an app bar, a collapsing toolbar, title and subtitle
 * texts, an info button, a toolbar, a tab layout and a view pager under a CoordinatorLayout root.
 * The public constructor maps nine slots, with slot 0 as the root. The private constructor hands
 * them to the base class in that class's own argument order. There are no variables; invalidateAll
 * sets the only dirty bit and executeBindings clears it without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.online.homify.R;

public class MainActivityBinding2 extends CollapsingHeaderBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;

  private static final SparseIntArray sViewIds = new SparseIntArray();

  static {
    sViewIds.put(R.id.app_bar_layout, 1);
    sViewIds.put(R.id.collapsingToolbar, 2);
    sViewIds.put(R.id.text_view_title, 3);
    sViewIds.put(R.id.text_view_subtitle, 4);
    sViewIds.put(R.id.ibtn_info, 5);
    sViewIds.put(R.id.toolbar, 6);
    sViewIds.put(R.id.tabLayout, 7);
    sViewIds.put(R.id.viewPager, 8);
  }

  private long dirtyFlags = -1;

  public MainActivityBinding2(final DataBindingComponent bindingComponent,
      final View root) {
    // Nine slots: the root at slot 0 plus the eight ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludedViews, sViewIds));
  }

  private MainActivityBinding2(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Root slot 0 goes to the base class as coordinatorLayout rather than into a field of this
    // class, and slot 3 is passed after slot 4.
    super(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[1], (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2], (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0], (android.widget.ImageButton) bindings[5], (com.google.android.material.tabs.TabLayout) bindings[7], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], (androidx.appcompat.widget.Toolbar) bindings[6], (androidx.viewpager2.widget.ViewPager2) bindings[8]);
    // The root's tag is cleared through the inherited field, since this class keeps no root
    // reference of its own.
    this.coordinatorLayout.setTag(null);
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
      // 0x1 is the only bit used here; executeBindings resets it to 0.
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
    // Every id is reported as set, yet nothing is stored; this class has no variable fields.
    return true;
  }
}
