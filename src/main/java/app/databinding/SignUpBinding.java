/*
 * Drives a sign-in and sign-up screen from a SignInViewModel. Each LiveData the screen reads is
 * registered at a local field index from 0 to 9, with the view model itself at 2. A change to any
 * of them sets the matching bit in mDirtyFlags through onFieldChange, and bit 0x400 stands for a
 * full rebind. executeBindings takes and clears those bits, rereads only the LiveData whose masks
 * are hit, derives texts, visibilities and error states, and writes them to the views. Input flows
 * back through the click, focus and checked callbacks, the two text watchers and the email field's
 * inverse listener, all of which call into the view model when one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.online.homify.R;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.BindingAdapters;
import app.viewmodel2.SignInViewModel;

public class SignUpBinding extends PageBindingBase
        implements callback.FocusChangeListener.FocusHandler,
        callback.ClickListener.Listener,
        callback.CheckedChangeListener.CheckedChangeCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 12 to 18 are found by these ids; slots 0 to 11 come from binding tags in the layout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.sign_button_view_switcher, 13);
        sViewsWithIds.put(R.id.signing_progress_bar, 14);
        sViewsWithIds.put(R.id.textView, 15);
        sViewsWithIds.put(R.id.fb_signup, 16);
        sViewsWithIds.put(R.id.gl_signup, 17);
        sViewsWithIds.put(R.id.tabDots, 18);
    }

    private ConstraintLayout rootLayout;
    private SwitchCompat switchView;
    /**
     * Starts at -1 and is set to 0x400 by invalidateAll in the constructor; bits 0 to 9 match the
     * local field ids in onFieldChange, and bit 10 forces every block to run.
     */
    private long mDirtyFlags = -1;

    // listeners
    private EmailTextWatcher emailWatcher;
    /**
     * Both watchers are created lazily in executeBindings and reused across passes; only the view
     * model they point at is swapped.
     */
    private PasswordTextWatcher passwordWatcher;
    private final View.OnFocusChangeListener emailFocusListener;
    private final View.OnClickListener signInClickListener;
    private final View.OnFocusChangeListener passwordFocusListener;
    private final View.OnClickListener signUpClickListener;
    private final CompoundButton.OnCheckedChangeListener switchCheckedListener;

    public SignUpBinding(DataBindingComponent bindingComponent, View root) {
        // 19 slots, indexes 0 to 18, cover every index read in the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private SignUpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observed local fields, indexes 0 to 9 as dispatched in
        // onFieldChange.
        super(bindingComponent, root, 10,
                (Button) bindings[8],
                (ImageButton) bindings[16],
                (ImageButton) bindings[17],
                (ViewSwitcher) bindings[13],
                (ProgressBar) bindings[14],
                (TextView) bindings[5],
                (Space) bindings[18],
                (TextInputEditText) bindings[2],
                (TextInputEditText) bindings[4],
                (TextInputLayout) bindings[1],
                (TextInputLayout) bindings[3],
                (TextView) bindings[15],
                (TextView) bindings[10],
                (TextView) bindings[9],
                (Toolbar) bindings[12],
                (TextView) bindings[7],
                (TextView) bindings[11]);
        // Clears the binding tags of the views found by tag, now that they are held in fields.
        this.saveButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchView = (SwitchCompat) bindings[6];
        this.switchView.setTag(null);
        this.errorView.setTag(null);
        this.nameEditText.setTag(null);
        this.urlEditText.setTag(null);
        this.nameInputLayout.setTag(null);
        this.urlInputLayout.setTag(null);
        this.urlLabel.setTag(null);
        this.descriptionLabel.setTag(null);
        this.hintView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);

        // The numeric ids here pick the branch in onViewFocusChange, onClick and
        // onCheckedChanged. Ids 1 and 2 are focus, 4 and 5 are click, and 3 is the switch.
        emailFocusListener = new callback.FocusChangeListener(this, 1);
        signInClickListener = new callback.ClickListener(this, 4);
        passwordFocusListener = new callback.FocusChangeListener(this, 2);
        signUpClickListener = new callback.ClickListener(this, 5);
        switchCheckedListener = new callback.CheckedChangeListener(this, 3);

        // Sets the full-rebind bit, so the first pass installs the listeners and reads every
        // value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is part of every mask tested in executeBindings, so the next pass recomputes
            // and rewrites all views and installs the listeners.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case sets bit 1 << localFieldId; for example, a change at field 4 (email
        // validation) sets 16. The index must match the one used in the updateLiveDataRegistration
        // or updateRegistration call for that value.
        switch (localFieldId) {
            case 0:
                return onSwitchCheckedChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onEmailChanged((MutableLiveData<String>) object, fieldId);
            case 2:
                return onViewModelChanged((SignInViewModel) object, fieldId);
            case 3:
                return onSubtitleChanged((MutableLiveData<String>) object, fieldId);
            case 4:
                return onEmailValidChanged((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onPasswordValidChanged((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onPasswordHintChanged((MutableLiveData<Boolean>) object, fieldId);
            case 8:
                return onPasswordChanged((MutableLiveData<String>) object, fieldId);
            case 9:
                return onSignUpModeChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(SignInViewModel viewModel, int fieldId) {
        // Only field id 0 marks the view model dirty; any other field id returns false and leaves
        // the flags alone.
        if (fieldId == 0) {
            synchronized (SignUpBinding.this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSwitchCheckedChanged(MutableLiveData<Boolean> switchChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (SignUpBinding.this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(MutableLiveData<String> subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (SignUpBinding.this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onEmailChanged(MutableLiveData<String> email, int fieldId) {
        if (fieldId == 0) {
            synchronized (SignUpBinding.this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onEmailValidChanged(MutableLiveData<Boolean> emailValid, int fieldId) {
        if (fieldId == 0) {
            synchronized (SignUpBinding.this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onPasswordValidChanged(MutableLiveData<Boolean> passwordValid, int fieldId) {
        if (fieldId == 0) {
            synchronized (SignUpBinding.this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 6 is where executeBindings registers emailErrorVisible, so bit 64 reruns the email
     * validation and email hint steps.
     */
    private boolean onLoadingChanged(MutableLiveData<Boolean> loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (SignUpBinding.this) {
                mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 7 holds passwordErrorVisible, so bit 128 reruns the password validity and password
     * hint steps.
     */
    private boolean onPasswordHintChanged(MutableLiveData<Boolean> passwordHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (SignUpBinding.this) {
                mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    private boolean onPasswordChanged(MutableLiveData<String> password, int fieldId) {
        if (fieldId == 0) {
            synchronized (SignUpBinding.this) {
                mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 9 holds viewModel.emailValid, which selects the sign-in or sign-up texts and
     * visibilities.
     */
    private boolean onSignUpModeChanged(MutableLiveData<Boolean> signUpMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (SignUpBinding.this) {
                mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 17 is the id of the view model variable; any other id is left unset and reported as not
        // handled.
        if (17 == variableId) {
            setViewModel((SignInViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SignInViewModel viewModel) {
        // Registers the new view model at local field 2, so its change notifications reach
        // onViewModelChanged in place of the previous one.
        this.updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 is in every mask, so each LiveData is reread from the new view model and
            // registered again.
            mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (SignUpBinding.this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        SignInViewModel viewModel = this.viewModel;

        boolean switchCheckedValue;
        String emailString;
        boolean emailValidValue;
        boolean passwordValidValue;
        int signUpModeViewVisibility;
        int saveButtonText;
        PasswordTextWatcher passwordTextWatcher;
        String subtitleString;
        int signInModeViewVisibility;
        boolean passwordErrorEnabled;
        int urlLabelText;
        boolean emailErrorEnabled;
        int descriptionText;
        String passwordString;
        EmailTextWatcher emailTextWatcher;

        // 0x7ff covers bits 0 to 10; when none is set, every value takes its default and no write
        // below runs.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // 0x405 means switch value, view model or full rebind; the same mask gates the switch
            // write further down, so the read and the write always happen in the same pass.
            if ((dirtyFlags & 0x405L) != 0) {
                LiveData<Boolean> switchChecked = null;
                if (viewModel != null) {
                    switchChecked = viewModel.termsChecked;
                }
                // Registering a null LiveData, as happens when there is no view model, drops the
                // old observer at field 0.
                this.updateLiveDataRegistration(0, switchChecked);
                // safeUnbox turns a null value into false.
                switchCheckedValue = ViewDataBinding.safeUnbox(switchChecked != null ? switchChecked.getValue() : null);
            } else {
                switchCheckedValue = false;
            }

            if ((dirtyFlags & 0x406L) != 0) {
                LiveData<String> email = null;
                if (viewModel != null) {
                    email = viewModel.email;
                }
                this.updateLiveDataRegistration(1, email);
                if (email != null) {
                    emailString = email.getValue();
                } else {
                    emailString = null;
                }
            } else {
                emailString = null;
            }

            if ((dirtyFlags & 0x40cL) != 0) {
                LiveData<String> subtitle = null;
                if (viewModel != null) {
                    subtitle = viewModel.subtitle;
                }
                this.updateLiveDataRegistration(3, subtitle);
                if (subtitle != null) {
                    subtitleString = subtitle.getValue();
                } else {
                    subtitleString = null;
                }
            } else {
                subtitleString = null;
            }

            // 0x454 adds bit 64 (emailErrorVisible) to validation, view model and full rebind, so
            // a change to the error flag also rereads the validation it depends on.
            long emailValidFlags = dirtyFlags & 0x454L;
            if (emailValidFlags != 0) {
                LiveData<Boolean> emailValid = null;
                if (viewModel != null) {
                    emailValid = viewModel.getEmailValidation();
                }
                this.updateLiveDataRegistration(4, emailValid);
                emailValidValue = ViewDataBinding.safeUnbox(emailValid != null ? emailValid.getValue() : null);
                if (emailValidFlags != 0) {
                    if (emailValidValue) {
                        // 0x100000 is a bit local to this pass that enables reading
                        // emailErrorVisible below; it is set only while email validation is true.
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x414L) != 0) {
                    dirtyFlags |= emailValidValue ? 67108864L : 33554432L;
                }
                if ((dirtyFlags & 0x414L) != 0) {
                    // Example: validation false gives emailErrorEnabled true. This is computed
                    // only when the validation itself, the view model or a full rebind triggered
                    // it (0x414).
                    emailErrorEnabled = !emailValidValue;
                } else {
                    emailErrorEnabled = false;
                }
            } else {
                emailValidValue = false;
                emailErrorEnabled = false;
            }

            // 0x4a4 combines passwordTooShort (32), passwordErrorVisible (128), view model and
            // full rebind.
            long passwordValidFlags = dirtyFlags & 0x4a4L;
            if (passwordValidFlags != 0) {
                LiveData<Boolean> passwordValid = null;
                if (viewModel != null) {
                    passwordValid = viewModel.passwordTooShort;
                }
                this.updateLiveDataRegistration(5, passwordValid);
                // The passwordTooShort value is used directly as the error state, so true enables
                // the error on urlInputLayout.
                passwordErrorEnabled = ViewDataBinding.safeUnbox(passwordValid != null ? passwordValid.getValue() : null);
                if (passwordValidFlags != 0) {
                    if (passwordErrorEnabled) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x424L) != 0) {
                    dirtyFlags |= passwordErrorEnabled ? 268435456L : 134217728L;
                }
                if ((dirtyFlags & 0x424L) != 0) {
                    passwordValidValue = passwordErrorEnabled;
                } else {
                    // When only bit 128 triggered this block, the value is kept for the hint step,
                    // but the error state is zeroed; it is not written anyway, because
                    // setErrorEnabled needs 0x424.
                    passwordValidValue = passwordErrorEnabled;
                    passwordErrorEnabled = false;
                }
            } else {
                passwordErrorEnabled = false;
                passwordValidValue = false;
            }

            if ((dirtyFlags & 0x504L) != 0) {
                LiveData<String> password = null;
                if (viewModel != null) {
                    password = viewModel.password;
                }
                this.updateLiveDataRegistration(8, password);
                if (password != null) {
                    passwordString = password.getValue();
                } else {
                    passwordString = null;
                }
            } else {
                passwordString = null;
            }

            long signUpModeFlags = dirtyFlags & 0x604L;
            // The mode is read from viewModel.emailValid and registered at field 9.
            if (signUpModeFlags != 0) {
                LiveData<Boolean> signUpMode = null;
                if (viewModel != null) {
                    signUpMode = viewModel.emailValid;
                }
                this.updateLiveDataRegistration(9, signUpMode);
                boolean signUpModeValue = ViewDataBinding.safeUnbox(signUpMode != null ? signUpMode.getValue() : null);
                if (signUpModeFlags != 0) {
                    long modeFlags;
                    long extraFlag;
                    if (signUpModeValue) {
                        modeFlags = dirtyFlags | 0x1000L | 0x4000L | 0x40000L | 0x40000000L;
                        extraFlag = 4294967296L;
                    } else {
                        modeFlags = dirtyFlags | 0x800L | 0x2000L | 0x20000L | 0x20000000L;
                        extraFlag = 2147483648L;
                    }
                    dirtyFlags = modeFlags | extraFlag;
                }

                // The visibility values 4 and 0 are View.INVISIBLE and View.VISIBLE.
                if (signUpModeValue) {
                    signUpModeViewVisibility = 4;
                } else {
                    signUpModeViewVisibility = 0;
                }
                // Example: emailValid true gives saveButton sign_in, urlLabel sign_up and
                // question_signin, with switch and errorView hidden and hintView shown; false
                // gives sign_up, sign_in and question_old_account with the opposite visibilities.
                saveButtonText = R.string.sign_up;
                urlLabelText = signUpModeValue ? R.string.sign_up : R.string.sign_in;
                signInModeViewVisibility = signUpModeValue ? 0 : 4;
                descriptionText = signUpModeValue ? R.string.question_signin : R.string.question_old_account;
                if (signUpModeValue) {
                    saveButtonText = R.string.sign_in;
                }
            } else {
                // These zero text ids are never written, because the write block needs the same
                // 0x604 mask that is clear here.
                signUpModeViewVisibility = 0;
                saveButtonText = 0;
                signInModeViewVisibility = 0;
                urlLabelText = 0;
                descriptionText = 0;
            }

            // Watchers are built only when there is a view model; otherwise both stay null and
            // setTextWatcher below receives null.
            if ((dirtyFlags & 0x404L) != 0 && viewModel != null) {
                EmailTextWatcher cachedEmailWatcher = this.emailWatcher;
                if (cachedEmailWatcher == null) {
                    cachedEmailWatcher = new EmailTextWatcher();
                    this.emailWatcher = cachedEmailWatcher;
                }
                // withViewModel returns the same cached object, now pointing at the current view
                // model.
                emailTextWatcher = cachedEmailWatcher.withViewModel(viewModel);
                PasswordTextWatcher cachedPasswordWatcher = this.passwordWatcher;
                if (cachedPasswordWatcher == null) {
                    cachedPasswordWatcher = new PasswordTextWatcher();
                    this.passwordWatcher = cachedPasswordWatcher;
                }
                passwordTextWatcher = cachedPasswordWatcher.withViewModel(viewModel);
            } else {
                emailTextWatcher = null;
                passwordTextWatcher = null;
            }
        } else {
            emailTextWatcher = null;
            signUpModeViewVisibility = 0;
            switchCheckedValue = false;
            emailString = null;
            saveButtonText = 0;
            signInModeViewVisibility = 0;
            passwordString = null;
            passwordTextWatcher = null;
            urlLabelText = 0;
            passwordValidValue = false;
            emailValidValue = false;
            descriptionText = 0;
            subtitleString = null;
            passwordErrorEnabled = false;
            emailErrorEnabled = false;
        }

        // the error flags are only read when the matching valid flag is set
        boolean showEmailHint;
        if ((dirtyFlags & 0x100000L) != 0) {
            LiveData<Boolean> emailError = null;
            if (viewModel != null) {
                emailError = viewModel.emailErrorVisible;
            }
            this.updateLiveDataRegistration(6, emailError);
            // Example: emailErrorVisible false makes showEmailHint true, as long as the validation
            // step set 0x100000.
            showEmailHint = !ViewDataBinding.safeUnbox(emailError != null ? emailError.getValue() : null);
        } else {
            showEmailHint = false;
        }

        boolean showPasswordHint;
        if ((dirtyFlags & 0x400000L) != 0) {
            LiveData<Boolean> passwordHint = null;
            if (viewModel != null) {
                passwordHint = viewModel.passwordErrorVisible;
            }
            this.updateLiveDataRegistration(7, passwordHint);
            showPasswordHint = !ViewDataBinding.safeUnbox(passwordHint != null ? passwordHint.getValue() : null);
        } else {
            showPasswordHint = false;
        }

        long emailHintFlags = dirtyFlags & 0x454L;
        int emailHintKey;
        if (emailHintFlags != 0) {
            // Example: validation true with emailErrorVisible false selects email_invalid_hint;
            // validation false, or emailErrorVisible true, gives 0.
            if (!emailValidValue) {
                showEmailHint = false;
            }
            if (emailHintFlags != 0) {
                dirtyFlags |= showEmailHint ? 16777216L : 8388608L;
            }
            if (showEmailHint) {
                emailHintKey = R.string.email_invalid_hint;
            } else {
                emailHintKey = 0;
            }
        } else {
            emailHintKey = 0;
        }

        long passwordHintFlags = dirtyFlags & 0x4a4L;
        int passwordHintKey;
        if (passwordHintFlags != 0) {
            // The password follows the same rule: passwordTooShort true with passwordErrorVisible
            // false selects password_invalid_hint, and anything else gives 0.
            if (!passwordValidValue) {
                showPasswordHint = false;
            }
            if (passwordHintFlags != 0) {
                dirtyFlags |= showPasswordHint ? 65536L : 32768L;
            }
            if (showPasswordHint) {
                passwordHintKey = R.string.password_invalid_hint;
            } else {
                passwordHintKey = 0;
            }
        } else {
            passwordHintKey = 0;
        }

        // Listeners are installed only on a full rebind; they read this.viewModel when an event
        // fires, so swapping the view model needs no reinstall.
        if ((dirtyFlags & 0x400L) != 0) {
            this.saveButton.setOnClickListener(this.signInClickListener);
            CompoundButtonBindingAdapter.setListeners(this.switchView, this.switchCheckedListener, null);
            this.nameEditText.setOnFocusChangeListener(this.emailFocusListener);
            this.urlEditText.setOnFocusChangeListener(this.passwordFocusListener);
            this.urlLabel.setOnClickListener(this.signUpClickListener);
        }

        if ((dirtyFlags & 0x604L) != 0) {
            this.saveButton.setText(saveButtonText);
            this.switchView.setVisibility(signUpModeViewVisibility);
            this.errorView.setVisibility(signUpModeViewVisibility);
            this.urlLabel.setText(urlLabelText);
            this.descriptionLabel.setText(descriptionText);
            this.hintView.setVisibility(signInModeViewVisibility);
        }

        if ((dirtyFlags & 0x405L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchView, switchCheckedValue);
        }

        if ((dirtyFlags & 0x406L) != 0) {
            // TextViewBindingAdapter.setText skips text equal to what is shown, which stops the
            // two-way loop with emailAttrChanged while the user types.
            TextViewBindingAdapter.setText(this.nameEditText, emailString);
        }

        if ((dirtyFlags & 0x404L) != 0) {
            // nameEditText gets the PasswordTextWatcher, which forwards to onEmailTextChanged,
            // plus emailAttrChanged for two-way binding; urlEditText gets the EmailTextWatcher,
            // which forwards to onPasswordTextChanged.
            TextViewBindingAdapter.setTextWatcher(this.nameEditText, null, passwordTextWatcher,
                    null, emailAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.urlEditText, null, emailTextWatcher,
                    null, null);
        }

        if ((dirtyFlags & 0x504L) != 0) {
            TextViewBindingAdapter.setText(this.urlEditText, passwordString);
        }

        if ((dirtyFlags & 0x414L) != 0) {
            this.nameInputLayout.setErrorEnabled(emailErrorEnabled);
        }

        if ((dirtyFlags & 0x454L) != 0) {
            BindingAdapters.setErrorText(this.nameInputLayout, emailHintKey);
        }

        if ((dirtyFlags & 0x424L) != 0) {
            this.urlInputLayout.setErrorEnabled(passwordErrorEnabled);
        }

        if ((dirtyFlags & 0x4a4L) != 0) {
            BindingAdapters.setErrorText(this.urlInputLayout, passwordHintKey);
        }

        if ((dirtyFlags & 0x40cL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, subtitleString);
        }
    }

    public static class EmailTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private SignInViewModel value;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Forwards to onPasswordTextChanged; value is not checked for null here, so
            // withViewModel must have set it first.
            value.onPasswordTextChanged(s, start, before, count);
        }

        public EmailTextWatcher withViewModel(SignInViewModel value) {
            this.value = value;
            // Returns null for a null view model, so callers can pass the result straight to
            // setTextWatcher.
            return (value == null) ? null : this;
        }
    }

    public static class PasswordTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private SignInViewModel value;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Forwards to onEmailTextChanged, with the same requirement that value is already set.
            value.onEmailTextChanged(s, start, before, count);
        }

        public PasswordTextWatcher withViewModel(SignInViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
    }

    @Override
    public final void onViewFocusChange(int sourceId, View v, boolean hasFocus) {
        boolean hasViewModel = false;
        // Ids 1 and 2 come from the focus listeners built in the constructor; any other id, or a
        // missing view model, does nothing.
        switch (sourceId) {
            case 1: {
                SignInViewModel viewModel = this.viewModel;
                hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.onEmailFocusChanged(hasFocus);
                }

                break;
            }
            case 2: {
                SignInViewModel viewModel = this.viewModel;
                hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.onPasswordFocusChanged(hasFocus);
                }
                break;
            }
        }
    }

    @Override
    public final void onClick(int sourceId, View v) {
        boolean hasViewModel = false;
        // Id 4 (saveButton) submits, and id 5 (urlLabel) toggles password visibility; nothing
        // happens without a view model.
        switch (sourceId) {
            case 4: {
                SignInViewModel viewModel = this.viewModel;
                hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.submit();
                }

                break;
            }
            case 5: {
                SignInViewModel viewModel = this.viewModel;
                hasViewModel = viewModel != null;
                if (hasViewModel) {
                    viewModel.togglePasswordVisibility();
                }
                break;
            }
        }
    }

    @Override
    public final void onCheckedChanged(int sourceId, CompoundButton button, boolean isChecked) {
        // Only the switch's listener, id 3, calls this method, so sourceId is not checked.
        boolean hasViewModel = this.viewModel != null;
        SignInViewModel viewModel = this.viewModel;

        if (hasViewModel) {
            viewModel.setTermsChecked(isChecked);
        }
    }

    // writes the typed email back into the view model
    private InverseBindingListener emailAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the user edits nameEditText; the edit is dropped if there is no view model
            // or no email LiveData.
            String email = TextViewBindingAdapter.getTextString(nameEditText);
            SignInViewModel viewModel = SignUpBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> emailLiveData = viewModel.email;
                if (emailLiveData != null) {
                    emailLiveData.setValue(email);
                }
            }
        }
    };

}
