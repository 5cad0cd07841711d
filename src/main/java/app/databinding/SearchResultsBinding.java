/*
 * Binds a search results layout whose root FrameLayout holds an app bar, a filter button, a list
 * and an error container, all passed up to SearchBaseBinding from the bindings array. A
 * ProfessionalSearchViewModel is the only variable: setVariable routes id 17 to setViewModel, and
 * onFieldChange marks bit 0x1 for fieldId 0. executeBindings clears the bits without updating any
 * view.
 */
package app.databinding;

import android.view.View;

import com.online.homify.R;

public class SearchResultsBinding extends SearchBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new android.util.SparseIntArray();
        // Slots 1 to 8 are found by these ids; slot 0 is the root, cast to FrameLayout below.
        VIEW_IDS.put(R.id.linearLayout, 1);
        VIEW_IDS.put(R.id.app_bar_layout, 2);
        VIEW_IDS.put(R.id.relative_layout, 3);
        VIEW_IDS.put(R.id.title, 4);
        VIEW_IDS.put(R.id.btn_filter, 5);
        VIEW_IDS.put(R.id.swipe_refresh_layout, 6);
        VIEW_IDS.put(R.id.recycler_view, 7);
        VIEW_IDS.put(R.id.error_container, 8);
    }

    private long dirtyFlags = -1L;

    public SearchResultsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }
    private SearchResultsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the view model. The view arguments are positional, and the two
        // LinearLayouts in slots 1 and 3 share a type, so swapping them would compile but bind the
        // wrong views.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (com.online.homify.views.other.FilterButton) bindings[5]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[0]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
                , (android.widget.TextView) bindings[4]
                );
        this.loadingContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and 0x1 comes from onChangeViewModel; these bits
                // only keep hasPendingBindings true until the next pass.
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
                return onChangeViewModel((app.viewmodel2.ProfessionalSearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(app.viewmodel2.ProfessionalSearchViewModel ViewModel, int fieldId) {
        // Other property ids return false and trigger no rebind.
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
            case 17 :
                setViewModel((app.viewmodel2.ProfessionalSearchViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(app.viewmodel2.ProfessionalSearchViewModel viewModel) {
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
