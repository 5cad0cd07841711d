package app.databinding;

import android.view.View;

import com.online.homify.R;

/**
 * Binding for the edit profile form: the progress bar follows the view model's loading state and
 * the save button submits the form; the fields themselves are filled by the fragment.
 */
public class SignUpFormBinding extends ProfileEditBinding implements callback.ClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_profile, 3);
        sViewsWithIds.put(R.id.iv_profile_camera_overlay, 4);
        sViewsWithIds.put(R.id.tv_errors, 5);
        sViewsWithIds.put(R.id.et_email, 6);
        sViewsWithIds.put(R.id.txt_password, 7);
        sViewsWithIds.put(R.id.v_email_layout, 8);
        sViewsWithIds.put(R.id.v_password_layout, 9);
        sViewsWithIds.put(R.id.v_password_text, 10);
        sViewsWithIds.put(R.id.v_user_name_layout, 11);
        sViewsWithIds.put(R.id.vnumber_layout, 12);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Bit 0x1 is the view model, 0x2 its loading LiveData and 0x4 the full rebind.
     */
    private long mDirtyFlags = -1L;

    public SignUpFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SignUpFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: the view model (0) and its loading LiveData (1).
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            );
        this.buttonSubmit.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewModel((app.viewmodel2.MyProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(app.viewmodel2.MyProfileViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((app.viewmodel2.MyProfileViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(app.viewmodel2.MyProfileViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.viewmodel2.MyProfileViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLoading = null;
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                }
                updateLiveDataRegistration(1, viewModelIsLoading);

                // A missing view model or value counts as not loading, so the progress bar hides.
                boolean viewModelIsLoadingGetValue = safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
                viewModelIsLoadingViewVISIBLEViewGONE = (viewModelIsLoadingGetValue) ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonSubmit.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.progress.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel.submit()
        app.viewmodel2.MyProfileViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.submit();
        }
    }
}
