/*
 * Binds the views of a profile edit form to a BaseProfileViewModel and its LiveData, and sends
 * edits, focus changes and the save click back to that model. Each observed LiveData is registered
 * under a local field id from 0 to 22, and a change to field n sets bit 1<<n in mDirtyFlags, while
 * bit 23 (0x800000) asks for a full rebind. executeBindings takes and clears those flags, reads
 * only the values whose bits are set, adds derived high bits where one value decides whether
 * another is read, and then updates only the views whose masks match. Five small watcher classes
 * forward text edits from the edit texts to the model, and emailField also writes its text back
 * into the model's descriptionText.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.Image;

import callback.ClickListener;
import callback.FocusChangeListener;
import app.util.BindingAdapters;
import app.viewmodel2.BaseProfileViewModel;
import app.viewmodel2.InputViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Extends ProfileFormBinding, which receives the bound views through its constructor, and
 * implements both listener interfaces so that one object answers every click and focus callback,
 * told apart by a numeric source id.
 */
public class ProfileEditBinding2 extends ProfileFormBinding implements ClickListener.Listener, FocusChangeListener.FocusHandler {
    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to their slot in the bindings array, so
     * mapBindings can still locate them by id.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The five watcher fields hold cached instances: each is created on the first bind that needs
     * it and then only re-pointed at the current input model, so later rebinds reuse the same
     * object rather than allocating a new one each pass.
     */
    private SecondaryTextWatcher mSecondaryWatcher;
    private NameTextWatcher mNameWatcher;
    private LocationTextWatcher mLocationWatcher;
    private DescriptionTextWatcher mDescriptionWatcher;
    private ContactTextWatcher mContactWatcher;
    /**
     * Inverse listener for emailField, built once in the constructor and handed to setTextWatcher
     * together with the name watcher.
     */
    private InverseBindingListener mTextCallback;
    // Each bit marks an observed field or a derived expression whose views need rebinding.
    private long mDirtyFlags;
    /**
     * Root CoordinatorLayout taken from slot 0 of the bindings array.
     */
    private final CoordinatorLayout mRootLayout;
    /**
     * These two edit texts are held here, not in the parent, and are filled from slots 16 and 9.
     */
    private final EditText mTitleInput;
    /**
     * Click listener for saveButton; source id 3 reaches onClick.
     */
    private final View.OnClickListener mCallback4;
    private final EditText mDescriptionInput;
    /**
     * Focus listener for nameField; source id 1 reaches onViewFocusChange.
     */
    private final View.OnFocusChangeListener mCallback6;
    /**
     * Focus listener for mTitleInput; source id 2 reaches onViewFocusChange.
     */
    private final View.OnFocusChangeListener mCallback5;

    static {
        // Slots 19 to 22 are found by id rather than by tag, and the constructor reads avatar,
        // name, location and scroll views from exactly those slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_avatar, 19);
        sViewsWithIds.put(R.id.text_name, 20);
        sViewsWithIds.put(R.id.text_location, 21);
        sViewsWithIds.put(R.id.scroll_view, 22);
    }

