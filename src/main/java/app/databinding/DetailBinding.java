/*
 * Binds a location filter screen to a LocationFilterViewModel and a click listener. The model
 * supplies the city name through LiveData, a default city, a maximum distance, a radius and an
 * initialization state, and one listener is shared by five clickable views. Setters and change
 * callbacks only OR bits into mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits, derives the view values from the current
 * model, and writes only to views whose source bits are set. Bit 0x1 tracks the model, 0x2 the
 * city LiveData, 0x4 the listener and 0x8 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel2.LocationFilterViewModel;

public class DetailBinding extends SeekBarDialogBinding  {

    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that carry an id but no binding expression; tv_title goes to slot 9 of the
     * ten-slot array built in the public constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.online.homify.R.id.tv_title, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DetailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a ten-slot array, which the private
        // constructor casts into typed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindingObjects) {
        // Passes 2 as the count of watched observables: the view model and the city LiveData,
        // which match the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindingObjects[5]
            , (android.widget.EditText) bindingObjects[3]
            , (android.widget.ImageView) bindingObjects[4]
            , (android.widget.ImageView) bindingObjects[2]
            , (android.widget.SeekBar) bindingObjects[7]
            , (android.widget.TextView) bindingObjects[6]
            , (android.widget.TextView) bindingObjects[8]
            , (android.widget.TextView) bindingObjects[9]
            , (android.view.View) bindingObjects[1]
            );
        this.actionButton.setTag(null);
        this.nameInput.setTag(null);
        this.closeIcon.setTag(null);
        this.infoIcon.setTag(null);
        // Slot 0 is the root layout, which has no field in the parent binding and so is kept here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindingObjects[0];
        this.mboundView0.setTag(null);
        this.seekBar.setTag(null);
        this.textView.setTag(null);
        this.textView2.setTag(null);
        this.view2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass after construction runs a full
        // executeBindings.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit is set; taking the lock pairs this read with
        // the writers on other threads.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the bits: 0x8 alone matches the 0xb, 9 and 0xc masks in
                // executeBindings, so every view group is rewritten.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable changes; local field 0 is the model registered in
        // setViewModel and 1 is the city LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LocationFilterViewModel) object, fieldId);
            case 1 :
                return onChangeTitle((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(LocationFilterViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole object changed; notices for single properties return false
        // and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(MutableLiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 17 carries the view model and 5 the click listener; any other id returns
        // false, so the caller knows the value was not taken.
        switch(variableId) {
            case 17 :
                setViewModel((LocationFilterViewModel) variable);
                return true;
            case 5 :
                setClickHandler((android.view.View.OnClickListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setClickHandler(View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        // Reports the same id 5 that setVariable uses, then queues the rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setViewModel(LocationFilterViewModel ViewModel) {
        // Registers the model at local field 0 before storing it, so that later whole-object
        // change notices reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes and clears the bits in one locked step, so a change that arrives during the
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LocationFilterViewModel viewModel = this.viewModel;
        View.OnClickListener clickHandler = this.clickHandler;
        long noDistanceFlag = 8192L;
        int goneVisibility = 8;
        Integer distance = null;
        int actionButtonVisibility = 0;
        // 0xb combines the model, city LiveData and full-invalidate bits, which drive the name
        // text and the action button.
        long titleFlags = dirtyFlags & 0xbL;
        String name;
        boolean nameUnchanged;
        int distanceIsNull;
        int distanceNotNull;
        int distanceVisibility;
        String distanceText;
        int closeIconVisibility;
        bind: {
            if (titleFlags != 0L) {
                String initialName;
                LiveData nameData;
                if (viewModel != null) {
                    initialName = viewModel.getDefaultCity();
                    nameData = viewModel.getCityLiveData();
                } else {
                    initialName = null;
                    nameData = null;
                }
                // Registering on every pass keeps the observer on whichever LiveData the current
                // model returns, so a new value sets bit 0x2 through onChangeTitle.
                updateLiveDataRegistration(1, nameData);
                if (nameData != null) {
                    name = (String) nameData.getValue();
                } else {
                    name = null;
                }
                // A null name counts as changed, even when the default city is also null.
                if (name != null) {
                    nameUnchanged = name.equals(initialName);
                } else {
                    nameUnchanged = false;
                }
                if (titleFlags != 0L) {
                    if (nameUnchanged) {
                        // 0x200 records that the name equals the default and 0x100 that it
                        // differs; later steps test these bits instead of comparing again.
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // Distance, close icon and seek bar values depend only on the model or a full
                // invalidate, not on the city LiveData.
                long viewModelFlags = dirtyFlags & 9L;
                if (viewModelFlags != 0L) {
                    boolean closeVisible;
                    if (viewModel != null) {
                        closeVisible = viewModel.isInitialized();
                        distance = viewModel.getMaxResults();
                    } else {
                        distance = null;
                        closeVisible = false;
                    }
                    if (viewModelFlags != 0L) {
                        dirtyFlags |= closeVisible ? 32768L : 16384L;
                    }
                    // 0 and 8 are View.VISIBLE and View.GONE.
                    closeIconVisibility = closeVisible ? 0 : 8;
                    if (distance == null) {
                        distanceIsNull = 1;
                    } else {
                        distanceIsNull = 0;
                    }
                    if (distance != null) {
                        distanceNotNull = 1;
                    } else {
                        distanceNotNull = 0;
                    }
                    // Formats the distance into the no_km string resource whether or not the
                    // distance is null.
                    distanceText = String.format(textView2.getResources().getString(com.online.homify.R.string.no_km), distance);
                    if ((dirtyFlags & 0x200L) != 0L) {
                        if (distanceIsNull != 0) {
                            dirtyFlags |= 0x20L;
                        } else {
                            dirtyFlags |= 0x10L;
                        }
                    }
                    if ((dirtyFlags & 9L) != 0L) {
                        if (distanceIsNull != 0) {
                            dirtyFlags |= 0x2000L;
                        } else {
                            dirtyFlags |= 0x1000L;
                        }
                    }
                    if ((dirtyFlags & 9L) != 0L) {
                        if (distanceNotNull != 0) {
                            dirtyFlags |= 0x80L;
                        } else {
                            dirtyFlags |= 0x40L;
                        }
                    }
                    if (distanceIsNull != 0) {
                        distanceVisibility = 8;
                    } else {
                        distanceVisibility = 0;
                    }
                    // Leaving the labelled block here skips the zero defaults below, which apply
                    // when only the city LiveData changed or no name source changed.
                    break bind;
                }
                distanceText = null;
            } else {
                distanceText = null;
                name = null;
                nameUnchanged = false;
            }
            closeIconVisibility = 0;
            distanceVisibility = 0;
            distanceIsNull = 0;
            distanceNotNull = 0;
        }
        int progressFromDistance;
        // 0x280 means the name matches its default or the distance is non-null; the distance is
        // read again so this step has a value even when the distance branch above did not run.
        if ((dirtyFlags & 0x280L) != 0L) {
            if (viewModel != null) {
                distance = viewModel.getMaxResults();
            }
            long nameUnchangedFlags = dirtyFlags & 0x200L;
            if (nameUnchangedFlags != 0L) {
                if (distance == null) {
                    distanceIsNull = 1;
                } else {
                    distanceIsNull = 0;
                }
                if (nameUnchangedFlags != 0L) {
                    if (distanceIsNull != 0) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 9L) != 0L) {
                    dirtyFlags |= distanceIsNull == 0 ? 4096L : noDistanceFlag;
                }
            }
            if ((dirtyFlags & 0x80L) != 0L) {
                // The seek bar moves in steps of five units: a distance of 25 gives progress 5,
                // and 23 gives 4 by integer division.
                progressFromDistance = safeUnbox(distance) / 5;
            } else {
                progressFromDistance = 0;
            }
        } else {
            progressFromDistance = 0;
        }
        // With no distance the seek bar shows 1, otherwise the divided distance; progress is only
        // computed when the model or full-invalidate bit is set.
        int progress = (dirtyFlags & 9L) != 0L ? safeUnbox(Integer.valueOf(distanceNotNull == 0 ? 1 : progressFromDistance)) : 0;
        // The action button is hidden while name and distance still match their initial values.
        int unchanged;
        // 0x10 is set only when the name matches and the distance is non-null; unchanged becomes 1
        // when that distance equals the model's radius, e.g. distance 10 and radius 10.
        if ((dirtyFlags & 0x10L) != 0L) {
            int initialDistance = viewModel != null ? viewModel.getRadius() : 0;
            if (safeUnbox(distance) == initialDistance) {
                unchanged = 1;
            } else {
                unchanged = 0;
            }
        } else {
            unchanged = 0;
        }
        // A matching name with no distance also counts as unchanged; without 0x200 the name
        // differs, so unchanged is forced to 0.
        if ((dirtyFlags & 0x200L) != 0L) {
            if (distanceIsNull != 0) {
                unchanged = 1;
            }
        } else {
            unchanged = 0;
        }
        long bindFlags = dirtyFlags & 0xbL;
        if (bindFlags != 0L) {
            // A name that differs from the default always shows the button, whatever the distance
            // comparison gave.
            if (!nameUnchanged) {
                unchanged = 0;
            }
            if (bindFlags != 0L) {
                dirtyFlags |= unchanged != 0 ? 2048L : 1024L;
            }
            // Example: the name equals the default city and distance 10 equals radius 10, so the
            // button is GONE; changing either one shows it.
            actionButtonVisibility = unchanged == 0 ? 0 : goneVisibility;
        }
        // 0xc means the listener changed or a full invalidate; all five views get the same
        // listener, which may be null.
        if ((0xcL & dirtyFlags) != 0L) {
            this.actionButton.setOnClickListener(clickHandler);
            this.nameInput.setOnClickListener(clickHandler);
            this.closeIcon.setOnClickListener(clickHandler);
            this.infoIcon.setOnClickListener(clickHandler);
            this.view2.setOnClickListener(clickHandler);
        }
        if ((0xbL & dirtyFlags) != 0L) {
            this.actionButton.setVisibility(actionButtonVisibility);
            TextViewBindingAdapter.setText(this.nameInput, name);
        }
        // The seek bar and both distance texts share one visibility, so they hide together when no
        // distance is set.
        if ((dirtyFlags & 9L) != 0L) {
            this.closeIcon.setVisibility(closeIconVisibility);
            SeekBarBindingAdapter.setProgress(this.seekBar, progress);
            this.seekBar.setVisibility(distanceVisibility);
            this.textView.setVisibility(distanceVisibility);
            TextViewBindingAdapter.setText(this.textView2, distanceText);
            this.textView2.setVisibility(distanceVisibility);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
