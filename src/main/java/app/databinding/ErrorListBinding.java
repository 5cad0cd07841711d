/*
 * Binds a sheet layout made of a root progress container, a recycler view and an error container
 * to a ListViewModel2. A change notice from the registered model sets bit 0x1 and invalidateAll
 * sets 0x2. executeBindings only clears the bits and writes nothing to the views, and
 * setListViewModel stores the model without registering it or requesting a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ListViewModel2;

import com.online.homify.R;

public class ErrorListBinding extends RecyclerSheetBinding  {

    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 and 2 hold the recycler view and the error container; slot 0 is the root, cast as
     * progressContainer.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.error_container, 2);
    }

    public ErrorListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ErrorListBinding(DataBindingComponent bindingComponent, View root, Object[] bindingObjects) {
        // Passes 1 as the count of watched observables, the view model handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindingObjects[2]
            , (androidx.recyclerview.widget.RecyclerView) bindingObjects[1]
            , (android.widget.FrameLayout) bindingObjects[0]
            );
        this.progressContainer.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ListViewModel2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ListViewModel2 ViewModel, int fieldId) {
        // Only a whole-object change, field id 0, marks the model dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bits ends the pending state that hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    public void setListViewModel(ListViewModel2 ViewModel) {
        this.viewModel = ViewModel;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 17 routes to setListViewModel; any other id is reported as not handled.
        switch(variableId) {
            case 17 :
                setListViewModel((ListViewModel2) variable);
                return true;
        }
        return false;
    }

}
