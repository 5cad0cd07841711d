/*
 * Concrete binding for the location layout. The public constructor resolves six slots through
 * mapBindings and wraps slot 1 in an AppBarToolbarBinding when it is present. It declares one
 * local field for the Navigator. onFieldChange sends changes on field 0 to onChangeViewModel,
 * which sets a dirty bit when all properties change. executeBindings only clears the flags, so no
 * view is written from the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.Navigator;

import com.online.homify.R;

public class LocationSearchBinding extends LocationBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;

  /**
   * Slot 0 is the root, and the five ids fill slots 1 to 5 of the six-slot array.
   */
  private static final SparseIntArray sViewIds = new SparseIntArray();

  static {
    sViewIds.put(R.id.main_toolbar, 1);
    sViewIds.put(R.id.edt_search, 2);
    sViewIds.put(R.id.divider, 3);
    sViewIds.put(R.id.button_location, 4);
    sViewIds.put(R.id.tag_list, 5);
  }

  // views
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public LocationSearchBinding(final DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedViews, sViewIds));
  }

  private LocationSearchBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // confirmButton takes slot 4, the button_location view, and locationButton wraps slot 1,
    // main_toolbar; an empty slot 1 gives null instead of a call to bind.
    super(bindingComponent, root, 1, (android.widget.Button) bindings[4], (android.view.View) bindings[3], (android.widget.EditText) bindings[2], ((bindings[1]) != null) ? AppBarToolbarBinding.bind((android.view.View) bindings[1]) : null, (androidx.recyclerview.widget.RecyclerView) bindings[5]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
      // Bit 0x2 is set by invalidateAll; bit 0x1 comes only from onChangeViewModel.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Local field 0 is the Navigator; any other field id is ignored and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((Navigator) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(final Navigator viewModel, final int fieldId) {
    // field id 0 stands for "all properties changed"
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      // Returning true reports that the change concerns this binding; a specific property id
      // returns false and leaves the flags untouched.
      return true;
    }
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
    boolean variableSet = true;
    // Only id 17 is handled, the same id ApplyProgressBinding uses for its view model.
    if (17 == variableId) {
      setViewModel((Navigator) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(
      final Navigator viewModel) {
    // Only stores the reference; no dirty bit, field registration or rebind request follows.
    this.viewModel = viewModel;
  }
}
