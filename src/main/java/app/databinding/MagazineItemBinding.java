/*
 * Binds a magazine item layout to a BannerViewModel in both directions: the model's visibility
 * drives four views, its checked LiveData drives the first checkbox, and user toggles of that
 * checkbox go back through setChecked. Setting the model registers it as observed field 0, and
 * executeBindings re-registers the checked LiveData as field 1 on each pass, so a change from
 * either source sets its dirty bit and triggers a rebind. The checkbox listener is attached once,
 * on the pass after invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import callback.CheckedChangeListener;
import app.viewmodel2.BannerViewModel;

import com.online.homify.R;

public class MagazineItemBinding extends AbstractMagazineBinding implements CheckedChangeListener.CheckedChangeCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids listed here fill slots 5 to 9 of the ten-slot binding array; slots 0 to 4 are the tagged
   * views whose tags the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_layout, 5);
    sViewsWithIds.put(R.id.notification_magazine, 6);
    sViewsWithIds.put(R.id.description_magazine, 7);
    sViewsWithIds.put(R.id.cb_magazine, 8);
    sViewsWithIds.put(R.id.divider_one, 9);
  }

  private final ConstraintLayout rootLayout;

  private final CompoundButton.OnCheckedChangeListener checkedListener;

  /**
   * Bit 0x1 is the view model, 0x2 its checked LiveData and 0x4 the full invalidation that
   * attaches the listener; -1 marks everything pending.
   */
  private long mDirtyFlags = -1L;

  public MagazineItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private MagazineItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , bindings[5] != null ? AppBarToolbarBinding.bind((View) bindings[5]) : null
        , (CheckBox) bindings[3]
        , (CheckBox) bindings[8]
        , (TextView) bindings[2]
        , (TextView) bindings[7]
        , (View) bindings[9]
        , (View) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[6]
        );
    this.checkBoxFirst.setTag(null);
    this.titleText.setTag(null);
    this.dividerTwo.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.descriptionText.setTag(null);
    setRootTag(root);
    // Wraps this binding as the callback with source id 1; it is created before invalidateAll so
    // the first pass can attach it.
    this.checkedListener = new CheckedChangeListener(this, 1);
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
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object__1, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((BannerViewModel) object__1, fieldId);
      case 1 :
        return onLiveDataChanged((LiveData<Boolean>) object__1, fieldId);
    }
    return false;
  }

  private boolean onViewModelChanged(BannerViewModel viewModel, int fieldId) {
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

  private boolean onLiveDataChanged(LiveData<Boolean> liveData, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
                    mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * updateRegistration(0, ...) replaces the observed model, dropping the previous one, so
   * onFieldChange case 0 always refers to the current model.
   */
  public void setViewModel(BannerViewModel viewModel) {
    updateRegistration(0, viewModel);
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (17 == variableId) {
      setViewModel((BannerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void onCheckedChanged(int sourceId, CompoundButton callbackArg_0,
      boolean callbackArg_1) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    BannerViewModel viewModel = mViewModel;



    // The model was read once into a local, so a concurrent setViewModel cannot null it between
    // the check and the call; with no model the toggle is ignored.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.setChecked(callbackArg_1);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelVisibility = 0;
    boolean viewModelLiveCheckedGetValueBoolean = false;
    Boolean viewModelLiveCheckedGetValue = null;
    BannerViewModel viewModel = mViewModel;
    LiveData<Boolean> viewModelLiveChecked = null;


    // 0x7 covers all three bits, so the checked value is re-read on any change; visibility is
    // re-read only for a model change or full invalidation, not for a LiveData-only change.
    if ((dirtyFlags & 0x7L) != 0) {

      if ((dirtyFlags & 0x5L) != 0) {

        if (viewModel != null) {
          // read viewModel.visibility
          viewModelVisibility = viewModel.getVisibility();
        }
      }


      if (viewModel != null) {
        // read viewModel.checked
        viewModelLiveChecked = viewModel.checked;
      }
      // Re-registering on each pass follows a replaced model to its new LiveData; LiveData updates
      // reach the binding only once a lifecycle owner is set on it.
      updateLiveDataRegistration(1, viewModelLiveChecked);



      // A null model or unset value unboxes to false, leaving the checkbox unchecked.
      if (viewModelLiveChecked != null) {
        // read viewModel.checked.value
        viewModelLiveCheckedGetValue = viewModelLiveChecked.getValue();
      }


      // read ViewDataBinding.safeUnbox(viewModel.checked.value)
      viewModelLiveCheckedGetValueBoolean = ViewDataBinding.safeUnbox(viewModelLiveCheckedGetValue);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      CompoundButtonBindingAdapter.setChecked(this.checkBoxFirst, viewModelLiveCheckedGetValueBoolean);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      this.checkBoxFirst.setVisibility(viewModelVisibility);
      this.titleText.setVisibility(viewModelVisibility);
      this.dividerTwo.setVisibility(viewModelVisibility);
      this.descriptionText.setVisibility(viewModelVisibility);
    }
    // Runs only after invalidateAll, so the listener is attached on the first pass and not again
    // for model or value changes.
    if ((dirtyFlags & 0x4L) != 0) {

      CompoundButtonBindingAdapter.setListeners(this.checkBoxFirst, this.checkedListener, null);
    }
  }
}
