/*
 * Binds a refreshable list layout rooted at the progress container, with a CategoryViewModel as
 * its only variable. Change notifications for fieldId 0 set a dirty bit, but executeBindings
 * writes no views and only clears the bits.
 */
package app.databinding;

import android.view.View;

import com.online.homify.R;

public class RefreshableListBinding extends RefreshableListBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new android.util.SparseIntArray();
        // Slots 1 to 3 come from these ids; slot 0 is the root FrameLayout, passed up as
        // progressContainer.
        VIEW_IDS.put(R.id.swipe_refresh_layout, 1);
        VIEW_IDS.put(R.id.recycler_view, 2);
        VIEW_IDS.put(R.id.error_container, 3);
    }

    private long dirtyFlags = -1L;

    public RefreshableListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }
    private RefreshableListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the view model, the only value onFieldChange handles.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.FrameLayout) bindings[0]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
                );
        this.progressContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and 0x1 the view model bit; both only keep
                // hasPendingBindings true until the next pass.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param   localFieldId Id of the field that was changed
     * @param   object The observable that changed
     * @param   fieldId Id of the property that changed
     * @return  {@code true} For the notification to propagate through data binding; {@code false} otherwise
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((app.viewmodel2.CategoryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(app.viewmodel2.CategoryViewModel ViewModel, int fieldId) {
        // fieldId 0 is the only property id that marks the binding dirty.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Id 17 is the only variable accepted; any other id returns false.
            case 17 :
                setViewModel((app.viewmodel2.CategoryViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(app.viewmodel2.CategoryViewModel viewModel) {
        // Stores the reference only; no registration, dirty bit, notification or rebind follows.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The snapshot is discarded, and no view is updated.
            this.dirtyFlags = 0;
        }
    }


}
