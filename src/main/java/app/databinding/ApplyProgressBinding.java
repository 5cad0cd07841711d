/*
 * Binds a layout made of a container, a background view, an apply button and a spinner, and
 * accepts a SearchViewModel variable. The public constructor collects five views into an array
 * through mapBindings. The private constructor passes them to the base class, tags the root and
 * calls invalidateAll. The dirty flag is the only state here, and executeBindings just clears it,
 * so the view model is never written into any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.SearchViewModel;

import com.online.homify.R;

public class ApplyProgressBinding extends LoadingButtonBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludedViews = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is the root, so these four ids
   * fill slots 1 to 4 of the five-slot array.
   */
  private static final SparseIntArray sViewIds = new SparseIntArray();

  static {
    sViewIds.put(R.id.container, 1);
    sViewIds.put(R.id.v_background, 2);
    sViewIds.put(R.id.btn_apply, 3);
    sViewIds.put(R.id.spinner, 4);
  }

  // views
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1 with every bit set, but the constructor's invalidateAll call overwrites it before
   * any binding pass.
   */
  private long dirtyFlags = -1;

  public ApplyProgressBinding(final DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedViews, sViewIds));
  }

  private ApplyProgressBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The base-class argument order differs from slot order: the button is slot 3, the container
    // slot 1, the spinner slot 4 and the background slot 2.
    super(bindingComponent, root, 0, (android.widget.Button) bindings[3], (android.widget.LinearLayout) bindings[1], (com.github.ybq.android.spinkit.SpinKitView) bindings[4], (android.view.View) bindings[2]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // The flags are read under the same lock the writers take, so a value set on another thread is
    // seen.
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
      // Any nonzero value makes hasPendingBindings() report pending bindings until executeBindings() runs.
      dirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Only variable id 17 is handled; any other id returns false, so the caller learns the value
    // was not taken.
    if (17 == variableId) {
      setViewModel((SearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(
      final SearchViewModel viewModel) {
    // Stores the reference only: no dirty bit is set and no rebind is requested, so nothing on
    // screen changes here.
    this.viewModel = viewModel;
  }
}
