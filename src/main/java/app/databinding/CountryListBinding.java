/*
 * Binds the country list screen: a swipe-to-refresh list plus an error container with a retry
 * button. The retry button's click listener and visibility come from two variables. setViewModel
 * and setClickListener each store their value, set a dirty bit and request a rebind, and change
 * events from the registered view model set that same view-model bit. executeBindings snapshots
 * and clears the bits, then updates only the retry button properties whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel2.CountryListViewModel;

import com.online.homify.R;

public class CountryListBinding extends ListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 0 and 1, the error container and the retry button, are absent here because
        // mapBindings finds them by their binding tags rather than by ID.
        sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.country_recycler_view, 3);
    }
    /**
     * Bits: 0x1 is the view model, 0x2 is the click listener, and 0x4 is the full rebind set by
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public CountryListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CountryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. The only one is field 0, the view model
        // registered in setViewModel.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[3]
            , (FrameLayout) bindings[0]
            , (Button) bindings[1]
            , (SwipeRefreshLayout) bindings[2]
            );
        this.errorContainer.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids 4 and 6 are the same ids the two setters pass to notifyPropertyChanged. Any
        // other id stores nothing and is reported as false.
        if (4 == variableId) {
            setViewModel((CountryListViewModel) variable);
        }
        else if (6 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CountryListViewModel ViewModel) {
        // Registers the view model as observed field 0, replacing any earlier registration, so its
        // change events reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRefreshListener((CountryListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelRefreshListener(CountryListViewModel ViewModelRefreshListener, int fieldId) {
        // Only a whole-object change, fieldId 0, sets the view-model bit. Single property changes
        // are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long localBindingDirtyFlags;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a change that arrives during
            // the pass sets fresh bits for the next pass instead of being wiped out.
            localBindingDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CountryListViewModel viewModel = mViewModel;
        View.OnClickListener listener = mClickListener;
        int retryVisibility = View.VISIBLE;
        // 0x5 selects the view-model bit or the full-rebind bit. Either one causes the visibility
        // to be recomputed.
        long viewModelFlags = localBindingDirtyFlags & 0x5L;

        if (viewModelFlags != 0) {
            boolean retryVisible;
            // The retry button is shown only when isRefreshing returns true. For example, a null
            // view model gives retryVisible false, so retryVisibility becomes GONE.
            if (viewModel != null) {
                retryVisible = viewModel.isRefreshing();
            } else {
                retryVisible = false;
            }
            if (viewModelFlags != 0) {
                localBindingDirtyFlags |= retryVisible ? 0x10L : 0x8L;
            }
            if (!retryVisible) {
                retryVisibility = View.GONE;
            }
        }

        // Example: after only setClickListener the flags are 0x2. Since 0x2 & 0x6 is nonzero, the
        // listener is set. Since 0x2 & 0x5 is zero, the button's visibility is left untouched.
        if ((localBindingDirtyFlags & 0x6L) != 0) {
            this.retryButton.setOnClickListener(listener);
        }
        if ((localBindingDirtyFlags & 0x5L) != 0) {
            this.retryButton.setVisibility(retryVisibility);
        }
    }
}
