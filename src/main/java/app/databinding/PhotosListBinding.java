/*
 * Binds a root CoordinatorLayout that holds a RecyclerView, with no variables and no observed
 * fields; binding passes write no views and only clear dirtyFlags.
 */
package app.databinding;

import android.view.View;

import com.online.homify.R;

public class PhotosListBinding extends CoordinatedListBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new android.util.SparseIntArray();
        // The recycler view goes to slot 1; slot 0 is the root CoordinatorLayout.
        VIEW_IDS.put(R.id.recycler_view_photos, 1);
    }

    private long dirtyFlags = -1L;

    public PhotosListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }
    private PhotosListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                );
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; it just keeps hasPendingBindings true until the next
                // pass.
                dirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing anything, since this class has no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flags is the whole pass; no view is written.
            this.dirtyFlags = 0;
        }
    }


}
