/*
 * Binds a filter layout to a CategoryListLoader, showing the footer view only while the loader
 * reports a changed category. Setting the loader subscribes to its changes and marks it dirty;
 * executeBindings then snapshots and clears the dirty bits under a lock, reads the flag and sets
 * the footer's visibility. The button and list are only located here, never updated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel2.CategoryListLoader;

import com.online.homify.R;

public class FilterItemsBinding extends BaseFilterBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to binding-array slots 2 and 3; slots 0 and 1, the root and the footer, are
   * located by their binding tags.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_filter_items, 2);
    sViewsWithIds.put(R.id.btn_apply, 3);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Bit 0x1 marks the loader as changed and bit 0x2 a full invalidation; starting at -1 sets every
   * bit, so a binding is pending before the first pass.
   */
  private long mDirtyFlags = -1L;

  public FilterItemsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FilterItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (Button) bindings[3], (RecyclerView) bindings[2], (View) bindings[1]);

    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.footerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object__1, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onFilterChanged((CategoryListLoader) object__1, fieldId);
    }
    return false;
  }

  /**
   * Only a change reported with field id 0 marks the loader dirty; any other property id returns
   * false and schedules nothing.
   */
  private boolean onFilterChanged(CategoryListLoader filter, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
                    mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  public void setFilterViewModel(CategoryListLoader filter) {
    updateRegistration(0, filter);
    this.viewModel = filter;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 17 is recognised: setVariable(17, loader) sets the loader and returns true,
    // while any other id returns false and changes nothing.
    if (17 == variableId) {
      setFilterViewModel((CategoryListLoader) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewVisibility = 0;
    CategoryListLoader filterViewModel = this.viewModel;

    boolean filterViewModelHasCategoryChanged = false;
    // Example: after invalidateAll the snapshot is 0x2, which passes this mask; with a null loader
    // the flag stays false, so the footer is set to GONE.
    if ((dirtyFlags & 0x3L) != 0) {



      if (filterViewModel != null) {
        // read filterViewModel.hasCategoryChanged
        filterViewModelHasCategoryChanged = filterViewModel.getHasCategoryChanged();
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(filterViewModelHasCategoryChanged) {
                    dirtyFlags |= 0x8L;
        }
        else {
                    dirtyFlags |= 0x4L;
        }
      }


      // read filterViewModel.hasCategoryChanged ? View.VISIBLE : View.GONE
      viewVisibility = ((filterViewModelHasCategoryChanged) ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.footerView.setVisibility(viewVisibility);
    }
  }
}
