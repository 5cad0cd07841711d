/*
 * Data binding for a list layout with a recycler view and an error container, taking a
 * professional search view model as its only variable. Construction maps the inflated views into a
 * three-slot array, hands them to the base class and marks a full refresh. The dirty-flag methods
 * track pending work, but executeBindings only clears the flags, so no view property is set from
 * the view model here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.online.homify.R;

import app.viewmodel2.ProfessionalSearchViewModel;

public class ItemListWithErrorBinding extends ListFrameBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-mapped views land in fixed slots of the bindings array: the recycler view in 1 and the
     * error container in 2. Slot 0 holds the root frame.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.error_container, 2);
    }

    public ItemListWithErrorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemListWithErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 2, 1, 0 to fit the base constructor's parameter order. The 1
        // reserves one observable field slot, which onFieldChange handles as local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.footerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * This all-ones value is assigned right after super returns. invalidateAll at the end of the
     * constructor then replaces it with 0x2, so a new binding reports pending bindings.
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
            setViewModel((ProfessionalSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: it sets no dirty bit, requests no rebind and does not register
     * the view model for change notifications.
     */
    public void setViewModel(ProfessionalSearchViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ProfessionalSearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ProfessionalSearchViewModel ViewModel, int fieldId) {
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
        // Clearing the flags is the whole pass; hasPendingBindings returns false afterwards until
        // a flag is set again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
