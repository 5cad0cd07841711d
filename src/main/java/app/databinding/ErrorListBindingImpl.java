/*
 * Binds a layout of four views (a root frame, a swipe refresh layout, a recycler view and an error
 * frame) to a question list view model through its base binding class. The constructor maps the
 * views by id into an array and passes them to the superclass. It then calls invalidateAll(),
 * which sets the rebind bit and schedules a pass. A reported change to the observed view model
 * sets the view model bit, and executeBindings() clears every bit without writing to any view. The
 * dirty bits are only read and written inside blocks synchronized on this instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel2.QuestionListViewModel;

import com.online.homify.R;

public class ErrorListBindingImpl extends RefreshableContentBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, using slots 1 to 3; slot 0 is not in
     * this map.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.error_container, 3);
    }

    /**
     * All bits set means dirty until invalidateAll() runs. Bit 0x1 is a view model change and bit 0x2 is a
     * full rebind.
     */
    private long dirtyFlags = -1L;

    public ErrorListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 4 is the size of the bindings array: slot 0 plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }

    private ErrorListBindingImpl(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // A local field count of 1 reserves one observable slot, local id 0, which onFieldChange()
        // treats as the view model.
        super(bindingComponent, root, 1, (FrameLayout) bindings[3], (RecyclerView) bindings[2],
                (FrameLayout) bindings[0], (SwipeRefreshLayout) bindings[1]);
        // Clears the binding tag left on this view once mapping has captured it.
        this.progressContainer.setTag(null);
        setRootTag(root);
        // Runs last, so the first scheduled pass sees every view already assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Drops any pending view model bit in favour of the full rebind bit before scheduling
        // through requestRebind().
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 exists, because the superclass was given one field slot.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((QuestionListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(QuestionListViewModel ViewModel, int fieldId) {
        // Field id 0 stands for a change to the whole object. Any other id returns false, so no
        // rebind is asked for. For example, with 0x2 pending, the OR gives 0x3.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only stores the reference in the inherited field; it sets no dirty bit and schedules no
     * pass.
     */
    public void setViewModel(QuestionListViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 17 is the variable id of the view model
        if (17 == variableId) {
            setViewModel((QuestionListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting every bit makes hasPendingBindings() return false until the next change.
            dirtyFlags = 0;
        }
    }
}
