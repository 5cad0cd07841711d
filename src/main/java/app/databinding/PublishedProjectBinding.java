/*
 * Binds a published-project screen to a BannerViewModel and a project name: the checkbox mirrors
 * the model's checked LiveData in both state and visibility, a message is formatted from a string
 * resource and the name, and user toggles go back to the model through setChecked. Each input owns
 * a dirty bit, and executeBindings refreshes only the views whose inputs changed, using combined
 * masks. All three views are found by binding tag, as no id map is given.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.CheckedChangeListener;
import app.viewmodel2.BannerViewModel;

import com.online.homify.R;

public class PublishedProjectBinding extends AbstractPublishedBinding implements CheckedChangeListener.CheckedChangeCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final ScrollView rootScrollView;

  private final TextView messageText;

  private final CompoundButton.OnCheckedChangeListener checkedListener;

  /**
   * Bits: 0x1 view model, 0x2 checked LiveData, 0x4 project name, 0x8 full invalidation; mask 0xb
   * is 0x1|0x2|0x8 and 0xc is 0x4|0x8.
   */
  private long mDirtyFlags = -1L;

  public PublishedProjectBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PublishedProjectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (CheckBox) bindings[2]
        );

    this.checkBox.setTag(null);
    // Slot 0 is the root, slot 1 the message and slot 2 the checkbox; clearing their tags removes
    // the binding markers.
    this.rootScrollView = (ScrollView) bindings[0];
    this.rootScrollView.setTag(null);
    this.messageText = (TextView) bindings[1];
    this.messageText.setTag(null);
    setRootTag(root);
    // Created before invalidateAll so the first pass, which carries bit 0x8, can attach it.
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
      mDirtyFlags = 8L;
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (17 == variableId) {
      setViewModel((BannerViewModel) variable);
    }
    else if (15 == variableId) {
      setProjectName((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The name is a plain String with nothing to observe, so a new name reaches the message only
   * through this setter.
   */
  @Override
  public void setProjectName(String projectName) {
    this.mProjectName = projectName;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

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
  public final void onCheckedChanged(int sourceId, CompoundButton callbackArg_0,
      boolean callbackArg_1) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    BannerViewModel viewModel = mViewModel;



    // The model was read once into a local, so a concurrent setViewModel cannot null it between
    // the check and the call; with no model the toggle is dropped.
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
    String androidMessageTextResourcesGetStringR0ProjectPublishedSuccessfullyMessageProjectName = null;
    boolean viewModelLiveCheckedGetValueBoolean = false;
    Boolean viewModelLiveCheckedGetValue = null;
    BannerViewModel viewModel = mViewModel;
    LiveData<Boolean> viewModelLiveChecked = null;
    String projectName = mProjectName;




    // A model change, LiveData change or full invalidation re-reads the checked value; a name
    // change alone skips this block and leaves the checkbox untouched.
    if ((dirtyFlags & 0xbL) != 0) {



        if (viewModel != null) {
            // read viewModel.checked
            viewModelLiveChecked = viewModel.checked;
        }
      // Re-registered as local field 1 on each pass so a replaced model's new LiveData is
      // observed; LiveData updates arrive only once a lifecycle owner is set.
      updateLiveDataRegistration(1, viewModelLiveChecked);


        // A missing value unboxes to false, which both unchecks the checkbox and sets it to GONE;
        // only true makes it visible.
        if (viewModelLiveChecked != null) {
            // read viewModel.checked.value
            viewModelLiveCheckedGetValue = viewModelLiveChecked.getValue();
        }


      // read ViewDataBinding.safeUnbox(viewModel.checked.value)
      viewModelLiveCheckedGetValueBoolean = ViewDataBinding.safeUnbox(viewModelLiveCheckedGetValue);
      if ((dirtyFlags & 0xbL) != 0) {
        if(viewModelLiveCheckedGetValueBoolean) {
                    dirtyFlags |= 0x20L;
        }
        else {
                    dirtyFlags |= 0x10L;
        }
      }
      // read ViewDataBinding.safeUnbox(viewModel.checked.value) ? View.VISIBLE : View.GONE
      viewModelVisibility = ((viewModelLiveCheckedGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Example: setProjectName("Loft") leaves only 0x4, which passes 0xc but not 0xb, so only the
    // message is rebuilt from the resource format and the name.
    if ((dirtyFlags & 0xcL) != 0) {

      androidMessageTextResourcesGetStringR0ProjectPublishedSuccessfullyMessageProjectName = String.format(messageText.getResources().getString(R.string.project_published_successfully_message), projectName);
    }
    if ((dirtyFlags & 0xbL) != 0) {

      CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelLiveCheckedGetValueBoolean);
      this.checkBox.setVisibility(viewModelVisibility);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      CompoundButtonBindingAdapter.setListeners(this.checkBox, this.checkedListener, null);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      TextViewBindingAdapter.setText(this.messageText, androidMessageTextResourcesGetStringR0ProjectPublishedSuccessfullyMessageProjectName);
    }
  }
}
