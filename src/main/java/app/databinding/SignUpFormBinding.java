/*
 * Binds a profile form in both directions. executeBindings reads the view model's LiveData values
 * into the views, and reading each one also registers it as an observed field. Text watchers send
 * typed text back to the matching input. A change to the view model or to any observed LiveData
 * sets bit 0x1, and requestRebind then runs executeBindings again. The constructor attaches the
 * watchers and calls invalidateAll, so the first pass sets every view and the submit listener.
 */
package app.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.online.homify.R;

import app.util.BindingAdapters;
import app.viewmodel2.InputViewModel;
import app.viewmodel2.MyProfileViewModel;

/**
 * Binding for the edit profile form (fragment_edit_profile). The progress bar follows the view
 * model's loading state and the save button submits the form. Each field shows its input's text
 * and hands typed text to that input (InputViewModel.onTextChanged, which validates it): the user
 * name (photo), the full name (priceField), the email (titleField) and the phone number
 * (descriptionField, in etEmail); the dialing code (currencySymbol) shows in tvErrors and the
 * address (sizeField) in txtPassword, both set by pickers. A field whose check failed shows its
 * message.
 */
public class SignUpFormBinding extends ProfileEditBinding implements callback.ClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 12 are found by id; the remaining slots are not in this table.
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
    /** The observed fields: the view model (0) and the LiveData that executeBindings reads (1 on). */
    private static final int FIELD_COUNT = 15;

    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    private final EditText userNameInput;
    private final EditText fullNameInput;
    private final EditText emailInput;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Bit 0x1: the view model or one of its LiveData changed; 0x2: full rebind (listeners too).
     */
    private long mDirtyFlags = -1L;

    public SignUpFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 16 slots: the 12 views passed to the superclass, the root in slot 0 and
        // the three inputs in slots 13 to 15 that this class keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SignUpFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, FIELD_COUNT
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
        this.userNameInput = (EditText) bindings[13];
        this.userNameInput.setTag(null);
        this.fullNameInput = (EditText) bindings[14];
        this.fullNameInput.setTag(null);
        this.emailInput = (EditText) bindings[15];
        this.emailInput.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new callback.ClickListener(this, 1);
        // The watchers are attached before the first bind. Their indexes map in input() to these
        // inputs: 0 is photo, 1 is priceField, 2 is titleField and 3 is descriptionField.
        forwardText(userNameInput, 0);
        forwardText(fullNameInput, 1);
        forwardText(emailInput, 2);
        forwardText(etEmail, 3);
        invalidateAll();
    }

    /** Typed text goes to the input of the current view model that the field shows. */
    private void forwardText(EditText view, int input) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The view model is looked up on each keystroke, so a later setViewModel needs no
                // new watcher; with no view model the typed text goes nowhere.
                InputViewModel field = input(input);
                if (field != null) {
                    field.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private InputViewModel input(int input) {
        MyProfileViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return null;
        }
        switch (input) {
            case 0:
                return viewModel.photo;
            case 1:
                return viewModel.priceField;
            case 2:
                return viewModel.titleField;
            // Every index other than 0 to 2 lands here, so 3 (etEmail) goes to descriptionField.
            default:
                return viewModel.descriptionField;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x3 covers both bits, so the next pass sets the submit listener and every field.
                mDirtyFlags = 0x3L;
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
        // Observing the new view model as local field 0 also drops the observation of the previous
        // one.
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
        // Only property id 0 marks the form dirty; any other id returns false and schedules no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /** Registers the LiveData as observed field id and returns its value (null without one). */
    private <T> T read(int id, LiveData<T> liveData) {
        // Given null, the registration for that id is dropped. So when the view model is missing,
        // slots 1 to 14 all stop observing their old LiveData.
        updateLiveDataRegistration(id, liveData);
        return liveData != null ? liveData.getValue() : null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.viewmodel2.MyProfileViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x2L) != 0) {
            // The click listener is attached only on a full rebind (0x2); a view model change
            // alone leaves it in place.
            this.buttonSubmit.setOnClickListener(mCallback1);
        }
        // With neither bit set there is nothing to redo.
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        boolean hasModel = viewModel != null;
        // A missing view model or value counts as not loading, so the progress bar hides.
        boolean loading = safeUnbox(read(1, hasModel ? viewModel.isLoading : null));
        this.progress.setVisibility(loading ? View.VISIBLE : View.GONE);

        String userName = read(2, hasModel ? viewModel.photo.text : null);
        // TextViewBindingAdapter.setText leaves a field alone when its text already matches. A
        // value equal to what the user typed therefore keeps the cursor in place and does not fire
        // the watcher again.
        TextViewBindingAdapter.setText(this.userNameInput, userName);
        TextViewBindingAdapter.setText(this.fullNameInput, read(3, hasModel ? viewModel.priceField.text : null));
        TextViewBindingAdapter.setText(this.emailInput, read(4, hasModel ? viewModel.titleField.text : null));
        TextViewBindingAdapter.setText(this.etEmail, read(5, hasModel ? viewModel.descriptionField.text : null));
        TextViewBindingAdapter.setText(this.tvErrors, read(6, hasModel ? viewModel.currencySymbol : null));
        TextViewBindingAdapter.setText(this.txtPassword, read(7, hasModel ? viewModel.sizeField.text : null));

        // each flag is true when its check failed
        boolean userNameTaken = safeUnbox(read(8, hasModel ? viewModel.photo.enabled : null));
        // When the check failed, an empty or null user name shows mandatory_field; a name such as
        // "abc" shows user_name_taken.
        showError(this.vUserNameLayout, userNameTaken,
                userName == null || userName.isEmpty() ? R.string.mandatory_field : R.string.user_name_taken);
        showError(this.vPasswordText, safeUnbox(read(9, hasModel ? viewModel.priceField.enabled : null)), R.string.mandatory_field);
        read(10, hasModel ? viewModel.titleField.enabled : null);
        // The email and phone layouts show the message id their input holds, and orNone turns a
        // null id into 0.
        BindingAdapters.setErrorText(this.vEmailLayout, orNone(read(11, hasModel ? viewModel.titleField.quantity : null)));
        read(12, hasModel ? viewModel.descriptionField.enabled : null);
        BindingAdapters.setErrorText(this.vnumberLayout, orNone(read(13, hasModel ? viewModel.descriptionField.quantity : null)));
        showError(this.vPasswordLayout, safeUnbox(read(14, hasModel ? viewModel.sizeField.enabled : null)), R.string.mandatory_field);
    }

    private static void showError(TextInputLayout layout, boolean failed, int message) {
        // A check that passed sends 0 in place of a message id.
        BindingAdapters.setErrorText(layout, failed ? message : 0);
    }

    private static Integer orNone(Integer message) {
        return message != null ? message : 0;
    }

    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel.submit()
        app.viewmodel2.MyProfileViewModel viewModel = this.viewModel;
        // Only one callback exists, so sourceId is not checked; a click made before a view model
        // is set does nothing.
        if (viewModel != null) {
            viewModel.submit();
        }
    }
}
