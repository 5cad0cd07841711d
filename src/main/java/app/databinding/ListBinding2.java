/*
 * Binding for a list layout holding a recycler view and an error container inside a root frame,
 * with a list-content view model as its one variable. The constructor maps three views, passes
 * them in the base-class order and marks a full refresh, after which the flag methods track
 * pending work. executeBindings only clears the flags, so the view model drives no view property
 * in this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.online.homify.R;

import app.viewmodel2.ListContentViewModel;

public class ListBinding2 extends ListBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The recycler view is placed in slot 1 and the error container in slot 2 of the three-slot
     * bindings array; slot 0 is the root frame.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.error_container, 2);
    }

    public ListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is error container (slot 2), root frame (slot 0), recycler view (slot
        // 1), matching ListBaseBinding's constructor. The 1 reserves local field 0 for
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Assigned after super returns and then replaced with 0x2 by invalidateAll at the end of the
     * constructor, so a freshly built binding reports pending bindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewModel((ListContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assigns the field and nothing more: no dirty bit is set, no rebind is requested and the view
     * model is not registered.
     */
    public void setViewModel(ListContentViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ListContentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ListContentViewModel ViewModel, int fieldId) {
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
        // The flags are reset without reading them, because no view depends on the view model
        // here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
