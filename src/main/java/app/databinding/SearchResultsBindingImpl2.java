/*
 * Completes the search results binding: the constructor maps the layout's views into the
 * base-class fields, and the usual dirty-flag cycle runs. executeBindings writes nothing to any
 * view, and setViewModel only stores the reference. The binding therefore serves as view lookup,
 * keeping the view model for callers without driving the UI.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SearchResultsBindingImpl2 extends SearchResultsBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids for views without binding expressions land in slots 1 to 8; slot 0 is the root, which
     * becomes mainLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.online.homify.R.id.fl_suggestion, 1);
        sViewsWithIds.put(com.online.homify.R.id.coordinator_layout, 2);
        sViewsWithIds.put(com.online.homify.R.id.relative_layout, 3);
        sViewsWithIds.put(com.online.homify.R.id.title, 4);
        sViewsWithIds.put(com.online.homify.R.id.btn_filter, 5);
        sViewsWithIds.put(com.online.homify.R.id.swipe_refresh_layout, 6);
        sViewsWithIds.put(com.online.homify.R.id.recycler_view, 7);
        sViewsWithIds.put(com.online.homify.R.id.error_container, 8);
    }
    private long dirtyFlags = -1L;

    public SearchResultsBindingImpl2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: the root plus the eight ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SearchResultsBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, matching case 0 of onFieldChange.
        super(bindingComponent, root, 1
                , (com.online.homify.views.other.FilterButton) bindings[5]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.FrameLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
                , (android.widget.TextView) bindings[4]
                );
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full rebind, though executeBindings does not look at which bits are set.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 17 is the only one accepted. Any other id returns false, and a value of the
        // wrong type throws ClassCastException.
        if (17 == variableId) {
            setViewModel((app.viewmodel2.ListViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.viewmodel2.ListViewModel2 ViewModel) {
        // Only the reference is stored: no registration, dirty bit or rebind request follows, so a
        // new model changes no view.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((app.viewmodel2.ListViewModel2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(app.viewmodel2.ListViewModel2 ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, which makes hasPendingBindings return false
            // afterwards.
            this.dirtyFlags = 0;
        }
    }
}
