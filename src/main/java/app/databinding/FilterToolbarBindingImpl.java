/*
 * Binds a layout with no variables and no observed fields: a root linear layout holding a toolbar
 * include and a fragment container frame. The constructor maps three views by id and wraps the
 * toolbar view in its own binding when it was found. It then calls invalidateAll() to set the
 * rebind bit and schedule a pass. executeBindings() only clears the dirty bits, so
 * hasPendingBindings() reports false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.online.homify.R;

public class FilterToolbarBindingImpl extends FragmentContainerBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar_filters, 1);
        sViewsWithIds.put(R.id.fragmentContainer, 2);
    }

    private final LinearLayout filtersRoot;

    /**
     * Starts with all bits set, so the layout counts as dirty until invalidateAll() resets it to the rebind
     * bit.
     */
    private long dirtyFlags = -1L;

    public FilterToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 3 covers slot 0 plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }

    private FilterToolbarBindingImpl(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // A local field count of 0 reserves no observable slots. A null slot 1 leaves the toolbar
        // binding null instead of failing.
        super(bindingComponent, root, 0, (FrameLayout) bindings[2],
                bindings[1] != null ? AppBarToolbarBinding.bind((View) bindings[1]) : null);
        // Slot 0 is the root linear layout, kept here so its tag can be cleared.
        this.filtersRoot = (LinearLayout) bindings[0];
        this.filtersRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit is used, since this layout has no variable to mark.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no field is observed, so no change asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
