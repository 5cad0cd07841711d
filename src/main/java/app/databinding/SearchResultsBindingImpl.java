/*
 * Binds a search results layout of nine views to a professional search view model. The views
 * include two coordinator layouts, a filter button, a title, a swipe refresh layout with a
 * recycler view, and error and suggestion frames. The constructor maps views by id into a
 * nine-slot array and casts each slot to its type for the superclass. It then calls
 * invalidateAll() to set the rebind bit and schedule a pass. A change to the observed view model
 * sets bit 0x1, and executeBindings() clears all bits without writing to any view. Every read and
 * write of the dirty bits happens under a lock on this instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel2.ProfessionalSearchViewModel;

import com.online.homify.R;
import com.online.homify.views.other.FilterButton;

public class SearchResultsBindingImpl extends SearchResultsBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 8 by view id. Slot 0 is not in this map and is cast as a coordinator
     * layout below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fl_suggestion, 1);
        sViewsWithIds.put(R.id.coordinator_layout, 2);
        sViewsWithIds.put(R.id.relative_layout, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.btn_filter, 5);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.error_container, 8);
    }

    /**
     * Starts with all bits set so the binding counts as dirty before invalidateAll() runs. Bit 0x1 marks a
     * view model change and bit 0x2 marks a full rebind.
     */
    private long dirtyFlags = -1L;

    public SearchResultsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 9 is slot 0 plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes,
                sViewsWithIds));
    }

    private SearchResultsBindingImpl(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // Slots are passed out of numeric order to match the superclass parameters. For example,
        // slot 5 goes first as the filter button and slot 0 goes seventh. The 1 reserves a single
        // observable slot for the view model.
        super(bindingComponent, root, 1, (FilterButton) bindings[5],
                (CoordinatorLayout) bindings[2], (FrameLayout) bindings[8], (FrameLayout) bindings[1],
                (RecyclerView) bindings[7], (LinearLayout) bindings[3], (CoordinatorLayout)
                bindings[0], (SwipeRefreshLayout) bindings[6], (TextView) bindings[4]);
        // Clears the binding tag on this view once mapping has captured it.
        this.loadingCoordinator.setTag(null);
        setRootTag(root);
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
        synchronized (this) {
            // Replaces every pending bit with just the full rebind bit, then asks requestRebind() to schedule
            // the pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the single observed field declared in the constructor.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ProfessionalSearchViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ProfessionalSearchViewModel ViewModel, int fieldId) {
        // Only field id 0, a change to the whole object, sets the bit and returns true. For
        // example, 0x2 pending becomes 0x3; any other id leaves the bits unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only stores the reference in the inherited field; no bit is set and no pass is scheduled.
     */
    public void setViewModel(ProfessionalSearchViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 17 is the variable id of the view model
        if (17 == variableId) {
            setViewModel((ProfessionalSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing every bit makes hasPendingBindings() return false until the next change.
            dirtyFlags = 0;
        }
    }
}
