/*
 * Binds the professional detail screen to a ProjectViewModel, filling an avatar, two chips, three
 * texts and an image from the view model's LiveData. setDetailViewModel registers the view model
 * itself as observed field 1. Each binding pass then re-registers the ten LiveData it reads as
 * fields 0 and 2 to 10. Every field's change callback sets the bit 1 shifted left by its field id,
 * and 0x800 stands for a full rebind. executeBindings snapshots those bits, reads only the
 * LiveData whose own bit, view-model bit or full-rebind bit is set, and writes each resulting
 * value to its view.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.BindingAdapters;
import app.viewmodel2.ProjectViewModel;

import com.google.android.material.chip.Chip;
import com.online.homify.R;
import com.online.homify.model.Image;
import com.online.homify.views.other.ExpandButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfessionalDetailBinding extends SearchResultsBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only views without a binding tag need an ID entry here. Slots 1 to 8 and 10 are found by tag
     * instead. Slot 9 is the included contact-buttons layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.call_buttons, 9);
        sViewsWithIds.put(R.id.scroll, 11);
        sViewsWithIds.put(R.id.professional_button, 12);
        sViewsWithIds.put(R.id.read_more, 13);
        sViewsWithIds.put(R.id.more, 14);
        sViewsWithIds.put(R.id.similar, 15);
        sViewsWithIds.put(R.id.comment, 16);
        sViewsWithIds.put(R.id.comments_rv, 17);
    }
    /**
     * Bit n marks local field n as changed: 0x1 placeholderRes, 0x2 the view model, 0x4
     * spaceCategory, 0x8 avatar, 0x10 hasSpaceCategory, 0x20 hasStyle, 0x40 description, 0x80
     * style, 0x100 title, 0x200 image, 0x400 professionalName. 0x800 forces a full rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private final IncludedProfileBinding includedProfile;
    @NonNull
    private final LinearLayout contentLayout;

    public ProfessionalDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root at index 0 plus the indices 1 to 17 cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ProfessionalDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 local fields: the view model and the ten LiveData it exposes, numbered as in
        // onFieldChange.
        super(bindingComponent, root, 11
            , (CircleImageView) bindings[6]
            , bindings[9] != null ? ContactButtonsBinding.bind((View) bindings[9]) : null
            , (Chip) bindings[4]
            , (Chip) bindings[5]
            , (Button) bindings[16]
            , (RecyclerView) bindings[17]
            , (FrameLayout) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[12]
            , (ExpandButton) bindings[13]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (NestedScrollView) bindings[11]
            , (FrameLayout) bindings[15]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.avatarImage.setTag(null);
        this.chipFirst.setTag(null);
        this.chipSecond.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Like the contact buttons, the included profile layout is wrapped only when its slot is
        // filled, and is null otherwise.
        this.includedProfile = bindings[10] != null ? IncludedProfileBinding.bind((View) bindings[10]) : null;
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.iconImage.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit. Every mask in executeBindings contains 0x800, so the
            // first pass reads every LiveData and writes every bound view.
            mDirtyFlags = 0x800L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id stores nothing and is reported as false.
        if (17 == variableId) {
            setDetailViewModel((ProjectViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDetailViewModel(@Nullable ProjectViewModel DetailViewModel) {
        // Observes the view model as field 1, dropping any previous registration. The LiveData
        // inside it are registered during executeBindings, not here.
        updateRegistration(1, DetailViewModel);
        this.viewModel = DetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Setting bit 0x2 alone is enough to refresh everything, because every read mask in
        // executeBindings includes 0x2.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the field id used in the corresponding updateLiveDataRegistration or
        // updateRegistration call. Ids outside 0 to 10 are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlaceholderRes((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModel((ProjectViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelChipFirst((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelAvatarImage((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelChipFirstVisible((androidx.lifecycle.LiveData) object, fieldId);
            case 5 :
                return onChangeViewModelChipSecondVisible((androidx.lifecycle.LiveData) object, fieldId);
            case 6 :
                return onChangeViewModelDescription((androidx.lifecycle.LiveData) object, fieldId);
            case 7 :
                return onChangeViewModelChipSecond((androidx.lifecycle.LiveData) object, fieldId);
            case 8 :
                return onChangeViewModelCountLabel((androidx.lifecycle.LiveData) object, fieldId);
            case 9 :
                return onChangeViewModelImage((androidx.lifecycle.LiveData) object, fieldId);
            case 10 :
                return onChangeViewModelSubtitle((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ProjectViewModel ViewModel, int fieldId) {
        // Only a whole-object change, fieldId 0, marks the view model dirty. A single property
        // change on it returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Bit 0x8 set here is part of mask 0x80a, the only mask that reloads the avatar.
     */
    private boolean onChangeViewModelAvatarImage(androidx.lifecycle.LiveData<Image> ViewModelAvatarImage, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeViewModelChipFirst(androidx.lifecycle.LiveData<String> ViewModelChipFirst, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeViewModelChipFirstVisible(androidx.lifecycle.LiveData<Boolean> ViewModelChipFirstVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeViewModelDescription(androidx.lifecycle.LiveData<Spanned> ViewModelDescription, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Bit 0x1 is part of mask 0xa03, so a new placeholder reloads the icon image together with its
     * image.
     */
    private boolean onChangeViewModelPlaceholderRes(androidx.lifecycle.LiveData<Integer> ViewModelPlaceholderRes, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelSubtitle(androidx.lifecycle.LiveData<String> ViewModelSubtitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
    }

    private boolean onChangeViewModelImage(androidx.lifecycle.LiveData<Image> ViewModelImage, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }

    private boolean onChangeViewModelChipSecond(androidx.lifecycle.LiveData<String> ViewModelChipSecond, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    private boolean onChangeViewModelChipSecondVisible(androidx.lifecycle.LiveData<Boolean> ViewModelChipSecondVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    private boolean onChangeViewModelCountLabel(androidx.lifecycle.LiveData<String> ViewModelCountLabel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long localBindingDirtyFlags;
        synchronized(this) {
            // The copy and reset happen in one locked step, so changes that arrive during the pass
            // set bits for the next pass.
            localBindingDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ProjectViewModel viewModel = this.viewModel;
        int placeholderResValue;
        String chipSecondValue;
        String countLabelValue;
        Image imageValue;
        String chipFirstValue;
        int chipFirstVisibility;
        String subtitleValue;
        int chipSecondVisibility;
        Image avatarImageValue;
        Spanned descriptionValue;

        // 0xfff covers all field bits and the full-rebind bit. When none of them is set, every
        // value keeps a default and no write below runs, because each write mask lies inside
        // 0xfff.
        if ((0xfffL & localBindingDirtyFlags) != 0L) {
            // 0xa03 joins the placeholderRes, view-model, image and full-rebind bits, because the
            // icon is loaded from the image and the placeholder together. Example: a change to
            // image alone sets 0x200, which passes this mask but fails 0x806, so only the icon is
            // reloaded.
            if ((localBindingDirtyFlags & 0xa03L) != 0L) {
                LiveData placeholderResData;
                LiveData imageData;
                if (viewModel != null) {
                    placeholderResData = viewModel.placeholderRes;
                    imageData = viewModel.image;
                } else {
                    placeholderResData = null;
                    imageData = null;
                }
                // Re-registering on each pass moves the observers onto whatever LiveData the
                // current view model holds. Passing null unregisters the field, so a replaced or
                // cleared view model stops delivering old updates.
                updateLiveDataRegistration(0, placeholderResData);
                updateLiveDataRegistration(9, imageData);
                Integer placeholderRes = placeholderResData != null ? (Integer) placeholderResData.getValue() : null;
                if (imageData != null) {
                    imageValue = (Image) imageData.getValue();
                } else {
                    imageValue = null;
                }
                // safeUnbox turns a missing placeholder value into 0.
                placeholderResValue = ViewDataBinding.safeUnbox(placeholderRes);
            } else {
                placeholderResValue = 0;
                imageValue = null;
            }
            if ((localBindingDirtyFlags & 0x806L) != 0L) {
                LiveData chipFirstData;
                if (viewModel != null) {
                    chipFirstData = viewModel.spaceCategory;
                } else {
                    chipFirstData = null;
                }
                updateLiveDataRegistration(2, chipFirstData);
                if (chipFirstData != null) {
                    chipFirstValue = (String) chipFirstData.getValue();
                } else {
                    chipFirstValue = null;
                }
            } else {
                chipFirstValue = null;
            }
            if ((localBindingDirtyFlags & 0x80aL) != 0L) {
                LiveData avatarImageData;
                if (viewModel != null) {
                    avatarImageData = viewModel.avatar;
                } else {
                    avatarImageData = null;
                }
                updateLiveDataRegistration(3, avatarImageData);
                if (avatarImageData != null) {
                    avatarImageValue = (Image) avatarImageData.getValue();
                } else {
                    avatarImageValue = null;
                }
            } else {
                avatarImageValue = null;
            }
            long chipFirstVisibleFlags = localBindingDirtyFlags & 0x812L;
            if (chipFirstVisibleFlags != 0L) {
                LiveData chipFirstVisibleData;
                if (viewModel != null) {
                    chipFirstVisibleData = viewModel.hasSpaceCategory;
                } else {
                    chipFirstVisibleData = null;
                }
                updateLiveDataRegistration(4, chipFirstVisibleData);
                // A null LiveData or a null value unboxes to false, which hides both the first
                // chip and titleText.
                boolean chipFirstVisible = ViewDataBinding.safeUnbox(chipFirstVisibleData != null ? (Boolean) chipFirstVisibleData.getValue() : null);
                if (chipFirstVisibleFlags != 0L) {
                    localBindingDirtyFlags |= chipFirstVisible ? 8192L : 4096L;
                }
                if (!chipFirstVisible) {
                    chipFirstVisibility = View.GONE;
                } else {
                    chipFirstVisibility = View.VISIBLE;
                }
            } else {
                // This default is never written to a view, because the visibility write below uses
                // the same mask 0x812.
                chipFirstVisibility = View.VISIBLE;
            }
            long chipSecondVisibleFlags = localBindingDirtyFlags & 0x822L;
            if (chipSecondVisibleFlags != 0L) {
                LiveData chipSecondVisibleData;
                if (viewModel != null) {
                    chipSecondVisibleData = viewModel.hasStyle;
                } else {
                    chipSecondVisibleData = null;
                }
                updateLiveDataRegistration(5, chipSecondVisibleData);
                // As with the first chip, a null LiveData or a null value unboxes to false, so the
                // second chip stays hidden unless hasStyle holds true.
                boolean chipSecondVisible = ViewDataBinding.safeUnbox(chipSecondVisibleData != null ? (Boolean) chipSecondVisibleData.getValue() : null);
                if (chipSecondVisibleFlags != 0L) {
                    localBindingDirtyFlags |= chipSecondVisible ? 32768L : 16384L;
                }
                if (chipSecondVisible) {
                    chipSecondVisibility = View.VISIBLE;
                } else {
                    chipSecondVisibility = View.GONE;
                }
            } else {
                chipSecondVisibility = View.VISIBLE;
            }
            // titleText gets its text from description, whose bit 0x40 is tested here together
            // with the view-model and full-rebind bits.
            if ((localBindingDirtyFlags & 0x842L) != 0L) {
                LiveData descriptionData;
                if (viewModel != null) {
                    descriptionData = viewModel.description;
                } else {
                    descriptionData = null;
                }
                updateLiveDataRegistration(6, descriptionData);
                if (descriptionData != null) {
                    descriptionValue = (Spanned) descriptionData.getValue();
                } else {
                    descriptionValue = null;
                }
            } else {
                descriptionValue = null;
            }
            if ((localBindingDirtyFlags & 0x882L) != 0L) {
                LiveData chipSecondData;
                if (viewModel != null) {
                    chipSecondData = viewModel.style;
                } else {
                    chipSecondData = null;
                }
                updateLiveDataRegistration(7, chipSecondData);
                if (chipSecondData != null) {
                    chipSecondValue = (String) chipSecondData.getValue();
                } else {
                    chipSecondValue = null;
                }
            } else {
                chipSecondValue = null;
            }
            // countText is filled from the view model's title LiveData, which is observed as field
            // 8, bit 0x100.
            if ((localBindingDirtyFlags & 0x902L) != 0L) {
                LiveData countLabelData;
                if (viewModel != null) {
                    countLabelData = viewModel.title;
                } else {
                    countLabelData = null;
                }
                updateLiveDataRegistration(8, countLabelData);
                if (countLabelData != null) {
                    countLabelValue = (String) countLabelData.getValue();
                } else {
                    countLabelValue = null;
                }
            } else {
                countLabelValue = null;
            }
            // subtitleText is filled from professionalName, observed as field 10, bit 0x400.
            if ((localBindingDirtyFlags & 0xc02L) != 0L) {
                LiveData subtitleData;
                if (viewModel != null) {
                    subtitleData = viewModel.professionalName;
                } else {
                    subtitleData = null;
                }
                updateLiveDataRegistration(10, subtitleData);
                if (subtitleData != null) {
                    subtitleValue = (String) subtitleData.getValue();
                } else {
                    subtitleValue = null;
                }
            } else {
                subtitleValue = null;
            }
        } else {
            // These defaults apply when no tracked bit is set. None of them reaches a view, since
            // every write below needs a bit inside 0xfff.
            chipSecondVisibility = View.VISIBLE;
            placeholderResValue = 0;
            chipFirstValue = null;
            descriptionValue = null;
            subtitleValue = null;
            chipFirstVisibility = View.VISIBLE;
            avatarImageValue = null;
            chipSecondValue = null;
            imageValue = null;
            countLabelValue = null;
        }

        if ((localBindingDirtyFlags & 0x80aL) != 0L) {
            // The placeholder drawable is fixed here. Only the avatar image comes from the view
            // model.
            BindingAdapters.loadAvatar(this.avatarImage, avatarImageValue, R.drawable.avatar_placeholder);
        }
        if ((localBindingDirtyFlags & 0x806L) != 0L) {
            TextViewBindingAdapter.setText(this.chipFirst, chipFirstValue);
        }
        // the first chip and the description share one visibility flag
        if ((localBindingDirtyFlags & 0x812L) != 0L) {
            // Both views react to hasSpaceCategory, so changing field 4 shows or hides them
            // together.
            this.chipFirst.setVisibility(chipFirstVisibility);
            this.titleText.setVisibility(chipFirstVisibility);
        }
        if ((localBindingDirtyFlags & 0x882L) != 0L) {
            TextViewBindingAdapter.setText(this.chipSecond, chipSecondValue);
        }
        if ((0x822L & localBindingDirtyFlags) != 0L) {
            this.chipSecond.setVisibility(chipSecondVisibility);
        }
        if ((0x842L & localBindingDirtyFlags) != 0L) {
            // The description value is Spanned, so its formatting spans reach titleText along with
            // the text.
            TextViewBindingAdapter.setText(this.titleText, descriptionValue);
        }
        if ((0xc02L & localBindingDirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
        }
        if ((localBindingDirtyFlags & 0xa03L) != 0L) {
            // loadImage receives the image and its placeholder in one call, which is why both
            // share the 0xa03 mask. When placeholderRes has no value, 0 is passed.
            BindingAdapters.loadImage(this.iconImage, imageValue, placeholderResValue);
        }
        if ((localBindingDirtyFlags & 0x902L) != 0L) {
            TextViewBindingAdapter.setText(this.countText, countLabelValue);
        }
    }
}
