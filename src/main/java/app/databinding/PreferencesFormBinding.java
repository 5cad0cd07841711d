/*
 * Binds a ContactFormViewModel to a scrolling form of text fields, their TextInputLayouts, a check
 * box and a helper TextView, and keeps them in step with the view model's LiveData. The view model
 * and each observed LiveData are registered under a local field id from 0 to 14. A change on one
 * reaches onFieldChange, which sets the matching bit of dirtyFlags, while invalidateAll sets bit
 * 0x8000 to force a full rebind. executeBindings takes and clears those bits under the lock, reads
 * only the values whose bits are set, re-registers those LiveData and writes them to the views.
 * Cached listener wrappers carry user input back to each TextInputHelper or to the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.online.homify.R;

import app.util.BindingAdapters;
import app.util.TextInputHelper;
import app.viewmodel2.ContactFormViewModel;

public class PreferencesFormBinding extends FormInputBinding {

    /**
     * No included layouts, so mapBindings walks only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the spinner is located by its view id, into slot 15; the other views, slots 0 to 14,
     * are located through their binding tags, which gives the 16 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.spinner_preferred, 15);
    }

    /**
     * One wrapper per listener kind, created on first need and then re-pointed at the current
     * helper or view model on each view-model change or full rebind, so the wrapper objects are
     * reused across rebinds.
     */
    private TextWatcherFour cachedTextWatcherFour;
    private TextWatcherTwo cachedTextWatcherTwo;
    private TextWatcherThree cachedTextWatcherThree;
    private TextWatcherSix cachedTextWatcherSix;
    private TextWatcherFive cachedTextWatcherFive;
    private TextWatcherOne cachedTextWatcherOne;
    private CheckedListener cachedCheckedListener;
    private FocusListenerTwo cachedFocusListenerTwo;
    private FocusListenerOne cachedFocusListenerOne;

    /**
     * Bit n, for n from 0 to 14, marks a change on local field id n, with bit 1 being the view
     * model itself; bit 0x8000 is the full-rebind mark. The -1 start value is replaced by
     * invalidateAll in the constructor before any bind runs.
     */
    private long dirtyFlags = -1L;

    /**
     * Root ScrollView from slot 0, kept so its binding tag can be cleared in the constructor.
     */
    private final ScrollView scrollView;

    public PreferencesFormBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Fills a 16-slot array with the views found under root, then hands it to the private
        // constructor, which casts each slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16 , sIncludes, sViewsWithIds));
    }
    private PreferencesFormBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Each index must match the slot mapBindings filled: slot 0 is the ScrollView and slot 15
        // the spinner, and the rest go to the base class in its parameter order. The 15 passed
        // here lines up with the local field ids 0 to 14 that onFieldChange dispatches.
        super(bindingComponent, root, 15
                , (CheckBox) bindings[12]
                , (EditText) bindings[11]
                , (TextInputEditText) bindings[6]
                , (TextInputEditText) bindings[8]
                , (TextInputEditText) bindings[2]
                , (TextInputEditText) bindings[4]
                , (TextInputEditText) bindings[14]
                , (Spinner) bindings[15]
                , (TextInputLayout) bindings[5]
                , (TextInputLayout) bindings[7]
                , (TextInputLayout) bindings[1]
                , (TextInputLayout) bindings[3]
                , (TextInputLayout) bindings[13]
                , (TextView) bindings[9]
                , (TextInputLayout) bindings[10]
        );
        // Clearing each tag removes the binding marker that mapBindings used to find the view,
        // leaving the tag free for other use.
        this.rememberCheckBox.setTag(null);
        this.codeField.setTag(null);
        this.firstNameField.setTag(null);
        this.lastNameField.setTag(null);
        this.emailField.setTag(null);
        this.phoneField.setTag(null);
        this.noteField.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.firstNameLayout.setTag(null);
        this.lastNameLayout.setTag(null);
        this.emailLayout.setTag(null);
        this.phoneLayout.setTag(null);
        this.noteLayout.setTag(null);
        this.helperText.setTag(null);
        this.countryLayout.setTag(null);
        // Tags the root with this binding; invalidateAll then schedules the first full bind with
        // only bit 0x8000 set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the full-rebind bit, means executeBindings still has work to do;
        // the read takes the same lock as every writer of dirtyFlags.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: bit 0x8000 is part of every mask executeBindings tests, so this
            // one bit makes it read every value and write every view, and any earlier bits add
            // nothing.
            this.dirtyFlags = 32768L;
        }
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the id the source was registered under through updateRegistration or
        // updateLiveDataRegistration. Each case casts to the type registered under that id, and
        // its handler sets bit 1 << id; for example, id 13 sets 0x2000. An unknown id returns
        // false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeRegionInputError((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModel((ContactFormViewModel) object, fieldId);
            case 2 :
                return onChangeSecondaryAddressInputText((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeCountryCodeInputError((MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeCountryCodeInputText((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangePhoneInputText((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeRegionInputText((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangePhoneInputError((MutableLiveData<Integer>) object, fieldId);
            case 8 :
                return onChangeUseCurrentLocation((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeAddressInputError((MutableLiveData<Integer>) object, fieldId);
            case 10 :
                return onChangeEmailInputText((MutableLiveData<String>) object, fieldId);
            case 11 :
                return onChangeCountryCodePrefix((MutableLiveData<String>) object, fieldId);
            case 12 :
                return onChangeEmailInputError((MutableLiveData<Integer>) object, fieldId);
            case 13 :
                return onChangeAddressInputText((MutableLiveData<String>) object, fieldId);
            case 14 :
                return onChangeSecondaryAddressInputError((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ContactFormViewModel viewModel, int fieldId) {
        // Only fieldId 0, the whole-object change, counts. Any other property id returns false and
        // requests no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x2 is in every mask in executeBindings, so a view-model change refetches every
            // helper, LiveData and listener.
            this.dirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Id 11, bit 0x800: drives only the helperText step.
     */
    private boolean onChangeCountryCodePrefix(MutableLiveData<String> countryCodePrefix, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x800L;
        }
        return true;
    }

    /**
     * Id 12, bit 0x1000: drives the error icon of lastNameField and the error text of
     * lastNameLayout.
     */
    private boolean onChangeEmailInputError(MutableLiveData<Integer> emailInputError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1000L;
        }
        return true;
    }

    /**
     * Id 10, bit 0x400: drives only the text of lastNameField.
     */
    private boolean onChangeEmailInputText(MutableLiveData<String> emailInputText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x400L;
        }
        return true;
    }

    /**
     * Id 3, bit 0x8: drives the error icon of emailField and the error text of emailLayout.
     */
    private boolean onChangeCountryCodeInputError(MutableLiveData<Integer> countryCodeInputError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Id 4, bit 0x10: drives only the text of emailField.
     */
    private boolean onChangeCountryCodeInputText(MutableLiveData<String> countryCodeInputText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Id 0, bit 0x1: drives the error icon of phoneField and the error text of phoneLayout.
     */
    private boolean onChangeRegionInputError(MutableLiveData<Integer> regionInputError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Id 6, bit 0x40: drives only the text of phoneField.
     */
    private boolean onChangeRegionInputText(MutableLiveData<String> regionInputText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Id 9, bit 0x200: drives the error icon of firstNameField and the error text of
     * firstNameLayout.
     */
    private boolean onChangeAddressInputError(MutableLiveData<Integer> addressInputError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x200L;
        }
        return true;
    }

    /**
     * Id 13, bit 0x2000: drives only the text of firstNameField.
     */
    private boolean onChangeAddressInputText(MutableLiveData<String> addressInputText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2000L;
        }
        return true;
    }

    /**
     * Id 7, bit 0x80: drives the error icon of codeField and the error text of countryLayout.
     */
    private boolean onChangePhoneInputError(MutableLiveData<Integer> phoneInputError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        return true;
    }

    /**
     * Id 5, bit 0x20: drives only the text of codeField.
     */
    private boolean onChangePhoneInputText(MutableLiveData<String> phoneInputText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Id 14, bit 0x4000: drives the error icon of noteField and the error text of noteLayout.
     */
    private boolean onChangeSecondaryAddressInputError(MutableLiveData<Integer> secondaryAddressInputError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4000L;
        }
        return true;
    }

    /**
     * Id 2, bit 0x4: drives only the text of noteField.
     */
    private boolean onChangeSecondaryAddressInputText(MutableLiveData<String> secondaryAddressInputText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Id 8, bit 0x100: drives the check box state and the visibility of noteLayout together.
     */
    private boolean onChangeUseCurrentLocation(MutableLiveData<Boolean> useCurrentLocation, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        return true;
    }

    public void setViewModel(@Nullable ContactFormViewModel viewModel) {
        // Registering under local id 1 before storing the view model routes its own change
        // notifications to onChangeViewModel. Bit 0x2 then makes the next pass refetch everything
        // that hangs off it, and 17 is the same variable id that setVariable accepts.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // Copying and clearing under the lock means a change that arrives while views are being
        // written sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Every value starts as null, false or 0. A step whose bits are clear leaves its value at
        // this default, and the same mask then also skips the view write that would use it.
        TextInputHelper addressInput = null;
        Integer addressInputA0Value = null;
        String addressInputA1StringValue = null;
        boolean addressInputA0ValueTemp = false;
        TextInputHelper secondaryAddressInput = null;
        Integer secondaryAddressInputA0Value = null;
        String secondaryAddressInputA1StringValue = null;
        boolean secondaryAddressInputA0ValueTemp = false;
        TextInputHelper countryCodeInput = null;
        String countryCodeInputStringValue = null;
        Integer countryCodeInputA0Value = null;
        boolean countryCodeInputA0ValueTemp = false;
        TextInputHelper phoneInput = null;
        String phoneInputA1StringValue = null;
        boolean phoneInputA0ValueTemp = false;
        Integer phoneInputA0Value = null;
        // Read once into a local, so every step in this pass works with the same view model.
        ContactFormViewModel viewModel = this.viewModel;
        TextInputHelper emailInput = null;
        Integer emailInputA0Value = null;
        String emailInputA1StringValue = null;
        boolean emailInputA0ValueTemp = false;
        String countryCodePrefix = null;
        boolean useCurrentLocation = false;
        TextInputHelper regionInput = null;
        Integer regionInputA0Value = null;
        String regionInputA1StringValue = null;
        boolean regionInputA0ValueTemp = false;
        boolean viewModelDefaultCountryCodeIsNull = false;
        String viewModelDefaultCountryCode = null;
        boolean viewModelDefaultCountryCodeIsEmpty = false;
        int viewModelUseCurrentLocationViewVISIBLEViewGONE = 0;

        TextWatcherOne addressInputTextWatcherOne = null;
        TextWatcherTwo secondaryAddressInputTextWatcherTwo = null;
        CheckedListener viewModelCheckedListener = null;
        TextWatcherThree countryCodeInputTextWatcherThree = null;
        FocusListenerOne phoneInputFocusListenerOne = null;
        TextWatcherFour phoneInputTextWatcherFour = null;
        FocusListenerTwo emailInputFocusListenerTwo = null;
        TextWatcherFive emailInputTextWatcherFive = null;
        TextWatcherSix regionInputTextWatcherSix = null;

        // 0xffff covers bits 0 to 15, every bit a change or invalidateAll can set. Each block
        // below fetches its helper when one of its own bits, 0x2 or 0x8000 is set. Example: an
        // email text change sets only 0x400, so only the 0x9402 block runs, and within it only the
        // text read under 0x8402.
        if ((dirtyFlags & 0xffffL) != 0) {
            // 0xa202 is the view model, address error 0x200, address text 0x2000 or a full rebind.
            // The helper is fetched once and shared by the error, listener and text steps that
            // follow.
            if ((dirtyFlags & 0xa202L) != 0) {
                if (viewModel != null) {
                    addressInput = viewModel.getAddressInput();
                }
                long longLiveDataIntegerA0ValueA0TempViewModelAddressInputA0ValueA0Value = dirtyFlags & 0x8202L;
                if (longLiveDataIntegerA0ValueA0TempViewModelAddressInputA0ValueA0Value != 0) {
                    @Nullable LiveData<Integer> addressInputA0 = null;
                    if (addressInput != null) {
                        addressInputA0 = addressInput.getErrorMsg();
                    }
                    // Re-registering id 9 keeps the observation on the error LiveData of the
                    // current helper, so after a view-model swap the new helper's error changes
                    // reach onChangeAddressInputError.
                    updateLiveDataRegistration(9, addressInputA0);
                    if (addressInputA0 != null) {
                        addressInputA0Value = addressInputA0.getValue();
                    }
                    // A present Integer marks an error and later serves as the error text
                    // resource, while null maps to 0 further down.
                    addressInputA0ValueTemp = addressInputA0Value != null;
                    if (longLiveDataIntegerA0ValueA0TempViewModelAddressInputA0ValueA0Value != 0) {
                        // if == null fill 16777216
                        // else fill 33554432
                        if (addressInputA0ValueTemp) {
                            dirtyFlags |= 0x2000000L;
                        } else {
                            dirtyFlags |= 0x1000000L;
                        }
                    }
                }
                // Listeners are rebuilt only when the view model itself changed or on a full
                // rebind. Text and error changes never need new listeners because the wrapper
                // holds the TextInputHelper, not its values.
                if ((dirtyFlags & 0x8002L) != 0) {
                    if (addressInput != null) {
                        if (this.cachedTextWatcherOne == null) {
                            this.cachedTextWatcherOne = new TextWatcherOne();
                        }
                        // bindViewModel points the cached wrapper at this helper and returns it.
                        // With a null helper the guard above leaves the local listener null, so
                        // the view's watcher is cleared while the cached wrapper keeps its
                        // previous helper.
                        addressInputTextWatcherOne = this.cachedTextWatcherOne.bindViewModel(addressInput);
                    }
                }
                // The address text is reread on a view-model change, on a full rebind or on bit
                // 0x2000.
                long longLiveDataStringA1A0ValueA1StringValue = dirtyFlags & 0xa002L;
                if (longLiveDataStringA1A0ValueA1StringValue != 0) {
                    @Nullable LiveData<String> addressInputA1 = null;
                    if (addressInput != null) {
                        addressInputA1 = addressInput.getText();
                    }
                    updateLiveDataRegistration(13, addressInputA1);
                    if (addressInputA1 != null) {
                        addressInputA1StringValue = addressInputA1.getValue();
                    }
                }
            }
            // 0xc006 is secondary address text 0x4 or error 0x4000, plus 0x2 and 0x8000.
            if ((dirtyFlags & 0xc006L) != 0) {
                if (viewModel != null) {
                    secondaryAddressInput = viewModel.getSecondaryAddressInput();
                }
                if ((dirtyFlags & 0x8006L) != 0) {
                    @Nullable LiveData<String> secondaryAddressInputA1 = null;
                    if (secondaryAddressInput != null) {
                        secondaryAddressInputA1 = secondaryAddressInput.getText();
                    }
                    updateLiveDataRegistration(2, secondaryAddressInputA1);
                    if (secondaryAddressInputA1 != null) {
                        secondaryAddressInputA1StringValue = secondaryAddressInputA1.getValue();
                    }
                }
                if ((dirtyFlags & 0x8002L) != 0) {
                    if (secondaryAddressInput != null) {
                        if (this.cachedTextWatcherTwo == null) {
                            this.cachedTextWatcherTwo = new TextWatcherTwo();
                        }
                        secondaryAddressInputTextWatcherTwo = this.cachedTextWatcherTwo.bindViewModel(secondaryAddressInput);
                    }
                }
                long longLiveDataIntegerA0ValueA0TempViewModelSecondaryAddressInputA0ValueA0Value = dirtyFlags & 0xc002L;
                if (longLiveDataIntegerA0ValueA0TempViewModelSecondaryAddressInputA0ValueA0Value != 0) {
                    @Nullable LiveData<Integer> secondaryAddressInputA0 = null;
                    if (secondaryAddressInput != null) {
                        secondaryAddressInputA0 = secondaryAddressInput.getErrorMsg();
                    }
                    // Id 14 holds this error LiveData and id 2 the text LiveData above; both ids
                    // must keep matching the cases in onFieldChange.
                    updateLiveDataRegistration(14, secondaryAddressInputA0);
                    if (secondaryAddressInputA0 != null) {
                        secondaryAddressInputA0Value = secondaryAddressInputA0.getValue();
                    }
                    secondaryAddressInputA0ValueTemp = secondaryAddressInputA0Value != null;
                    if (longLiveDataIntegerA0ValueA0TempViewModelSecondaryAddressInputA0ValueA0Value != 0) {
                        // if == null fill 1048576
                        // else fill 2097152
                        if (secondaryAddressInputA0ValueTemp) {
                            dirtyFlags |= 0x200000L;
                        } else {
                            dirtyFlags |= 0x100000L;
                        }
                    }
                }
            }
            // 0x801a is country code error 0x8 or text 0x10. Each step in a block depends only on
            // the fetched helper, so their order inside the block does not matter.
            if ((dirtyFlags & 0x801aL) != 0) {
                if (viewModel != null) {
                    countryCodeInput = viewModel.getCountryCodeInput();
                }
                long longLiveDataIntegerA0ValueA0TempViewModelCountryCodeInputA0ValueA0Value = dirtyFlags & 0x800aL;
                if (longLiveDataIntegerA0ValueA0TempViewModelCountryCodeInputA0ValueA0Value != 0) {
                    @Nullable LiveData<Integer> countryCodeInputA0 = null;
                    if (countryCodeInput != null) {
                        countryCodeInputA0 = countryCodeInput.getErrorMsg();
                    }
                    updateLiveDataRegistration(3, countryCodeInputA0);
                    if (countryCodeInputA0 != null) {
                        countryCodeInputA0Value = countryCodeInputA0.getValue();
                    }
                    countryCodeInputA0ValueTemp = countryCodeInputA0Value != null;
                    if (longLiveDataIntegerA0ValueA0TempViewModelCountryCodeInputA0ValueA0Value != 0) {
                        // if == null fill 4294967296
                        // else fill 8589934592
                        if (countryCodeInputA0ValueTemp) {
                            dirtyFlags |= 0x200000000L;
                        } else {
                            dirtyFlags |= 0x100000000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x8012L) != 0) {
                    @Nullable LiveData<String> countryCodeInputA1 = null;
                    if (countryCodeInput != null) {
                        countryCodeInputA1 = countryCodeInput.getText();
                    }
                    updateLiveDataRegistration(4, countryCodeInputA1);
                    if (countryCodeInputA1 != null) {
                        countryCodeInputStringValue = countryCodeInputA1.getValue();
                    }
                }
                if ((dirtyFlags & 0x8002L) != 0) {
                    if (countryCodeInput != null) {
                        if (this.cachedTextWatcherThree == null) {
                            this.cachedTextWatcherThree = new TextWatcherThree();
                        }
                        countryCodeInputTextWatcherThree = this.cachedTextWatcherThree.bindViewModel(countryCodeInput);
                    }
                }
            }
            // 0x80a2 is phone text 0x20 or error 0x80. The phone helper gets both a text watcher
            // and a focus listener, and both are later installed on codeField.
            if ((dirtyFlags & 0x80a2L) != 0) {
                if (viewModel != null) {
                    phoneInput = viewModel.getPhoneInput();
                }
                if ((dirtyFlags & 0x8002L) != 0) {
                    if (phoneInput != null) {
                        if (this.cachedTextWatcherFour == null) {
                            this.cachedTextWatcherFour = new TextWatcherFour();
                        }
                        phoneInputTextWatcherFour = this.cachedTextWatcherFour.bindViewModel(phoneInput);
                        if (this.cachedFocusListenerOne == null) {
                            this.cachedFocusListenerOne = new FocusListenerOne();
                        }
                        phoneInputFocusListenerOne = this.cachedFocusListenerOne.bindViewModel(phoneInput);
                    }
                }
                long longLiveDataStringA1A0ValueA1StringValue = dirtyFlags & 0x8022L;
                if (longLiveDataStringA1A0ValueA1StringValue != 0) {
                    @Nullable LiveData<String> phoneInputA1 = null;
                    if (phoneInput != null) {
                        phoneInputA1 = phoneInput.getText();
                    }
                    updateLiveDataRegistration(5, phoneInputA1);
                    if (phoneInputA1 != null) {
                        phoneInputA1StringValue = phoneInputA1.getValue();
                    }
                }
                long longLiveDataIntegerA0ValueA0TempViewModelPhoneInputA0ValueA0Value = dirtyFlags & 0x8082L;
                if (longLiveDataIntegerA0ValueA0TempViewModelPhoneInputA0ValueA0Value != 0) {
                    @Nullable LiveData<Integer> phoneInputA0 = null;
                    if (phoneInput != null) {
                        phoneInputA0 = phoneInput.getErrorMsg();
                    }
                    updateLiveDataRegistration(7, phoneInputA0);
                    if (phoneInputA0 != null) {
                        phoneInputA0Value = phoneInputA0.getValue();
                    }
                    phoneInputA0ValueTemp = phoneInputA0Value != null;
                    if (longLiveDataIntegerA0ValueA0TempViewModelPhoneInputA0ValueA0Value != 0) {
                        // if == null fill 67108864
                        // else fill 134217728
                        if (phoneInputA0ValueTemp) {
                            dirtyFlags |= 0x8000000L;
                        } else {
                            dirtyFlags |= 0x4000000L;
                        }
                    }
                }
            }
            // 0x9402 is email text 0x400 or error 0x1000. Like the phone helper, the email helper
            // gets a watcher and a focus listener, both later installed on lastNameField.
            if ((dirtyFlags & 0x9402L) != 0) {
                if (viewModel != null) {
                    emailInput = viewModel.getEmailInput();
                }
                if ((dirtyFlags & 0x8002L) != 0) {
                    if (emailInput != null) {
                        if (this.cachedTextWatcherFive == null) {
                            this.cachedTextWatcherFive = new TextWatcherFive();
                        }
                        emailInputTextWatcherFive = this.cachedTextWatcherFive.bindViewModel(emailInput);
                        if (this.cachedFocusListenerTwo == null) {
                            this.cachedFocusListenerTwo = new FocusListenerTwo();
                        }
                        emailInputFocusListenerTwo = this.cachedFocusListenerTwo.bindViewModel(emailInput);
                    }
                }
                long longLiveDataStringA1A0ValueA1StringValue = dirtyFlags & 0x8402L;
                if (longLiveDataStringA1A0ValueA1StringValue != 0) {
                    @Nullable LiveData<String> emailInputA1 = null;
                    if (emailInput != null) {
                        emailInputA1 = emailInput.getText();
                    }
                    updateLiveDataRegistration(10, emailInputA1);
                    if (emailInputA1 != null) {
                        emailInputA1StringValue = emailInputA1.getValue();
                    }
                }
                long longLiveDataIntegerA0ValueA0TempViewModelEmailInputA0ValueA0Value = dirtyFlags & 0x9002L;
                if (longLiveDataIntegerA0ValueA0TempViewModelEmailInputA0ValueA0Value != 0) {
                    @Nullable LiveData<Integer> emailInputA0 = null;
                    if (emailInput != null) {
                        emailInputA0 = emailInput.getErrorMsg();
                    }
                    updateLiveDataRegistration(12, emailInputA0);
                    if (emailInputA0 != null) {
                        emailInputA0Value = emailInputA0.getValue();
                    }
                    emailInputA0ValueTemp = emailInputA0Value != null;
                    if (longLiveDataIntegerA0ValueA0TempViewModelEmailInputA0ValueA0Value != 0) {
                        // if == null fill 1073741824
                        // else fill 2147483648
                        if (emailInputA0ValueTemp) {
                            dirtyFlags |= 0x80000000L;
                        } else {
                            dirtyFlags |= 0x40000000L;
                        }
                    }
                }
            }
            // 0x8102 adds the useCurrentLocation bit 0x100. This Boolean LiveData comes straight
            // from the view model, not from a helper.
            long longIntegerA0ValueViewModelViewModelUseCurrentLocationA0ValueA0Value = dirtyFlags & 0x8102L;
            if (longIntegerA0ValueViewModelViewModelUseCurrentLocationA0ValueA0Value != 0) {
                @Nullable LiveData<Boolean> viewModelUseCurrentLocation = null;
                if (viewModel != null) {
                    viewModelUseCurrentLocation = viewModel.getUseCurrentLocation();
                }
                updateLiveDataRegistration(8, viewModelUseCurrentLocation);
                Boolean viewModelUseCurrentLocationA0Value = null;
                if (viewModelUseCurrentLocation != null) {
                    viewModelUseCurrentLocationA0Value = viewModelUseCurrentLocation.getValue();
                }
                // safeUnbox turns a null Boolean into false, so an unset LiveData leaves the box
                // unchecked and the note layout visible.
                useCurrentLocation = ViewDataBinding.safeUnbox(viewModelUseCurrentLocationA0Value);
                if (longIntegerA0ValueViewModelViewModelUseCurrentLocationA0ValueA0Value != 0) {
                    // if false fill 4194304
                    // else fill 8388608
                    if (useCurrentLocation) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // Inverse mapping: true hides noteLayout with GONE, and false shows it.
                if (useCurrentLocation) {
                    viewModelUseCurrentLocationViewVISIBLEViewGONE = View.GONE;
                }
                else {
                    viewModelUseCurrentLocationViewVISIBLEViewGONE = View.VISIBLE;
                }
            }
            // 0x8043 is region error 0x1 or text 0x40.
            if ((dirtyFlags & 0x8043L) != 0) {
                if (viewModel != null) {
                    regionInput = viewModel.getRegionInput();
                }
                long longLiveDataIntegerA0ValueA0TempViewModelRegionInputA0ValueA0Value = dirtyFlags & 0x8003L;
                if (longLiveDataIntegerA0ValueA0TempViewModelRegionInputA0ValueA0Value != 0) {
                    @Nullable LiveData<Integer> regionInputA0 = null;
                    if (regionInput != null) {
                        regionInputA0 = regionInput.getErrorMsg();
                    }
                    updateLiveDataRegistration(0, regionInputA0);
                    if (regionInputA0 != null) {
                        regionInputA0Value = regionInputA0.getValue();
                    }
                    regionInputA0ValueTemp = regionInputA0Value != null;
                    if (longLiveDataIntegerA0ValueA0TempViewModelRegionInputA0ValueA0Value != 0) {
                        // if == null fill 65536
                        // else fill 131072
                        if (regionInputA0ValueTemp) {
                            dirtyFlags |= 0x20000L;
                        } else {
                            dirtyFlags |= 0x10000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x8042L) != 0) {
                    @Nullable LiveData<String> regionInputA1 = null;
                    if (regionInput != null) {
                        regionInputA1 = regionInput.getText();
                    }
                    updateLiveDataRegistration(6, regionInputA1);
                    if (regionInputA1 != null) {
                        regionInputA1StringValue = regionInputA1.getValue();
                    }
                }
                if ((dirtyFlags & 0x8002L) != 0) {
                    if (regionInput != null) {
                        if (this.cachedTextWatcherSix == null) {
                            this.cachedTextWatcherSix = new TextWatcherSix();
                        }
                        regionInputTextWatcherSix = this.cachedTextWatcherSix.bindViewModel(regionInput);
                    }
                }
            }
            // 0x8802 adds the prefix bit 0x800. The String reaches helperText unchanged, and a
            // null value clears it.
            if ((dirtyFlags & 0x8802L) != 0) {
                @Nullable LiveData<String> viewModelCountryCodePrefix = null;
                if (viewModel != null) {
                    viewModelCountryCodePrefix = viewModel.getCountryCodePrefix();
                }
                updateLiveDataRegistration(11, viewModelCountryCodePrefix);
                if (viewModelCountryCodePrefix != null) {
                    countryCodePrefix = viewModelCountryCodePrefix.getValue();
                }
            }
            // The default country code is not LiveData, so nothing observes it, and it is reread
            // only on a view-model change or a full rebind. The CheckedListener is bound here
            // because it wraps the view model itself rather than a helper.
            long longViewModelViewModelDefaultCountryCodeViewModelDefaultCountryCodeEmptyA0TempA0Value = dirtyFlags & 0x8002L;
            if (longViewModelViewModelDefaultCountryCodeViewModelDefaultCountryCodeEmptyA0TempA0Value != 0) {
                if (viewModel != null) {
                    viewModelDefaultCountryCode = viewModel.getDefaultCountryCode();
                    if (this.cachedCheckedListener == null) {
                        this.cachedCheckedListener = new CheckedListener();
                    }
                    viewModelCheckedListener = this.cachedCheckedListener.bindViewModel(viewModel);
                }
                // With a null view model the code stays null, so the field below counts as
                // editable.
                viewModelDefaultCountryCodeIsNull = viewModelDefaultCountryCode == null;
                if (longViewModelViewModelDefaultCountryCodeViewModelDefaultCountryCodeEmptyA0TempA0Value != 0) {
                    // if == null fill 524288
                    // else fill 262144
                    if (viewModelDefaultCountryCodeIsNull) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            }
        }

        // These conversions sit outside the reading block but use the same masks, so they run
        // exactly when their source values were read. Example: a region error LiveData holding a
        // resource Integer yields that resource, while one holding null yields 0 and a false error
        // flag.
        @Nullable Integer regionInputA0ErrorResource = null;
        if ((dirtyFlags & 0x8003L) != 0) {
            regionInputA0ErrorResource = regionInputA0ValueTemp ? regionInputA0Value.intValue() : 0;
        }
        @Nullable Integer secondaryAddressInputA0ErrorResource = null;
        if ((dirtyFlags & 0xc002L) != 0) {
            secondaryAddressInputA0ErrorResource = secondaryAddressInputA0ValueTemp ? secondaryAddressInputA0Value.intValue() : 0;
        }
        @Nullable Integer addressInputA0ErrorResource = null;
        if ((dirtyFlags & 0x8202L) != 0) {
            addressInputA0ErrorResource = addressInputA0ValueTemp ? addressInputA0Value.intValue() : 0;
        }
        @Nullable Integer phoneInputA0ErrorResource = null;
        if ((dirtyFlags & 0x8082L) != 0) {
            phoneInputA0ErrorResource = phoneInputA0ValueTemp ? phoneInputA0Value.intValue() : 0;
        }
        // 0x40000 is set above only for a non-null default code, so isEmpty never runs on null.
        // When 0x8002 is clear neither bit is set, and the flag stays false.
        if ((dirtyFlags & 0x40000L) != 0) {
            if (viewModelDefaultCountryCode != null) {
                viewModelDefaultCountryCodeIsEmpty = viewModelDefaultCountryCode.isEmpty();
            }
        }
        @Nullable Integer emailInputA0ErrorResource = null;
        if ((dirtyFlags & 0x9002L) != 0) {
            emailInputA0ErrorResource = emailInputA0ValueTemp ? emailInputA0Value.intValue() : 0;
        }
        @Nullable Integer countryCodeInputA0ErrorResource = null;
        if ((dirtyFlags & 0x800aL) != 0) {
            countryCodeInputA0ErrorResource = countryCodeInputA0ValueTemp ? countryCodeInputA0Value.intValue() : 0;
        }

        // the field is only editable while the view model has no default country code
        boolean countryCodeEditable = false;
        int lastNameFieldTextColor = 0;
        if ((dirtyFlags & 0x8002L) != 0) {
            // A null or empty default code gives true, which selects colorThemeBlack below; a
            // non-empty code gives false and colorTextDisable.
            countryCodeEditable = viewModelDefaultCountryCodeIsNull || viewModelDefaultCountryCodeIsEmpty;
            if (countryCodeEditable) {
                dirtyFlags |= 0x20000000L;
            } else {
                dirtyFlags |= 0x10000000L;
            }
            // getColorFromResource resolves the color against lastNameField's context.
            lastNameFieldTextColor = ViewDataBinding.getColorFromResource(this.lastNameField,
                    countryCodeEditable ?
                            R.color.colorThemeBlack : R.color.colorTextDisable);
        }

        // The check box state and the note visibility are written together from the single Boolean
        // read above.
        if ((dirtyFlags & 0x8102L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.rememberCheckBox, useCurrentLocation);
            this.noteLayout.setVisibility(viewModelUseCurrentLocationViewVISIBLEViewGONE);
        }

        // Listeners are replaced only under the same 0x8002 mask that bound the wrappers. A null
        // local here therefore means a null helper or view model, and it removes the listener the
        // view had before.
        if ((dirtyFlags & 0x8002L) != 0) {
            // The check box forwards to the view model's onSwitchChanged. With no inverse
            // listener, checking it does not write useCurrentLocation directly.
            CompoundButtonBindingAdapter.setListeners(this.rememberCheckBox,
                    viewModelCheckedListener,
                    (androidx.databinding.InverseBindingListener) null);
            // codeField takes the phone helper's focus listener and text watcher; lastNameField
            // below takes the email helper's.
            this.codeField.setOnFocusChangeListener(phoneInputFocusListenerOne);
            // setTextWatcher installs a TextWatcher that calls only onTextChanged and removes the
            // one installed on the same view by the previous call.
            TextViewBindingAdapter.setTextWatcher(this.firstNameField,
                    (TextViewBindingAdapter.BeforeTextChanged) null,
                    addressInputTextWatcherOne,
                    (TextViewBindingAdapter.AfterTextChanged) null,
                    (androidx.databinding.InverseBindingListener) null);
            TextViewBindingAdapter.setTextWatcher(this.codeField,
                    (TextViewBindingAdapter.BeforeTextChanged) null,
                    phoneInputTextWatcherFour,
                    (TextViewBindingAdapter.AfterTextChanged) null,
                    (androidx.databinding.InverseBindingListener) null);
            // Editability depends only on the default code, so it is applied alongside the
            // listeners. A disabled, unfocusable field still receives its text from setText below.
            this.lastNameField.setClickable(countryCodeEditable);
            this.lastNameField.setEnabled(countryCodeEditable);
            this.lastNameField.setFocusable(countryCodeEditable);
            this.lastNameField.setOnFocusChangeListener(emailInputFocusListenerTwo);
            this.lastNameField.setTextColor(lastNameFieldTextColor);
            TextViewBindingAdapter.setTextWatcher(this.lastNameField,
                    (TextViewBindingAdapter.BeforeTextChanged) null,
                    emailInputTextWatcherFive,
                    (TextViewBindingAdapter.AfterTextChanged) null,
                    (androidx.databinding.InverseBindingListener) null);
            TextViewBindingAdapter.setTextWatcher(this.emailField,
                    (TextViewBindingAdapter.BeforeTextChanged) null,
                    countryCodeInputTextWatcherThree,
                    (TextViewBindingAdapter.AfterTextChanged) null,
                    (androidx.databinding.InverseBindingListener) null);
            TextViewBindingAdapter.setTextWatcher(this.phoneField,
                    (TextViewBindingAdapter.BeforeTextChanged) null,
                    regionInputTextWatcherSix,
                    (TextViewBindingAdapter.AfterTextChanged) null,
                    (androidx.databinding.InverseBindingListener) null);
            TextViewBindingAdapter.setTextWatcher(this.noteField,
                    (TextViewBindingAdapter.BeforeTextChanged) null,
                    secondaryAddressInputTextWatcherTwo,
                    (TextViewBindingAdapter.AfterTextChanged) null,
                    (androidx.databinding.InverseBindingListener) null);
        }

        if ((dirtyFlags & 0x8022L) != 0) {
            // Text is written after the watchers are in place. TextViewBindingAdapter.setText
            // skips text equal to what the view already shows, so text the user typed and the
            // helper echoed back through LiveData does not re-fire the watcher.
            TextViewBindingAdapter.setText(this.codeField, phoneInputA1StringValue);
        }
        if ((dirtyFlags & 0x8042L) != 0) {
            TextViewBindingAdapter.setText(this.phoneField, regionInputA1StringValue);
        }
        if ((dirtyFlags & 0x8802L) != 0) {
            // helperText shows the prefix as plain text, and a null prefix empties it.
            TextViewBindingAdapter.setText(this.helperText, countryCodePrefix);
        }

        if ((dirtyFlags & 0xa002L) != 0) {
            TextViewBindingAdapter.setText(this.firstNameField, addressInputA1StringValue);
        }
        if ((dirtyFlags & 0x8006L) != 0) {
            TextViewBindingAdapter.setText(this.noteField, secondaryAddressInputA1StringValue);
        }
        if ((dirtyFlags & 0x8402L) != 0) {
            TextViewBindingAdapter.setText(this.lastNameField, emailInputA1StringValue);
        }
        if ((dirtyFlags & 0x8012L) != 0) {
            TextViewBindingAdapter.setText(this.emailField, countryCodeInputStringValue);
        }

        if ((dirtyFlags & 0x8202L) != 0) {
            // Each field gets an error-icon flag from whether its error LiveData held a value, and
            // its layout gets the resource or 0. The pairs are firstNameField with firstNameLayout
            // for the address helper, codeField with countryLayout for phone, phoneField with
            // phoneLayout for region, noteField with noteLayout for secondary address,
            // lastNameField with lastNameLayout for email, and emailField with emailLayout for
            // country code.
            BindingAdapters.setErrorIcon(this.firstNameField,
                    addressInputA0ValueTemp,
                    0);
            BindingAdapters.setErrorText(this.firstNameLayout,
                    addressInputA0ErrorResource);
        }
        if ((dirtyFlags & 0x8082L) != 0) {
            BindingAdapters.setErrorIcon(this.codeField,
                    phoneInputA0ValueTemp,
                    0);
            BindingAdapters.setErrorText(this.countryLayout,
                    phoneInputA0ErrorResource);
        }
        if ((dirtyFlags & 0x8003L) != 0) {
            BindingAdapters.setErrorIcon(this.phoneField,
                    regionInputA0ValueTemp,
                    0);
            BindingAdapters.setErrorText(this.phoneLayout,
                    regionInputA0ErrorResource);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            BindingAdapters.setErrorIcon(this.noteField,
                    secondaryAddressInputA0ValueTemp,
                    0);
            BindingAdapters.setErrorText(this.noteLayout,
                    secondaryAddressInputA0ErrorResource);
        }
        if ((dirtyFlags & 0x9002L) != 0) {
            BindingAdapters.setErrorIcon(this.lastNameField,
                    emailInputA0ValueTemp,
                    0);
            BindingAdapters.setErrorText(this.lastNameLayout,
                    emailInputA0ErrorResource);
        }
        if ((dirtyFlags & 0x800aL) != 0) {
            BindingAdapters.setErrorIcon(this.emailField,
                    countryCodeInputA0ValueTemp,
                    0);
            BindingAdapters.setErrorText(this.emailLayout,
                    countryCodeInputA0ErrorResource);
        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 17 is the only variable id handled; any other id returns false, telling the caller the
        // variable was not accepted. A non-null value of another type fails the cast.
        if (17 == variableId) {
            setViewModel((ContactFormViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Forwards check changes to the view model it was last bound to. bindViewModel returns null
     * for a null view model, so the check box then gets no listener.
     */
    public static class CheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
        @Nullable
        private ContactFormViewModel viewModel;

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            this.viewModel.onSwitchChanged(compoundButton, b);
        }
        @Nullable
        public CheckedListener bindViewModel(@Nullable ContactFormViewModel value) {
            this.viewModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }
    }
    /**
     * This wrapper forwards focus changes to a TextInputHelper. It is cached and rebound rather
     * than recreated.
     */
    public static class FocusListenerOne implements View.OnFocusChangeListener {
        /**
         * Holds the phone helper; the wrapper is bound in executeBindings and installed on
         * codeField.
         */
        @Nullable
        private TextInputHelper viewModel;

        @Override
        public void onFocusChange(View view, boolean b) {
            this.viewModel.onFocusChange(view, b);
        }
        /**
         * Stores the value even when it is null but returns null in that case, so the result works
         * directly as no listener.
         */
        @Nullable
        public FocusListenerOne bindViewModel(@Nullable TextInputHelper value) {
            this.viewModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }
    }
    /**
     * Works like FocusListenerOne, but is bound to the email helper and installed on
     * lastNameField.
     */
    public static class FocusListenerTwo implements View.OnFocusChangeListener {
        @Nullable
        private TextInputHelper viewModel;

        @Override
        public void onFocusChange(View view, boolean b) {
            this.viewModel.onFocusChange(view, b);
        }
        @Nullable
        public FocusListenerTwo bindViewModel(@Nullable TextInputHelper value) {
            this.viewModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }
    }
    /**
     * Forwards lastNameField's text changes, with the start, before and count values a TextWatcher
     * reports, to the email helper.
     */
    public static class TextWatcherFive implements TextViewBindingAdapter.OnTextChanged {
        @Nullable
        private TextInputHelper viewModel;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.viewModel.onTextChanged(s,start,before, count);
        }
        /**
         * Returning null for a null helper lets the result be passed as-is to setTextWatcher to
         * mean no watcher.
         */
        @Nullable
        public TextWatcherFive bindViewModel(@Nullable TextInputHelper value) {
            this.viewModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }
    }
    /**
     * Forwards codeField's text changes to the phone helper.
     */
    public static class TextWatcherFour implements TextViewBindingAdapter.OnTextChanged {
        @Nullable
        private TextInputHelper viewModel;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.viewModel.onTextChanged(s,start,before, count);
        }
        @Nullable
        public TextWatcherFour bindViewModel(@Nullable TextInputHelper value) {
            this.viewModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }
    }
    /**
     * Forwards firstNameField's text changes to the address helper.
     */
    public static class TextWatcherOne implements TextViewBindingAdapter.OnTextChanged {
        @Nullable
        private TextInputHelper viewModel;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.viewModel.onTextChanged(s,start,before, count);
        }
        @Nullable
        public TextWatcherOne bindViewModel(@Nullable TextInputHelper value) {
            this.viewModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }
    }
    /**
     * Forwards phoneField's text changes to the region helper.
     */
    public static class TextWatcherSix implements TextViewBindingAdapter.OnTextChanged {
        @Nullable
        private TextInputHelper viewModel;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.viewModel.onTextChanged(s,start,before, count);
        }
        @Nullable
        public TextWatcherSix bindViewModel(@Nullable TextInputHelper value) {
            this.viewModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }
    }
    /**
     * Forwards emailField's text changes to the country code helper.
     */
    public static class TextWatcherThree implements TextViewBindingAdapter.OnTextChanged {
        @Nullable
        private TextInputHelper viewModel;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.viewModel.onTextChanged(s,start,before, count);
        }
        @Nullable
        public TextWatcherThree bindViewModel(@Nullable TextInputHelper value) {
            this.viewModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }
    }
    /**
     * Forwards noteField's text changes to the secondary address helper.
     */
    public static class TextWatcherTwo implements TextViewBindingAdapter.OnTextChanged {
        @Nullable
        private TextInputHelper viewModel;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.viewModel.onTextChanged(s,start,before, count);
        }
        @Nullable
        public TextWatcherTwo bindViewModel(@Nullable TextInputHelper value) {
            this.viewModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }
    }
}
