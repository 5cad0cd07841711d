/*
 * Concrete SingleFrameBinding for a layout whose root is a NestedScrollView holding a single
 * FrameLayout. mapBindings fills a two-slot array, and the constructor passes the frame up while
 * keeping the root privately. The binding has no variables or observed fields, so a rebind only
 * resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.online.homify.R;

public class FragmentFreeConsultationPublishedBinding extends SingleFrameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The view with id container goes to slot 1 and becomes the inherited frame. The root
        // scroll view takes slot 0 and is stored in the container field.
        sViewsWithIds.put(R.id.container, 1);
    }
    // non-zero while bindings are waiting to be executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView container;

    public FragmentFreeConsultationPublishedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentFreeConsultationPublishedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
        );
        this.container = (androidx.core.widget.NestedScrollView) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object v) {
        // Returns true for any variable id without storing anything, because this layout declares
        // no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the local field count passed up is 0, so no observed field can
        // trigger a rebind.
        return false;
    }

}
