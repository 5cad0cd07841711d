/*
 * Connects a form view flipper to a SaveToIdeabookViewModel and a PageFormActions handler. Setters
 * record which inputs changed as bits in dirtyFlags and request a rebind, and onFieldChange sets
 * bits when a registered view model or LiveData reports a change. executeBindings later snapshots
 * and clears those bits and updates only the views whose inputs changed. Edits flow back through
 * two inverse listeners that write the edit text and switch state into the view model's LiveData,
 * and five click callbacks forward taps to the actions handler by numeric id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.BindingAdapters;
import androidx.appcompat.content.res.AppCompatResources;

public class PageFormBinding extends EditorFormBinding implements callback.ClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps ids of views that carry no binding expressions to slots 11 to 22 of the array
     * mapBindings fills. Slots 0 to 10 hold the bound views, the ones the constructor later clears
     * tags on.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.online.homify.R.id.tv_title, 11);
        sViewsWithIds.put(com.online.homify.R.id.divider, 12);
        sViewsWithIds.put(com.online.homify.R.id.label_dialog_title, 13);
        sViewsWithIds.put(com.online.homify.R.id.divider2, 14);
        sViewsWithIds.put(com.online.homify.R.id.nsv_form, 15);
        sViewsWithIds.put(com.online.homify.R.id.form, 16);
        sViewsWithIds.put(com.online.homify.R.id.label_title, 17);
        sViewsWithIds.put(com.online.homify.R.id.label_privacy, 18);
        sViewsWithIds.put(com.online.homify.R.id.label_public, 19);
        sViewsWithIds.put(com.online.homify.R.id.label_description, 20);
        sViewsWithIds.put(com.online.homify.R.id.rt_btns, 21);
        sViewsWithIds.put(com.online.homify.R.id.v_rich_editor_underline, 22);
    }
    // listeners

    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener descriptionWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when editText's text changes. It reads the current text and stores it into the
            // view model's title LiveData, dropping the edit silently if either the view model or
            // that LiveData is null.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            app.viewmodel2.SaveToIdeabookViewModel viewModelForm = PageFormBinding.this.viewModelForm;
            boolean viewModelFormTitleLiveDataJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFormTitleLiveData = null;

            viewModelFormTitleLiveDataJavaLangObjectNull = (viewModelForm) != (null);
            if (viewModelFormTitleLiveDataJavaLangObjectNull) {

                viewModelFormTitleLiveData = viewModelForm.getTitleLiveData();

                viewModelFormTitleLiveDataJavaLangObjectNull = (viewModelFormTitleLiveData) != (null);
                if (viewModelFormTitleLiveDataJavaLangObjectNull) {

                    viewModelFormTitleLiveData.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Inverse listener for toggleSwitch. It copies the checked state into the view model's close
     * LiveData, the same LiveData executeBindings reads to set the switch, under the same two null
     * checks.
     */
    private androidx.databinding.InverseBindingListener privacyListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = toggleSwitch.isChecked();
            boolean viewModelFormJavaLangObjectNull = false;
            app.viewmodel2.SaveToIdeabookViewModel viewModelForm = PageFormBinding.this.viewModelForm;
            boolean viewModelFormCloseLiveDataJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFormCloseLiveData = null;

            viewModelFormJavaLangObjectNull = (viewModelForm) != (null);
            if (viewModelFormJavaLangObjectNull) {

                viewModelFormCloseLiveData = viewModelForm.getCloseLiveData();

                viewModelFormCloseLiveDataJavaLangObjectNull = (viewModelFormCloseLiveData) != (null);
                if (viewModelFormCloseLiveDataJavaLangObjectNull) {

                    viewModelFormCloseLiveData.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bit set of pending updates: 0x1 view model set or changed, 0x2 title LiveData, 0x4
     * description LiveData, 0x8 close LiveData, 0x10 actions handler, and 0x20 full rebind
     * including listener wiring. It starts at -1, so every bit counts as pending until
     * invalidateAll in the constructor replaces it with 0x20.
     */
    private long dirtyFlags = -1L;
    /**
     * The views in bindings slots 2 and 4 have no base-class field, so this class keeps them
     * itself.
     */
    private final android.widget.Button mboundView2;
    private final android.widget.TextView titleLabel;

    /**
     * mapBindings walks the root's view tree into a 23-slot array, using tags for bound views and
     * sViewsWithIds for the rest; the private constructor then casts slots to the base-class field
     * types.
     */
    public PageFormBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private PageFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots: 0 for the view model, 1 for title, 2 for
        // description and 3 for close LiveData, matching the cases of onFieldChange.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.Button) bindings[5]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[14]
                , (jp.wasabeef.richeditor.RichEditor) bindings[9]
                , (android.widget.EditText) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[17]
                , (androidx.core.widget.NestedScrollView) bindings[15]
                , (androidx.appcompat.widget.SwitchCompat) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.online.homify.views.other.RichTextButtons) bindings[21]
                , (android.widget.Button) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[22]
                , (android.widget.ViewFlipper) bindings[0]
                );
        // Tags used only to locate bound views are cleared, and setRootTag then stores this
        // binding on the root view.
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.clearButton.setTag(null);
        this.richEditor.setTag(null);
        this.editText.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.titleLabel = (android.widget.TextView) bindings[4];
        this.titleLabel.setTag(null);
        this.toggleSwitch.setTag(null);
        this.recyclerView.setTag(null);
        this.saveButton.setTag(null);
        this.flipper.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new callback.ClickListener(this, 2);
        this.mCallback5 = new callback.ClickListener(this, 5);
        this.mCallback2 = new callback.ClickListener(this, 1);
        this.mCallback4 = new callback.ClickListener(this, 4);
        this.mCallback3 = new callback.ClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, since 0x20 is part of every mask executeBindings tests
            // and so already forces every block to run.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including 0x10 for the actions handler, which no block in
     * executeBindings tests.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Dispatches by numeric variable id: 17 goes to setFormViewModel and 2 to setEditorState.
        // A value of the wrong type throws ClassCastException, and any other id returns false
        // without storing anything.
        if (17 == variableId) {
            setFormViewModel((app.viewmodel2.SaveToIdeabookViewModel) variable);
        }
        else if (2 == variableId) {
            setEditorState((app.callback.PageFormActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFormViewModel(@Nullable app.viewmodel2.SaveToIdeabookViewModel FormViewModel) {
        // Registers the new view model in observable slot 0 before storing it, so onFieldChange
        // case 0 fires for its later changes. The 0x1 bit then makes executeBindings re-read
        // state, progress and all three LiveData.
        updateRegistration(0, FormViewModel);
        this.viewModelForm = FormViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setEditorState(@Nullable app.callback.PageFormActions EditorState) {
        this.viewModelEditor = EditorState;
        synchronized(this) {
            // The 0x10 bit matches no mask in executeBindings, so replacing the handler updates no
            // view. onClick reads viewModelEditor at tap time, so no view work is needed.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes change notifications by the observable slot numbers used by the
        // updateRegistration calls; slots outside 0 to 3 report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((app.viewmodel2.SaveToIdeabookViewModel) object, fieldId);
            case 1 :
                return onChangeTitleLiveData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDescriptionLiveData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangePublicLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(app.viewmodel2.SaveToIdeabookViewModel ViewModel, int fieldId) {
        // Only a field id of 0 marks the view model dirty; notifications for other field ids
        // return false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slots 1 to 3 follow the same field-id rule, each setting its own bit: 0x2 for title, 0x4 for
     * description, 0x8 for the Boolean LiveData.
     */
    private boolean onChangeTitleLiveData(androidx.lifecycle.LiveData<java.lang.String> TitleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescriptionLiveData(androidx.lifecycle.LiveData<java.lang.String> DescriptionLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePublicLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> PublicLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags inside the lock, so a setter that runs during this pass sets
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the field once into a local, so every block below works on the same view model
        // even if the field is replaced meanwhile.
        app.viewmodel2.SaveToIdeabookViewModel viewModel = this.viewModelForm;
        int viewModelIsInProgressViewVISIBLEViewGONE = 0;
        int viewModelIsInProgressViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable closeButtonDrawable = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitleLiveData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDescriptionLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCloseLiveData = null;
        java.lang.String viewModelTitleLiveDataValue = null;
        java.lang.String viewModelDescriptionLiveDataValue = null;
        boolean viewModelCloseLiveDataValue = false;

        // 0x2f is the union of the view-model-derived bits 0x1, 0x2, 0x4, 0x8 and 0x20. For
        // example, a title-only change sets 0x2, so only the 0x23 blocks run: the edit text gets
        // the new title, and the icon, visibilities, editor and switch stay untouched.
        if ((dirtyFlags & 0x2fL) != 0) {
            // State and progress come from plain getters, not LiveData, so they refresh only on
            // 0x1 or 0x20. A null view model yields not in progress and a non-create state, giving
            // the back arrow.
            if ((dirtyFlags & 0x21L) != 0) {
                app.browse.EditMode viewModelState = null;
                boolean viewModelIsInProgress = false;
                if (viewModel != null) {
                    viewModelState = viewModel.getState();
                    viewModelIsInProgress = viewModel.getInProgress();
                }
                if (viewModelIsInProgress) {
                    dirtyFlags |= 0x80L | 0x800L;
                } else {
                    dirtyFlags |= 0x40L | 0x400L;
                }
                boolean viewModelIsCreate = viewModelState == app.browse.EditMode.CREATE;
                // The two visibilities are always opposites. While in progress clearButton and
                // titleLabel show and mboundView2 and recyclerView hide; otherwise the reverse.
                viewModelIsInProgressViewVISIBLEViewGONE = viewModelIsInProgress ? View.VISIBLE : View.GONE;
                viewModelIsInProgressViewGONEViewVISIBLE = viewModelIsInProgress ? View.GONE : View.VISIBLE;
                dirtyFlags |= viewModelIsCreate ? 0x200L : 0x100L;

                // close icon while creating, back arrow otherwise
                closeButtonDrawable = AppCompatResources.getDrawable(this.leftIcon.getContext(), viewModelIsCreate
                        ? com.online.homify.R.drawable.ic_close_black_24dp
                        : com.online.homify.R.drawable.ic_arrow_back_gray_24dp);
            }
            if ((dirtyFlags & 0x23L) != 0) {

                if (viewModel != null) {
                    viewModelTitleLiveData = viewModel.getTitleLiveData();
                }
                // Re-points slot 1 at the current title LiveData, so after the view model is
                // replaced, changes arrive from the new model's LiveData through onFieldChange
                // case 1.
                updateLiveDataRegistration(1, viewModelTitleLiveData);

                if (viewModelTitleLiveData != null) {
                    viewModelTitleLiveDataValue = viewModelTitleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                if (viewModel != null) {
                    viewModelDescriptionLiveData = viewModel.getDescriptionLiveData();
                }
                updateLiveDataRegistration(2, viewModelDescriptionLiveData);

                if (viewModelDescriptionLiveData != null) {
                    viewModelDescriptionLiveDataValue = viewModelDescriptionLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    viewModelCloseLiveData = viewModel.getCloseLiveData();
                }
                updateLiveDataRegistration(3, viewModelCloseLiveData);

                // safeUnbox turns a missing LiveData or a null value into false, so the switch
                // shows unchecked in those cases.
                viewModelCloseLiveDataValue = ViewDataBinding.safeUnbox(
                        viewModelCloseLiveData != null ? viewModelCloseLiveData.getValue() : null);
            }
        }
        // Listener wiring and the editor placeholder depend on nothing the view model holds, so
        // they run only on a full invalidate.
        if ((dirtyFlags & 0x20L) != 0) {

            this.leftIcon.setOnClickListener(mCallback4);
            this.rightIcon.setOnClickListener(mCallback2);
            this.clearButton.setOnClickListener(mCallback3);
            BindingAdapters.setEditorPlaceholder(this.richEditor, com.online.homify.R.string.description_word);
            // descriptionWatcher is attached as the inverse listener, so each edit of editText is
            // pushed into the title LiveData.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, descriptionWatcher);
            this.mboundView2.setOnClickListener(mCallback1);
            // privacyListener is registered as the inverse listener for the checked attribute; no
            // plain checked-change listener is set.
            CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, null, privacyListener);
            this.saveButton.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.leftIcon, closeButtonDrawable);
            this.clearButton.setVisibility(viewModelIsInProgressViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(viewModelIsInProgressViewGONEViewVISIBLE);
            this.titleLabel.setVisibility(viewModelIsInProgressViewVISIBLEViewGONE);
            this.recyclerView.setVisibility(viewModelIsInProgressViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The description LiveData value feeds the rich editor as HTML, refreshed only on 0x4,
            // 0x1 or 0x20.
            BindingAdapters.setEditorHtml(this.richEditor, viewModelDescriptionLiveDataValue);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            TextViewBindingAdapter.setText(this.editText, viewModelTitleLiveDataValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, viewModelCloseLiveDataValue);
        }
    }
    // callback impls
    @Override
    public final void onClick(int localFieldId, View callbackArg_0) {
        // Ids 2 and 3 both call showCreate, so mboundView2 and clearButton act the same. A null
        // handler makes every click do nothing.
        switch(localFieldId) {
            case 1: {
                app.callback.PageFormActions viewModelEditor = this.viewModelEditor;
                if (viewModelEditor != null) {
                    viewModelEditor.dismiss();
                }
                break;
            }
            case 2: {
                app.callback.PageFormActions viewModelEditor = this.viewModelEditor;
                if (viewModelEditor != null) {
                    viewModelEditor.showCreate();
                }
                break;
            }
            case 3: {
                app.callback.PageFormActions viewModelEditor = this.viewModelEditor;
                if (viewModelEditor != null) {
                    viewModelEditor.showCreate();
                }
                break;
            }
            case 4: {
                app.callback.PageFormActions viewModelEditor = this.viewModelEditor;
                if (viewModelEditor != null) {
                    viewModelEditor.showListing();
                }
                break;
            }
            case 5: {
                app.callback.PageFormActions viewModelEditor = this.viewModelEditor;
                if (viewModelEditor != null) {
                    viewModelEditor.save();
                }
                break;
            }
        }
    }
}
