/*
 * Binds a reply form to a SelectedItemsViewModel: the model's items list feeds the recycler view,
 * and a click on the secondary button calls the model's notifyListener. Two objects are observed,
 * the model in slot 0 and its items list in slot 1, and each change sets its own dirty bit.
 * executeBindings re-reads items, re-registers the list and updates the adapter. The click
 * listener is attached only on a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.util.BindingAdapters;
import callback.ClickListener;
import app.viewmodel2.SelectedItemsViewModel;

import com.online.homify.model.Professional;
import com.online.homify.R;

public class ReplyFormBinding extends ButtonsListBaseBinding implements ClickListener.Listener {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 and 2, the list and the secondary button, are not mapped by id here; they are the
    // views whose tags the constructor clears along with the root.
    sViewsWithIds.put(R.id.txt_title, 3);
    sViewsWithIds.put(R.id.txt_edit_msg, 4);
    sViewsWithIds.put(R.id.btn_send, 5);
  }

  // views
  private final ConstraintLayout rootLayout;
  // listeners
          private final android.view.View.OnClickListener clickCallback;
  // State
  private long pendingFlags = -1;

  public ReplyFormBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ReplyFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observed fields: slot 0 for the view model and slot 1 for its items list,
    // matching the cases in onFieldChange.
    super(bindingComponent, root, 2, (Button) bindings[5], (Button) bindings[2],
    (RecyclerView) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
    this.secondaryButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    // listeners
    this.clickCallback = new ClickListener(this, 1);
    // Runs after clickCallback is assigned, so the first pass can attach it to the secondary
    // button.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 4 is the full-invalidation bit. Only this bit attaches the click listener, and since it
      // falls within 0x7 it also refreshes the list.
      pendingFlags = 4;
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
    // 17 is the binding id of the view model variable
    if (17 == variableId) {
      setViewModel((SelectedItemsViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(SelectedItemsViewModel viewModel) {
    // Moves the slot 0 registration to the new model, so changes to a previous model stop marking
    // this binding dirty. A null model leaves nothing registered.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x1 marks the model itself as replaced; the next pass reads items from it.
      pendingFlags |= 0x1L;
    }
    // Tells observers of this binding that the view model variable changed.
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Returning true tells the base class the change needs a rebind; false, for an unknown
        // slot or field, does not.
        return onViewModelChanged((SelectedItemsViewModel) object, fieldId);
      case 1 :
        return onListChanged((ObservableList<Professional>) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChanged(SelectedItemsViewModel ViewModel, int fieldId) {
    switch (fieldId) {
      // fieldId 0 is the id data binding uses for a change to all properties. Changes reported for
      // any single property return false and leave the flags alone.
      case 0: {
        synchronized(this) {
          pendingFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onListChanged(ObservableList<Professional> list, int fieldId) {
    switch (fieldId) {
      // Only the whole-list change id sets bit 0x2; other field ids are ignored.
      case 0: {
        synchronized(this) {
          pendingFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = pendingFlags;
      pendingFlags = 0;
    }
    SelectedItemsViewModel viewModel = this.viewModel;
    // field viewModel.items
    ObservableList<Professional> viewModelItems = null;

    // Any of the three bits re-reads items. Example: a list change sets only 0x2; 0x2 & 0x7 is
    // nonzero, so the list is re-registered and the adapter updated. 0x2 & 0x4 is zero, so the
    // click listener is left alone.
    if ((dirtyFlags & 0x7L) != 0) {

        // With no model, items stays null: the slot 1 registration is dropped and the adapter
        // receives null.
        if (viewModel != null) {
            // read viewModel.items
            viewModelItems = viewModel.items;
        }
        // Re-registering follows the model to whatever list it now holds, so later changes to that
        // list reach onListChanged.
        this.updateRegistration(1, viewModelItems);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        this.secondaryButton.setOnClickListener(clickCallback);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        BindingAdapters.setAdapterItems(this.recyclerView, viewModelItems);
    }
  }

  @Override
  public final void onClick(int sourceId , android.view.View view) {
    // The field is read once into a local so the null check and the call use the same model. With
    // no model set, a click does nothing, and sourceId is never consulted.
    SelectedItemsViewModel viewModel = this.viewModel;
    boolean hasViewModel = false;

    hasViewModel = (viewModel) != (null);
    if (hasViewModel) {

      viewModel.notifyListener();
    }
  }
}
