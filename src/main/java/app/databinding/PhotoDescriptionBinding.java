/*
 * Keeps a photo description editor in step with a TextLimitViewModel. Five LiveData values from
 * the view model drive the text input, a character-count label and its colours, and the stroke
 * colour of the scrolling container, while typed text flows back through a text watcher. Each
 * change sets a bit in mDirtyFlags and asks for a rebind; executeBindings then takes and clears
 * those bits under the object lock and refreshes only the views whose inputs changed. Bits 0x1 to
 * 0x10 track the five LiveData slots, 0x20 a new view model and 0x40 a full refresh, which every
 * update mask includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.util.BindingAdapters;
import app.viewmodel2.TextLimitViewModel;

import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.Image;

public class PhotoDescriptionBinding extends app.databinding.FragmentEditMessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created lazily on the first bind that has a view model, then reused; later binds only point
     * it at the current view model.
     */
    private PhotoDescriptionBinding.DescriptionTextWatcher descriptionListener;
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows the flags to 0x40.
     */
    private long mDirtyFlags = -1L;

    public PhotoDescriptionBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects six views from the root into an array, and the private constructor
        // casts each index to the view type the superclass expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PhotoDescriptionBinding(DataBindingComponent bindingComponent, View root0
            , Object[] bindings) {
        // 5 is the number of LiveData registration slots, matching local field IDs 0 to 4 used in
        // onFieldChange and executeBindings.
        super(bindingComponent, root0, 5
                , (EditText) bindings[3]
                , (NestedScrollView) bindings[2]
                , (ImageView) bindings[4]
                , (ScrollView) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
        );
        // Clearing the tags removes the binding markers from the views once they are mapped.
        // setRootTag then records this binding on the root, and invalidateAll schedules the first
        // full bind last.
        this.messageInput.setTag(null);
        this.contentScroll.setTag(null);
        this.photoImage.setTag(null);
        this.rootScroll.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned rather than ORed. Because 0x40 is part of every mask in
                // executeBindings, it alone forces every view to refresh, and any other pending
                // bits add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, since the layout declares no included child
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ID 1 is the only one this binding accepts; any other ID returns false so the
        // caller knows nothing was set.
        if (1 == variableId) {
            setViewModel((TextLimitViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TextLimitViewModel viewModel) {
        // Setting 0x20 makes executeBindings read all five LiveData values from the new view model
        // and move the observer registrations onto them. A null view model leaves every read value
        // null.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, and each slot sets
        // its own dirty bit through a handler. Unknown slots return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onProgressChanged((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onCountChanged((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onTitleChanged((MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onHintChanged((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onMaxLengthChanged((MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onProgressChanged(MutableLiveData<java.lang.Integer> progressData, int fieldId) {
        // Only fieldId 0 marks the binding dirty, here and in the four handlers below; any other
        // field ID returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(MutableLiveData<java.lang.Integer> countData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(MutableLiveData<java.lang.String> titleData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onHintChanged(MutableLiveData<java.lang.Integer> hintData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onMaxLengthChanged(MutableLiveData<java.lang.Integer> maxLengthData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change that arrives while binding sets
        // fresh bits and triggers a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextLimitViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 0x40L) != 0) {
            if (HomifyApp.getReferenceList().size() > 0) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        java.lang.Integer viewModelProgress = null;
        DescriptionTextWatcher descriptionTextChanged = null;
        Image viewModelLocation = null;
        java.lang.Integer viewModelCount = null;
        java.lang.String viewModelTitle = null;
        java.lang.Integer viewModelHint = null;
        java.lang.String maxLengthText = null;

        // 0x7f covers the seven tracked bits; if none is set, nothing is read from the view model
        // and only the unconditional checks below run.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<java.lang.Integer> viewModelProgressData = null;
                if (viewModel != null) {
                    // read viewModel.getMinLengthColor()
                    viewModelProgressData = viewModel.getMinLengthColor();
                }
                // Passing null when there is no view model clears slot 0, so an earlier view
                // model's LiveData no longer drives this view.
                updateLiveDataRegistration(0, viewModelProgressData);
                if (viewModelProgressData != null) {
                    viewModelProgress = viewModelProgressData.getValue();
                }
            }
            // Unlike the LiveData reads, the watcher and the image location depend only on the
            // view model itself. They are refreshed on 0x20 or 0x40 and skipped entirely when the
            // view model is null.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                if (descriptionListener == null) {
                    descriptionListener = new DescriptionTextWatcher();
                }
                descriptionTextChanged = descriptionListener.withViewModel(viewModel);

                // read viewModel.location
                viewModelLocation = viewModel.location;
            }
            // Example: if only the getLimitColor LiveData changes, dirtyFlags is 0x2. Of the masks
            // here, only 0x62 matches, so only secondLabel's text colour is updated.
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<java.lang.Integer> viewModelCountData = null;
                if (viewModel != null) {
                    // read viewModel.getLimitColor()
                    viewModelCountData = viewModel.getLimitColor();
                }
                updateLiveDataRegistration(1, viewModelCountData);
                if (viewModelCountData != null) {
                    viewModelCount = viewModelCountData.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<java.lang.String> viewModelTitleData = null;
                if (viewModel != null) {
                    // read viewModel.getText()
                    viewModelTitleData = viewModel.getText();
                }
                updateLiveDataRegistration(2, viewModelTitleData);
                if (viewModelTitleData != null) {
                    viewModelTitle = viewModelTitleData.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<java.lang.Integer> viewModelHintData = null;
                if (viewModel != null) {
                    // read viewModel.getMaxLengthColor()
                    viewModelHintData = viewModel.getMaxLengthColor();
                }
                updateLiveDataRegistration(3, viewModelHintData);
                if (viewModelHintData != null) {
                    viewModelHint = viewModelHintData.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<java.lang.Integer> viewModelMaxLengthData = null;
                if (viewModel != null) {
                    // read viewModel.getCharCount()
                    viewModelMaxLengthData = viewModel.getCharCount();
                }
                updateLiveDataRegistration(4, viewModelMaxLengthData);
                java.lang.Integer viewModelMaxLength = viewModelMaxLengthData != null ? viewModelMaxLengthData.getValue() : null;

                // read String.format(@string/msg_text_count, viewModel.getCharCount().getValue())
                maxLengthText = java.lang.String.format(secondLabel.getResources().getString(R.string.msg_text_count), viewModelMaxLength);
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.messageInput, viewModelTitle);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // When there is no view model, descriptionTextChanged is null, so no new watcher is
            // installed and typed text is not forwarded anywhere.
            TextViewBindingAdapter.setTextWatcher(this.messageInput, null, descriptionTextChanged, null, null);
            BindingAdapters.loadImage(this.photoImage, viewModelLocation, R.drawable.professional_thumbnail_placeholder);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            BindingAdapters.setStrokeColor(this.contentScroll, viewModelHint);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Visibility and the minimum-hint label are set only on a full refresh. A later change
            // in the reference list size does not show or hide photoImage until invalidateAll runs
            // again. The value 140 is a fixed format argument.
            this.photoImage.setVisibility(HomifyApp.getReferenceList().size() > 0 ? View.VISIBLE : View.GONE);
            // read String.format(@string/label_min_hint, 140)
            TextViewBindingAdapter.setText(this.firstLabel, java.lang.String.format(this.firstLabel.getResources().getString(R.string.label_min_hint), Integer.valueOf(140)));
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // firstLabel's colour follows slot 0 changes on their own, independently of its text,
            // which is set only on a full refresh.
            BindingAdapters.setTextColorResource(this.firstLabel, viewModelProgress);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.secondLabel, maxLengthText);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            BindingAdapters.setTextColorResource(this.secondLabel, viewModelCount);
        }
    }
    /**
     * Adapts the binding's text-changed callback to the view model. withViewModel returns null for
     * a null view model so that no watcher is installed, and onTextChanged forwards its four
     * arguments unchanged.
     */
    public static class DescriptionTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private TextLimitViewModel value;
        public DescriptionTextWatcher withViewModel(TextLimitViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Depends on withViewModel having stored a non-null view model; executeBindings only
            // calls withViewModel when one is set.
            this.value.onTextChanged(s, start, before,
                count);
        }
    }

}