    /**
     * mapBindings walks root and fills an array of 23 views, bound views by their tags and the
     * others through sViewsWithIds, then hands the array to the private constructor.
     */
    public ProfileEditBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ProfileEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and casts must match the layout; a view of another type in any slot throws
        // ClassCastException here.
        super(bindingComponent, root, 23, (Button) bindings[18], (EditText) bindings[5], (EditText) bindings[12], (NestedScrollView) bindings[4], (ImageView) bindings[7], (CircleImageView) bindings[19], (ProgressBar) bindings[1], (NestedScrollView) bindings[22], (TextView) bindings[10], (TextView) bindings[21], (TextView) bindings[20], (EditText) bindings[14], (TextInputLayout) bindings[13], (TextInputLayout) bindings[15], (TextView) bindings[3], (TextInputLayout) bindings[11], (TextInputLayout) bindings[8], (TextView) bindings[6], (TextView) bindings[17], (TextView) bindings[2]);
        // Two-way path for emailField: reads its current text and stores it in
        // viewModel.descriptionText. With no view model, or a null LiveData, the text is dropped.
        // The setValue notifies field 16, which rebinds emailField with the same text; the
        // adapter's setText leaves an unchanged text alone, which stops the round trip.
        this.mTextCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailField);
                BaseProfileViewModel currentViewModel = viewModel;
                boolean hasViewModel = false;
                if (currentViewModel != null) {
                    hasViewModel = true;
                }

                if (hasViewModel) {
                    MutableLiveData<String> companyName = currentViewModel.descriptionText;

                    if (companyName != null) {
                        companyName.setValue(text);
                    }
                }
            }
        };
        // -1 marks every bit dirty, until invalidateAll at the end replaces it with the single
        // full-rebind bit.
        this.mDirtyFlags = -1L;
        // The tags served only to let mapBindings find each view; clearing them leaves the tag
        // free on every mapped view.
        this.saveButton.setTag((Object) null);
        this.emailField.setTag((Object) null);
        this.nameField.setTag((Object) null);
        this.formScrollView.setTag((Object) null);
        this.avatarImage.setTag((Object) null);
        this.mRootLayout = (CoordinatorLayout) bindings[0];
        this.mRootLayout.setTag((Object) null);
        this.mTitleInput = (EditText) bindings[16];
        this.mTitleInput.setTag((Object) null);
        this.mDescriptionInput = (EditText) bindings[9];
        this.mDescriptionInput.setTag((Object) null);
        this.loadingProgress.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.bioField.setTag((Object) null);
        this.emailLayout.setTag((Object) null);
        this.nameLayout.setTag((Object) null);
        this.errorText.setTag((Object) null);
        this.phoneLayout.setTag((Object) null);
        this.addressLayout.setTag((Object) null);
        this.footerText.setTag((Object) null);
        this.counterText.setTag((Object) null);
        this.actionText.setTag((Object) null);
        // Attaches this binding to root so it can be looked up from the view.
        this.setRootTag(root);
        // The numbers are the source ids passed back to onClick and onViewFocusChange: 3 for the
        // save click, 1 for nameField focus, 2 for mTitleInput focus.
        this.mCallback4 = new ClickListener(this, 3);
        this.mCallback6 = new FocusChangeListener(this, 1);
        this.mCallback5 = new FocusChangeListener(this, 2);
        // Schedules the first full bind, which sets every listener and value.
        this.invalidateAll();
    }

    /**
     * Runs for local field 2, the view model itself. Only fieldId 0, the whole-object
     * notification, is handled: it sets bit 4 (1<<2), which every view-setting mask in
     * executeBindings includes, so every model-dependent value is recomputed. Any other fieldId
     * returns false and asks for no rebind.
     */
    private boolean onChangeViewModel(BaseProfileViewModel viewModel, int fieldId) {
        boolean handled = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return handled;
        } else {
            return false;
        }
    }

    /**
     * All handlers below follow one pattern: for fieldId 0 they set bit 1<<localFieldId under the
     * lock and return true, which makes the framework request a rebind. Here field 15,
     * viewModel.nameText, sets 1<<15 = 32768.
     */
    private boolean onChangeString15(MutableLiveData<String> field, int fieldId) {
        boolean handled = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32768L;
            }

            return handled;
        } else {
            return false;
        }
    }

    /**
     * Field 11, sizeField.enabled: 1<<11 = 2048.
     */
    private boolean onChangeBoolean11(MutableLiveData<Boolean> field, int fieldId) {
        boolean handled = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }

            return handled;
        } else {
            return false;
        }
    }

    /**
     * Field 14, sizeField.text: 1<<14 = 16384.
     */
    private boolean onChangeString14(MutableLiveData<String> field, int fieldId) {
        boolean handled = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16384L;
            }

            return handled;
        } else {
            return false;
        }
    }

    /**
     * Field 16, viewModel.descriptionText, shown in emailField: 1<<16 = 65536.
     */
    private boolean onChangeString16(MutableLiveData<String> field, int fieldId) {
        boolean handled = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 65536L;
            }

            return handled;
        } else {
            return false;
        }
    }

    /**
     * Field 17, viewModel.currencySymbol: 1<<17 = 131072.
     */
    private boolean onChangeString17(MutableLiveData<String> field, int fieldId) {
        boolean handled = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 131072L;
            }

            return handled;
        } else {
            return false;
        }
    }

    /**
     * Field 5, viewModel.isFormInvalid: 1<<5 = 32.
     */
    private boolean onChangeBoolean5(MutableLiveData<Boolean> field, int fieldId) {
        boolean handled = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }

            return handled;
        } else {
            return false;
        }
    }

    /**
     * Field 0, viewModel.isLoading, which gates the title error: 1<<0 = 1.
     */
    private boolean onChangeBoolean0(MutableLiveData<Boolean> field, int fieldId) {
        boolean handled = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return handled;
        } else {
            return false;
        }
    }

    /**
     * Field 3, titleField.enabled: 1<<3 = 8.
     */
    private boolean onChangeBoolean3(MutableLiveData<Boolean> field, int fieldId) {
        boolean handled = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return handled;
        } else {
            return false;
        }
    }

    /**
     * Field 10, titleField.quantity, the title error message: 1<<10 = 1024.
     */
    private boolean onChangeInteger10(MutableLiveData<Integer> field, int fieldId) {
        boolean handled = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }

            return handled;
        } else {
            return false;
        }
    }

    /**
     * Field 12, titleField.text: 1<<12 = 4096.
     */
    private boolean onChangeString12(MutableLiveData<String> field, int fieldId) {
        boolean handled = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4096L;
            }

            return handled;
        } else {
            return false;
        }
    }

    /**
     * Field 20, priceField.enabled: 1<<20 = 1048576.
     */
    private boolean onChangeBoolean20(MutableLiveData<Boolean> field, int fieldId) {
        boolean handled = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1048576L;
            }

            return handled;
        } else {
            return false;
        }
    }

    /**
     * Field 6, priceField.text: 1<<6 = 64.
     */
    private boolean onChangeString6(MutableLiveData<String> field, int fieldId) {
        boolean handled = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }

            return handled;
        } else {
            return false;
        }
    }

    /**
     * Field 1, viewModel.hasUnsavedChanges: 1<<1 = 2.
     */
    private boolean onChangeBoolean1(MutableLiveData<Boolean> field, int fieldId) {
        boolean handled = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return handled;
        } else {
            return false;
        }
    }

    /**
     * Field 8, viewModel.isFlagTwoLive: 1<<8 = 256.
     */
    private boolean onChangeLiveBoolean8(LiveData<Boolean> field, int fieldId) {
        boolean handled = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }

            return handled;
        } else {
            return false;
        }
    }

    /**
     * Field 21, viewModel.isFlagOneLive: 1<<21 = 2097152.
     */
    private boolean onChangeLiveBoolean21(LiveData<Boolean> field, int fieldId) {
        boolean handled = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2097152L;
            }

            return handled;
        } else {
            return false;
        }
    }

    /**
     * Field 13, viewModel.isSaving, which gates the location error: 1<<13 = 8192.
     */
    private boolean onChangeBoolean13(MutableLiveData<Boolean> field, int fieldId) {
        boolean handled = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8192L;
            }

            return handled;
        } else {
            return false;
        }
    }

    /**
     * Field 7, descriptionField.enabled: 1<<7 = 128.
     */
    private boolean onChangeBoolean7(MutableLiveData<Boolean> field, int fieldId) {
        boolean handled = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }

            return handled;
        } else {
            return false;
        }
    }

    /**
     * Field 22, descriptionField.quantity, the location error message: 1<<22 = 4194304.
     */
    private boolean onChangeInteger22(MutableLiveData<Integer> field, int fieldId) {
        boolean handled = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4194304L;
            }

            return handled;
        } else {
            return false;
        }
    }

    /**
     * Field 19, descriptionField.text: 1<<19 = 524288.
     */
    private boolean onChangeString19(MutableLiveData<String> field, int fieldId) {
        boolean handled = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 524288L;
            }

            return handled;
        } else {
            return false;
        }
    }

    /**
     * Field 9, viewModel.isCategorySelectedLive: 1<<9 = 512.
     */
    private boolean onChangeLiveBoolean9(LiveData<Boolean> field, int fieldId) {
        boolean handled = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }

            return handled;
        } else {
            return false;
        }
    }

    /**
     * Field 4, viewModel.loading: 1<<4 = 16.
     */
    private boolean onChangeBoolean4(MutableLiveData<Boolean> field, int fieldId) {
        boolean handled = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }

            return handled;
        } else {
            return false;
        }
    }

    /**
     * Field 18, viewModel.textLength: 1<<18 = 262144.
     */
    private boolean onChangeInteger18(MutableLiveData<Integer> field, int fieldId) {
        boolean handled = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 262144L;
            }

            return handled;
        } else {
            return false;
        }
    }

    /**
     * True while any bit is set. executeBindings clears the field at its start, so this turns
     * false as soon as a pass begins, unless a change arrives during it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Overwrites any pending bits with bit 23 alone rather than OR-ing it in. Every view-setting
     * mask includes 0x800000, so this one bit rebinds every view and re-registers every LiveData.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8388608L;
        }

        this.requestRebind();
    }

    /**
     * Routes a change by the local field id it was registered under; each cast matches the type
     * passed to the registration call for that id in executeBindings. An id outside 0 to 22
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeBoolean0((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return this.onChangeBoolean1((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return this.onChangeViewModel((BaseProfileViewModel) object, fieldId);
            case 3:
                return this.onChangeBoolean3((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return this.onChangeBoolean4((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return this.onChangeBoolean5((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return this.onChangeString6((MutableLiveData<String>) object, fieldId);
            case 7:
                return this.onChangeBoolean7((MutableLiveData<Boolean>) object, fieldId);
            case 8:
                return this.onChangeLiveBoolean8((LiveData<Boolean>) object, fieldId);
            case 9:
                return this.onChangeLiveBoolean9((LiveData<Boolean>) object, fieldId);
            case 10:
                return this.onChangeInteger10((MutableLiveData<Integer>) object, fieldId);
            case 11:
                return this.onChangeBoolean11((MutableLiveData<Boolean>) object, fieldId);
            case 12:
                return this.onChangeString12((MutableLiveData<String>) object, fieldId);
            case 13:
                return this.onChangeBoolean13((MutableLiveData<Boolean>) object, fieldId);
            case 14:
                return this.onChangeString14((MutableLiveData<String>) object, fieldId);
            case 15:
                return this.onChangeString15((MutableLiveData<String>) object, fieldId);
            case 16:
                return this.onChangeString16((MutableLiveData<String>) object, fieldId);
            case 17:
                return this.onChangeString17((MutableLiveData<String>) object, fieldId);
            case 18:
                return this.onChangeInteger18((MutableLiveData<Integer>) object, fieldId);
            case 19:
                return this.onChangeString19((MutableLiveData<String>) object, fieldId);
            case 20:
                return this.onChangeBoolean20((MutableLiveData<Boolean>) object, fieldId);
            case 21:
                return this.onChangeLiveBoolean21((LiveData<Boolean>) object, fieldId);
            case 22:
                return this.onChangeInteger22((MutableLiveData<Integer>) object, fieldId);
        }

        return false;
    }

    /**
     * 17 is the variable id for viewModel; any other id is left unhandled and returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (17 == variableId) {
            this.setViewModel((BaseProfileViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Moves the observation under local field 2 from the old model to the new one, stores it, and
     * marks bit 4 so every expression that reads the model is recomputed. Property 17 is then
     * announced as changed and a rebind is requested. A null model is accepted: every derived
     * value then falls back to null, false or 0.
     */
    @Override
    public void setViewModel(BaseProfileViewModel viewModel) {
        this.updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Source 1 is nameField and goes to onLocationFocusChanged; source 2 is mTitleInput and goes
     * to onTitleFocusChanged; any other id does nothing. Without a view model both calls are
     * skipped.
     */
    @Override
    public final void onViewFocusChange(int sourceId, View view, boolean hasFocus) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                BaseProfileViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onTitleFocusChanged(hasFocus);
                }
            }
        } else {
            BaseProfileViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onLocationFocusChanged(hasFocus);
            }
        }
    }

    /**
     * Only the save button uses this click handler (id 3), so sourceId is not checked. Without a
     * view model the click does nothing.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        BaseProfileViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onSubmitClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a LiveData change that lands during this pass sets
        // a fresh bit and schedules another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // One read of the field for the whole pass, so every expression in it sees the same model.
        BaseProfileViewModel viewModel = this.viewModel;

        // Only on a full rebind, this adds one of two high branch bits according to whether the
        // application's reference list has entries; the avatar visibility further down reads the
        // list again on its own.
        long referenceFlags = dirtyFlags & 0x800000L;
        if (referenceFlags != 0L && referenceFlags != 0L) {
            dirtyFlags |= HomifyApp.getReferenceList().size() > 0 ? 549755813888L : 274877906944L;
        }

        // Each local below is either computed in the large block or reset to null, false or 0, so
        // every path leaves all of them assigned before the view updates.
        boolean locationError;
        int descriptionErrorRes;
        String secondaryText;
        int titleNoteVisibility;
        int progressVisibility;
        Image image;
        Drawable buttonBackground;
        int titleTextColor;
        LocationTextWatcher locationWatcher;
        String messageText;
        Boolean descriptionShowError;
        int secondaryErrorRes;
        DescriptionTextWatcher descriptionWatcher;
        String titleText;
        NameTextWatcher nameWatcher;
        InputViewModel locationInput;
        String companyNameText;
        SecondaryTextWatcher secondaryWatcher;
        Boolean secondaryShowError;
        boolean titleError;
        ContactTextWatcher titleWatcher;
        int countTextColor;
        String infoText;
        InputViewModel titleInput;
        int containerColorRes;
        String countText;
        int minHintTextColor;
        String descriptionText;
        String locationText;
        boolean titleEnabled;
        // Bits 0 to 23 cover every field plus the full-rebind bit. With none of them set there is
        // nothing to recompute, and the else branch gives every local its neutral value.
        if ((0xffffffL & dirtyFlags) != 0L) {
            // 0x80140d is bit 23 plus bits 0, 2, 3, 10 and 12: isLoading, the model, and
            // titleField's enabled, quantity and text. titleField is looked up only when one of
            // them changed.
            if ((0x80140dL & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    titleInput = viewModel.titleField;
                } else {
                    titleInput = null;
                }

                // titleError is titleField.enabled unboxed, with null counting as false. It picks
                // a derived bit: 0x200000000 when true, which triggers the isLoading read further
                // down, or 0x100000000 when false.
                long titleErrorFlags = dirtyFlags & 0x80040dL;
                if (titleErrorFlags != 0L) {
                    LiveData<Boolean> showError;
                    if (titleInput != null) {
                        showError = titleInput.enabled;
                    } else {
                        showError = null;
                    }
                    // Registering under id 3 moves the observer to the current titleField's
                    // LiveData, or drops it when that is null.
                    this.updateLiveDataRegistration(3, showError);
                    titleError = ViewDataBinding.safeUnbox(showError != null ? showError.getValue() : null);
                    if (titleErrorFlags != 0L) {
                        if (titleError) {
                            dirtyFlags |= 0x200000000L;
                        } else {
                            dirtyFlags |= 0x100000000L;
                        }
                    }
                } else {
                    titleError = false;
                }

                // The text is read only when titleField.text or the model changed; otherwise
                // titleText stays null and is not used, because the setText on mTitleInput checks
                // the same mask 0x801004.
                if ((dirtyFlags & 0x801004L) != 0L) {
                    LiveData<String> text;
                    if (titleInput != null) {
                        text = titleInput.text;
                    } else {
                        text = null;
                    }
                    this.updateLiveDataRegistration(12, text);
                    if (text != null) {
                        titleText = text.getValue();
                    } else {
                        titleText = null;
                    }
                } else {
                    titleText = null;
                }

                // Watchers are re-pointed only when the model changed or on a full rebind, and
                // only for a non-null input; the cached instance is reused.
                if ((dirtyFlags & 0x800004L) != 0L && titleInput != null) {
                    ContactTextWatcher watcher = this.mContactWatcher;
                    if (watcher == null) {
                        watcher = new ContactTextWatcher();
                        this.mContactWatcher = watcher;
                    }
                    titleWatcher = watcher.bind(titleInput);
                } else {
                    titleWatcher = null;
                }
            } else {
                titleInput = null;
                titleText = null;
                titleError = false;
                titleWatcher = null;
            }

            // hasUnsavedChanges drives mTitleInput. True makes it clickable, enabled, focusable
            // and colorBlack, and shows counterText (0, VISIBLE). False or null greys it with
            // colorTextDisable and hides counterText (8, GONE).
            long titleEnabledFlags = dirtyFlags & 0x800006L;
            if (titleEnabledFlags != 0L) {
                LiveData<Boolean> enabled;
                if (viewModel != null) {
                    enabled = viewModel.hasUnsavedChanges;
                } else {
                    enabled = null;
                }
                this.updateLiveDataRegistration(1, enabled);
                titleEnabled = ViewDataBinding.safeUnbox(enabled != null ? enabled.getValue() : null);
                if (titleEnabledFlags != 0L) {
                    long colorFlags;
                    long visibilityFlags;
                    if (titleEnabled) {
                        colorFlags = dirtyFlags | 0x2000000000L;
                        visibilityFlags = 2199023255552L;
                    } else {
                        colorFlags = dirtyFlags | 0x1000000000L;
                        visibilityFlags = 1099511627776L;
                    }
                    dirtyFlags = colorFlags | visibilityFlags;
                }
                titleTextColor = ViewDataBinding.getColorFromResource(this.mTitleInput,
                        titleEnabled ? R.color.colorBlack : R.color.colorTextDisable);
                if (!titleEnabled) {
                    titleNoteVisibility = 8;
                } else {
                    titleNoteVisibility = 0;
                }
            } else {
                titleEnabled = false;
                titleTextColor = 0;
                titleNoteVisibility = 0;
            }

            // loading shows loadingProgress when true (0, VISIBLE) and hides it when false or null
            // (8, GONE).
            long loadingFlags = dirtyFlags & 0x800014L;
            if (loadingFlags != 0L) {
                LiveData<Boolean> loading;
                if (viewModel != null) {
                    loading = viewModel.loading;
                } else {
                    loading = null;
                }
                this.updateLiveDataRegistration(4, loading);
                boolean isLoading = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
                if (loadingFlags != 0L) {
                    dirtyFlags |= isLoading ? 33554432L : 16777216L;
                }
                if (!isLoading) {
                    progressVisibility = 8;
                } else {
                    progressVisibility = 0;
                }
            } else {
                progressVisibility = 0;
            }

            // NameTextWatcher wraps the model itself rather than an InputViewModel and ends up on
            // emailField. locationData is read as a plain Image field, not LiveData, so the avatar
            // changes only on a model change or a full rebind.
            if ((dirtyFlags & 0x800004L) != 0L && viewModel != null) {
                NameTextWatcher watcher = this.mNameWatcher;
                if (watcher == null) {
                    watcher = new NameTextWatcher();
                    this.mNameWatcher = watcher;
                }
                nameWatcher = watcher.bind(viewModel);
                image = viewModel.locationData;
            } else {
                nameWatcher = null;
                image = null;
            }

            // 0xc82084 is bits 2 and 23 plus bits 7, 13, 19 and 22: descriptionField's enabled,
            // text and quantity, and isSaving. Each of these needs descriptionField, which feeds
            // nameField and phoneLayout.
            if ((dirtyFlags & 0xc82084L) != 0L) {
                if (viewModel != null) {
                    locationInput = viewModel.descriptionField;
                } else {
                    locationInput = null;
                }

                // Mirrors titleError: descriptionField.enabled sets locationError, and when it is
                // true the bit 0x8000000 causes isSaving to be read further down.
                long locationErrorFlags = dirtyFlags & 0xc02084L;
                if (locationErrorFlags != 0L) {
                    LiveData<Boolean> showError;
                    if (locationInput != null) {
                        showError = locationInput.enabled;
                    } else {
                        showError = null;
                    }
                    this.updateLiveDataRegistration(7, showError);
                    locationError = ViewDataBinding.safeUnbox(showError != null ? showError.getValue() : null);
                    if (locationErrorFlags != 0L) {
                        if (locationError) {
                            dirtyFlags |= 0x8000000L;
                        } else {
                            dirtyFlags |= 0x4000000L;
                        }
                    }
                } else {
                    locationError = false;
                }

                if ((dirtyFlags & 0x800004L) != 0L && locationInput != null) {
                    LocationTextWatcher watcher = this.mLocationWatcher;
                    if (watcher == null) {
                        watcher = new LocationTextWatcher();
                        this.mLocationWatcher = watcher;
                    }
                    locationWatcher = watcher.bind(locationInput);
                } else {
                    locationWatcher = null;
                }

                // descriptionField.text becomes the text of nameField.
                if ((dirtyFlags & 0x880004L) != 0L) {
                    LiveData<String> text;
                    if (locationInput != null) {
                        text = locationInput.text;
                    } else {
                        text = null;
                    }
                    this.updateLiveDataRegistration(19, text);
                    if (text != null) {
                        locationText = text.getValue();
                    } else {
                        locationText = null;
                    }
                } else {
                    locationText = null;
                }
            } else {
                locationText = null;
                locationInput = null;
                locationWatcher = null;
                locationError = false;
            }

            // isFormInvalid picks the saveButton background: disabled_button when true,
            // green_button when false or null. The drawable is loaded through AppCompatResources
            // using the button's own context.
            long submitFlags = dirtyFlags & 0x800024L;
            if (submitFlags != 0L) {
                LiveData<Boolean> disabled;
                if (viewModel != null) {
                    disabled = viewModel.isFormInvalid;
                } else {
                    disabled = null;
                }
                this.updateLiveDataRegistration(5, disabled);
                boolean isDisabled = ViewDataBinding.safeUnbox(disabled != null ? disabled.getValue() : null);
                if (submitFlags != 0L) {
                    dirtyFlags |= isDisabled ? 562949953421312L : 281474976710656L;
                }

                Context context;
                int drawableRes;
                if (isDisabled) {
                    context = this.saveButton.getContext();
                    drawableRes = R.drawable.disabled_button;
                } else {
                    context = this.saveButton.getContext();
                    drawableRes = R.drawable.green_button;
                }

                buttonBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, drawableRes);
            } else {
                buttonBackground = null;
            }

            // isFlagTwoLive colours footerText: colorRed when true, colorGray when false or null.
            long countColorFlags = dirtyFlags & 0x800104L;
            if (countColorFlags != 0L) {
                LiveData<Boolean> countError;
                if (viewModel != null) {
                    countError = viewModel.isFlagTwoLive;
                } else {
                    countError = null;
                }
                this.updateLiveDataRegistration(8, countError);
                boolean isError = ViewDataBinding.safeUnbox(countError != null ? countError.getValue() : null);
                if (countColorFlags != 0L) {
                    dirtyFlags |= isError ? 35184372088832L : 17592186044416L;
                }
                countTextColor = isError ? ViewDataBinding.getColorFromResource(this.footerText, R.color.colorRed)
                        : ViewDataBinding.getColorFromResource(this.footerText, R.color.colorGray);
            } else {
                countTextColor = 0;
            }

            // isCategorySelectedLive picks the stroke colour for formScrollView: colorRed when
            // true, colorGray otherwise. The resource id is passed on to setStrokeColor, not a
            // resolved colour.
            long containerColorFlags = dirtyFlags & 0x800204L;
            if (containerColorFlags != 0L) {
                LiveData<Boolean> containerError;
                if (viewModel != null) {
                    containerError = viewModel.isCategorySelectedLive;
                } else {
                    containerError = null;
                }
                this.updateLiveDataRegistration(9, containerError);
                boolean isError = ViewDataBinding.safeUnbox(containerError != null ? containerError.getValue() : null);
                if (containerColorFlags != 0L) {
                    dirtyFlags |= isError ? 8796093022208L : 4398046511104L;
                }
                if (isError) {
                    containerColorRes = R.color.colorRed;
                } else {
                    containerColorRes = R.color.colorGray;
                }
            } else {
                containerColorRes = 0;
            }

            // viewModel.nameText becomes the text of actionText.
            if ((0x808004L & dirtyFlags) != 0L) {
                LiveData<String> message;
                if (viewModel != null) {
                    message = viewModel.nameText;
                } else {
                    message = null;
                }
                this.updateLiveDataRegistration(15, message);
                if (message != null) {
                    messageText = message.getValue();
                } else {
                    messageText = null;
                }
            } else {
                messageText = null;
            }

            // viewModel.descriptionText fills emailField; the inverse listener writes user edits
            // back to this same LiveData.
            if ((dirtyFlags & 0x810004L) != 0L) {
                LiveData<String> companyName;
                if (viewModel != null) {
                    companyName = viewModel.descriptionText;
                } else {
                    companyName = null;
                }
                this.updateLiveDataRegistration(16, companyName);
                if (companyName != null) {
                    companyNameText = companyName.getValue();
                } else {
                    companyNameText = null;
                }
            } else {
                companyNameText = null;
            }

            // viewModel.currencySymbol becomes the text of the titleText view.
            if ((dirtyFlags & 0x820004L) != 0L) {
                LiveData<String> info;
                if (viewModel != null) {
                    info = viewModel.currencySymbol;
                } else {
                    info = null;
                }
                this.updateLiveDataRegistration(17, info);
                if (info != null) {
                    infoText = info.getValue();
                } else {
                    infoText = null;
                }
            } else {
                infoText = null;
            }

            // textLength is formatted into the msg_text_count string for footerText. A missing
            // LiveData or a null value still reaches String.format, as a null argument.
            if ((dirtyFlags & 0x840004L) != 0L) {
                LiveData<Integer> characterCount;
                if (viewModel != null) {
                    characterCount = viewModel.textLength;
                } else {
                    characterCount = null;
                }
                this.updateLiveDataRegistration(18, characterCount);
                Integer count = characterCount != null ? characterCount.getValue() : null;
                countText = String.format(this.footerText.getResources().getString(R.string.msg_text_count), count);
            } else {
                countText = null;
            }

            // 0x900044 is bits 2 and 23 plus bits 6 and 20, priceField's text and enabled.
            // priceField feeds mDescriptionInput and addressLayout.
            if ((0x900044L & dirtyFlags) != 0L) {
                InputViewModel descriptionInput;
                if (viewModel != null) {
                    descriptionInput = viewModel.priceField;
                } else {
                    descriptionInput = null;
                }

                if ((0x800044L & dirtyFlags) != 0L) {
                    LiveData<String> text;
                    if (descriptionInput != null) {
                        text = descriptionInput.text;
                    } else {
                        text = null;
                    }
                    this.updateLiveDataRegistration(6, text);
                    if (text != null) {
                        descriptionText = text.getValue();
                    } else {
                        descriptionText = null;
                    }
                } else {
                    descriptionText = null;
                }

                if ((dirtyFlags & 0x800004L) != 0L && descriptionInput != null) {
                    DescriptionTextWatcher watcher = this.mDescriptionWatcher;
                    if (watcher == null) {
                        watcher = new DescriptionTextWatcher();
                        this.mDescriptionWatcher = watcher;
                    }
                    descriptionWatcher = watcher.bind(descriptionInput);
                } else {
                    descriptionWatcher = null;
                }

                // priceField.enabled true selects the mandatory_field error text; false or null
                // gives 0. The boxed value itself is kept for setErrorIcon, so null is passed
                // through there unchanged.
                long descriptionErrorFlags = dirtyFlags & 0x900004L;
                if (descriptionErrorFlags != 0L) {
                    LiveData<Boolean> showError;
                    if (descriptionInput != null) {
                        showError = descriptionInput.enabled;
                    } else {
                        showError = null;
                    }
                    this.updateLiveDataRegistration(20, showError);
                    if (showError != null) {
                        descriptionShowError = showError.getValue();
                    } else {
                        descriptionShowError = null;
                    }
                    boolean hasError = ViewDataBinding.safeUnbox(descriptionShowError);
                    if (descriptionErrorFlags != 0L) {
                        dirtyFlags |= hasError ? 34359738368L : 17179869184L;
                    }
                    if (hasError) {
                        descriptionErrorRes = R.string.mandatory_field;
                    } else {
                        descriptionErrorRes = 0;
                    }
                } else {
                    descriptionShowError = null;
                    descriptionErrorRes = 0;
                }
            } else {
                descriptionShowError = null;
                descriptionErrorRes = 0;
                descriptionText = null;
                descriptionWatcher = null;
            }

            // isFlagOneLive colours errorText, the view that holds the min hint: colorRed when
            // true, colorGray otherwise.
            long minHintFlags = dirtyFlags & 0xa00004L;
            if (minHintFlags != 0L) {
                LiveData<Boolean> minHintError;
                if (viewModel != null) {
                    minHintError = viewModel.isFlagOneLive;
                } else {
                    minHintError = null;
                }
                this.updateLiveDataRegistration(21, minHintError);
                boolean isError = ViewDataBinding.safeUnbox(minHintError != null ? minHintError.getValue() : null);
                if (minHintFlags != 0L) {
                    dirtyFlags |= isError ? 536870912L : 268435456L;
                }

                TextView view;
                int colorRes;
                if (isError) {
                    view = this.errorText;
                    colorRes = R.color.colorRed;
                } else {
                    view = this.errorText;
                    colorRes = R.color.colorGray;
                }

                minHintTextColor = ViewDataBinding.getColorFromResource(view, colorRes);
            } else {
                minHintTextColor = 0;
            }

            // 0x804804 is bits 2 and 23 plus bits 11 and 14, sizeField's enabled and text.
            // sizeField drives bioField and emailLayout under the same mandatory_field rule as
            // priceField.
            if ((dirtyFlags & 0x804804L) != 0L) {
                InputViewModel secondaryInput;
                if (viewModel != null) {
                    secondaryInput = viewModel.sizeField;
                } else {
                    secondaryInput = null;
                }

                if ((dirtyFlags & 0x800004L) != 0L && secondaryInput != null) {
                    SecondaryTextWatcher watcher = this.mSecondaryWatcher;
                    if (watcher == null) {
                        watcher = new SecondaryTextWatcher();
                        this.mSecondaryWatcher = watcher;
                    }
                    secondaryWatcher = watcher.bind(secondaryInput);
                } else {
                    secondaryWatcher = null;
                }

                long secondaryErrorFlags = dirtyFlags & 0x800804L;
                if (secondaryErrorFlags != 0L) {
                    LiveData<Boolean> showError;
                    if (secondaryInput != null) {
                        showError = secondaryInput.enabled;
                    } else {
                        showError = null;
                    }
                    this.updateLiveDataRegistration(11, showError);
                    if (showError != null) {
                        secondaryShowError = showError.getValue();
                    } else {
                        secondaryShowError = null;
                    }
                    boolean hasError = ViewDataBinding.safeUnbox(secondaryShowError);
                    if (secondaryErrorFlags != 0L) {
                        dirtyFlags |= hasError ? 2147483648L : 1073741824L;
                    }
                    if (hasError) {
                        secondaryErrorRes = R.string.mandatory_field;
                    } else {
                        secondaryErrorRes = 0;
                    }
                } else {
                    secondaryShowError = null;
                    secondaryErrorRes = 0;
                }

                if ((dirtyFlags & 0x804004L) != 0L) {
                    LiveData<String> text;
                    if (secondaryInput != null) {
                        text = secondaryInput.text;
                    } else {
                        text = null;
                    }
                    this.updateLiveDataRegistration(14, text);
                    if (text != null) {
                        secondaryText = text.getValue();
                    } else {
                        secondaryText = null;
                    }
                } else {
                    secondaryText = null;
                }
            } else {
                secondaryWatcher = null;
                secondaryErrorRes = 0;
                secondaryText = null;
                secondaryShowError = null;
            }
        } else {
            titleEnabled = false;
            buttonBackground = null;
            secondaryWatcher = null;
            companyNameText = null;
            locationText = null;
            nameWatcher = null;
            titleWatcher = null;
            titleInput = null;
            descriptionWatcher = null;
            image = null;
            locationInput = null;
            locationWatcher = null;
            messageText = null;
            countTextColor = 0;
            secondaryErrorRes = 0;
            countText = null;
            minHintTextColor = 0;
            secondaryShowError = null;
            secondaryText = null;
            infoText = null;
            descriptionShowError = null;
            descriptionText = null;
            titleError = false;
            containerColorRes = 0;
            titleText = null;
            locationError = false;
            descriptionErrorRes = 0;
            progressVisibility = 0;
            titleTextColor = 0;
            titleNoteVisibility = 0;
        }

        // showTitleError is built in two steps. First, only when titleError set bit 0x200000000,
        // it is the inverse of isLoading, with null counting as false, so a null isLoading shows
        // the error. Second, a false titleError forces it false. Example: enabled true and
        // isLoading false gives true; enabled true and isLoading true gives false.
        boolean showTitleError;
        if ((dirtyFlags & 0x200000000L) != 0L) {
            LiveData<Boolean> errorHidden;
            if (viewModel != null) {
                errorHidden = viewModel.isLoading;
            } else {
                errorHidden = null;
            }
            this.updateLiveDataRegistration(0, errorHidden);
            showTitleError = !ViewDataBinding.safeUnbox(errorHidden != null ? errorHidden.getValue() : null);
        } else {
            showTitleError = false;
        }

        // The same two steps for the location error, using descriptionField.enabled and isSaving,
        // which is registered under field 13.
        boolean showLocationError;
        if ((dirtyFlags & 0x8000000L) != 0L) {
            LiveData<Boolean> errorHidden;
            if (viewModel != null) {
                errorHidden = viewModel.isSaving;
            } else {
                errorHidden = null;
            }
            this.updateLiveDataRegistration(13, errorHidden);
            showLocationError = !ViewDataBinding.safeUnbox(errorHidden != null ? errorHidden.getValue() : null);
        } else {
            showLocationError = false;
        }

        // Picking bit 0x800000000000 here is what lets descriptionField.quantity be read as the
        // error message; while showLocationError is false that message stays null.
        long locationStateFlags = dirtyFlags & 0xc02084L;
        if (locationStateFlags != 0L) {
            if (!locationError) {
                showLocationError = false;
            }
            if (locationStateFlags != 0L) {
                if (showLocationError) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
        } else {
            showLocationError = false;
        }

        // Likewise, bit 0x8000000000000 gates the read of titleField.quantity.
        long titleStateFlags = dirtyFlags & 0x80040dL;
        if (titleStateFlags != 0L) {
            if (!titleError) {
                showTitleError = false;
            }
            if (titleStateFlags != 0L) {
                if (showTitleError) {
                    dirtyFlags |= 0x8000000000000L;
                } else {
                    dirtyFlags |= 0x4000000000000L;
                }
            }
        } else {
            showTitleError = false;
        }

        // The message is a boxed Integer taken from titleField.quantity and handed as-is to
        // setErrorText on nameLayout.
        Integer titleErrorMessage;
        if ((dirtyFlags & 0x8000000000000L) != 0L) {
            LiveData<Integer> errorMessage;
            if (titleInput != null) {
                errorMessage = titleInput.quantity;
            } else {
                errorMessage = null;
            }
            this.updateLiveDataRegistration(10, errorMessage);
            if (errorMessage != null) {
                titleErrorMessage = errorMessage.getValue();
            } else {
                titleErrorMessage = null;
            }
        } else {
            titleErrorMessage = null;
        }

        // Same for the location error: descriptionField.quantity is registered under field 22 and
        // is later passed to phoneLayout.
        Integer locationErrorMessage;
        if ((dirtyFlags & 0x800000000000L) != 0L) {
            LiveData<Integer> errorMessage;
            if (locationInput != null) {
                errorMessage = locationInput.quantity;
            } else {
                errorMessage = null;
            }
            this.updateLiveDataRegistration(22, errorMessage);
            if (errorMessage != null) {
                locationErrorMessage = errorMessage.getValue();
            } else {
                locationErrorMessage = null;
            }
        } else {
            locationErrorMessage = null;
        }

        // These masks are the same ones that decided each error flag. A message survives only when
        // one of its bits changed and its error is showing; otherwise null is kept.
        // locationBindState is 0 when no location bit is set and nonzero otherwise.
        long locationBindFlags = dirtyFlags & 0xc02084L;
        int locationBindState = locationBindFlags < 0L ? -1 : locationBindFlags == 0L ? 0 : 1;
        if (locationBindState == 0 || !showLocationError) {
            locationErrorMessage = null;
        }
        long titleBindFlags = dirtyFlags & 0x80040dL;
        if (titleBindFlags == 0L || !showTitleError) {
            titleErrorMessage = null;
        }

        // Applies the background chosen from isFormInvalid.
        if ((dirtyFlags & 0x800024L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.saveButton, buttonBackground);
        }

        // Full rebind only. These listeners and the hint depend on no field, so they are set once
        // per full bind. avatarImage is visible only while the reference list has entries, and the
        // hint is label_min_hint formatted with 140.
        if ((dirtyFlags & 0x800000L) != 0L) {
            this.saveButton.setOnClickListener(this.mCallback4);
            this.nameField.setOnFocusChangeListener(this.mCallback6);
            this.avatarImage.setVisibility(HomifyApp.getReferenceList().size() > 0 ? View.VISIBLE : View.GONE);
            this.mTitleInput.setOnFocusChangeListener(this.mCallback5);
            TextView minHintView = this.errorText;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(minHintView, String.format(minHintView.getResources().getString(R.string.label_min_hint), 140));
        }

        // Changes to descriptionText or the model refresh emailField.
        if ((dirtyFlags & 0x810004L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailField, companyNameText);
        }

        // Watchers are reattached only on a model change or a full rebind. emailField also gets
        // the inverse listener so its edits reach descriptionText. A null watcher here comes from
        // a null model or a null input.
        if ((dirtyFlags & 0x800004L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailField, null, nameWatcher, null, this.mTextCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameField, null, locationWatcher, null, null);
            BindingAdapters.loadImage(this.avatarImage, image, R.drawable.professional_thumbnail_placeholder);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mTitleInput, null, titleWatcher, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mDescriptionInput, null, descriptionWatcher, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.bioField, null, secondaryWatcher, null, null);
        }

        // descriptionField.text, or the model, refreshes nameField.
        if ((0x880004L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameField, locationText);
        }

        // 0x802084 covers isSaving, descriptionField.enabled and the model, but not quantity (bit
        // 22), because the message does not affect the icon or whether the error is enabled.
        if ((0x802084L & dirtyFlags) != 0L) {
            BindingAdapters.setErrorIcon(this.nameField, showLocationError, 0);
            this.phoneLayout.setErrorEnabled(showLocationError);
        }

        // Sends the stroke colour id chosen from isCategorySelectedLive to formScrollView.
        if ((0x800204L & dirtyFlags) != 0L) {
            BindingAdapters.setStrokeColor(this.formScrollView, containerColorRes);
        }

        // Four properties of mTitleInput and the visibility of counterText all follow
        // hasUnsavedChanges.
        if ((dirtyFlags & 0x800006L) != 0L) {
            this.mTitleInput.setClickable(titleEnabled);
            this.mTitleInput.setEnabled(titleEnabled);
            this.mTitleInput.setFocusable(titleEnabled);
            this.mTitleInput.setTextColor(titleTextColor);
            this.counterText.setVisibility(titleNoteVisibility);
        }

        // titleField.text, or the model, refreshes mTitleInput.
        if ((dirtyFlags & 0x801004L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleInput, titleText);
        }

        // 0x80000d covers isLoading, titleField.enabled and the model, and leaves out quantity and
        // text.
        if ((0x80000dL & dirtyFlags) != 0L) {
            BindingAdapters.setErrorIcon(this.mTitleInput, showTitleError, 0);
            this.nameLayout.setErrorEnabled(showTitleError);
        }

        // priceField.text, or the model, refreshes mDescriptionInput.
        if ((0x800044L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDescriptionInput, descriptionText);
        }

        // The boxed descriptionShowError is passed, so null reaches setErrorIcon when there is no
        // priceField or no value.
        if ((0x900004L & dirtyFlags) != 0L) {
            BindingAdapters.setErrorIcon(this.mDescriptionInput, descriptionShowError, 0);
            BindingAdapters.setErrorText(this.addressLayout, descriptionErrorRes);
        }

        // Applies the visibility from loading to loadingProgress.
        if ((dirtyFlags & 0x800014L) != 0L) {
            this.loadingProgress.setVisibility(progressVisibility);
        }

        // currencySymbol, or the model, refreshes the titleText view.
        if ((0x820004L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, infoText);
        }

        // sizeField.text, or the model, refreshes bioField.
        if ((0x804004L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bioField, secondaryText);
        }

        // sizeField.enabled sets the error icon on bioField and the mandatory_field text, or 0, on
        // emailLayout.
        if ((0x800804L & dirtyFlags) != 0L) {
            BindingAdapters.setErrorIcon(this.bioField, secondaryShowError, 0);
            BindingAdapters.setErrorText(this.emailLayout, secondaryErrorRes);
        }

        // Runs whenever any title-error bit changed, so a hidden error sends null and clears the
        // message on nameLayout.
        if (titleBindFlags != 0L) {
            BindingAdapters.setErrorText(this.nameLayout, titleErrorMessage);
        }

        // Applies the colour from isFlagOneLive to errorText.
        if ((0xa00004L & dirtyFlags) != 0L) {
            this.errorText.setTextColor(minHintTextColor);
        }

        // Runs whenever any location-error bit changed; a hidden error sends null to phoneLayout.
        if (locationBindState != 0) {
            BindingAdapters.setErrorText(this.phoneLayout, locationErrorMessage);
        }

        // Refreshes the formatted count on footerText.
        if ((0x840004L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, countText);
        }

        // Applies the colour from isFlagTwoLive to footerText.
        if ((0x800104L & dirtyFlags) != 0L) {
            this.footerText.setTextColor(countTextColor);
        }

        // nameText, or the model, refreshes actionText.
        if ((dirtyFlags & 0x808004L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, messageText);
        }
    }

    /**
     * Forwards edits in mTitleInput to titleField's onTextChanged. bind stores the model and
     * returns this, or null for a null model so the view gets no watcher. onTextChanged calls the
     * stored model directly, so it must only run after a bind with a non-null model.
     */
    public static class ContactTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private InputViewModel viewModel;

        public ContactTextWatcher bind(InputViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            this.viewModel.onTextChanged(text, start, before, count);
        }
    }

    /**
     * Forwards edits in mDescriptionInput to priceField's onTextChanged, with the same bind rule.
     */
    public static class DescriptionTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private InputViewModel viewModel;

        public DescriptionTextWatcher bind(InputViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            this.viewModel.onTextChanged(text, start, before, count);
        }
    }

    /**
     * Forwards edits in nameField to descriptionField's onTextChanged, with the same bind rule.
     */
    public static class LocationTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private InputViewModel viewModel;

        public LocationTextWatcher bind(InputViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            this.viewModel.onTextChanged(text, start, before, count);
        }
    }

    /**
     * Forwards edits in emailField to the model's own onDescriptionTextChanged rather than to an
     * InputViewModel; the inverse listener on the same view also stores the text in
     * descriptionText.
     */
    public static class NameTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private BaseProfileViewModel viewModel;

        public NameTextWatcher bind(BaseProfileViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            this.viewModel.onDescriptionTextChanged(text, start, before, count);
        }
    }

    /**
     * Forwards edits in bioField to sizeField's onTextChanged, with the same bind rule.
     */
    public static class SecondaryTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private InputViewModel viewModel;

        public SecondaryTextWatcher bind(InputViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            this.viewModel.onTextChanged(text, start, before, count);
        }
    }
}
