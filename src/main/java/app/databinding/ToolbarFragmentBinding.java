/*
 * Holds an app bar, a toolbar and a fragment container found in the inflated layout and passes
 * them to AppBarBindingBase; it binds no variables and observes nothing. Its dirty flag only
 * tracks whether a rebind was requested, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.online.homify.R;

public class ToolbarFragmentBinding extends AppBarBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        // Slots 1 to 3 come from these ids; slot 0, the root, is found by its binding tag.
        sViewsWithIds.put(R.id.fragmentContainer, 3);
    }

    private LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    public ToolbarFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots, indexes 0 to 3, match the map above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ToolbarFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppBarLayout) bindings[1],
                (FrameLayout) bindings[3],
                (Toolbar) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the parent receives a count of 0), so no change
        // ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is all a pass needs to do for
            // hasPendingBindings to report false.
            mDirtyFlags = 0;
        }
    }
}
