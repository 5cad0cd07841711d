/*
 * Binding for a root ConstraintLayout with one RecyclerView and a ProfessionalListLoader variable;
 * it locates the views and accepts the loader but pushes nothing into the views, as
 * executeBindings only clears the dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel2.ProfessionalListLoader;

import com.online.homify.R;

public class RecyclerBinding extends AbstractRecyclerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the list has an id mapping, to slot 1; slot 0 is the tagged root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 1);
  }

  /**
   * Bit 0x1 marks a loader change and 0x2 a full invalidation; -1 keeps a binding pending until
   * the first pass.
   */
  private long mDirtyFlags = -1L;

  public RecyclerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private RecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[1]
        , (ConstraintLayout) bindings[0]
        );

    this.rootLayout.setTag(null);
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
        return onListChanged((ProfessionalListLoader) object__1, fieldId);
    }
    return false;
  }

  private boolean onListChanged(ProfessionalListLoader list, int fieldId) {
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (17 == variableId) {
      setViewModel((ProfessionalListLoader) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the loader: it neither registers for its changes nor sets a dirty bit or requests
   * a rebind, so onFieldChange is not reached through this path.
   */
  public void setViewModel(ProfessionalListLoader viewModel) {
    this.mViewModel = viewModel;
  }

  @Override
  protected void executeBindings() {
    // Clearing the bits ends the pending state reported by hasPendingBindings; no view changes
    // here.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

}
