/*
 * Binds a FacetSelection view model and an expanded flag to the facet filter panel. The clear
 * button is visible only when the selection's allSelected list holds at least one value, and the
 * toggle is hidden while the panel is expanded. The view model is observed, so its whole-object
 * change notices mark bit 0x1 and schedule a rebind; setExpanded is a plain setter that marks 0x2.
 * executeBindings takes and clears the bits and sets only the visibilities those bits touch.
 */
package app.databinding;

import android.view.View;

import com.online.homify.R;

/**
 * Binding for the expandable facet filter: the clear action shows only while something is
 * selected, and the expand toggle only while the chips do not all fit in one row.
 */
public class FragmentExpandableFilterBinding extends ListPanelBinding {

    /**
     * There are no included layouts; mapBindings fills 7 slots, with slots 3 to 6 for views known
     * only by their id, and slots 0 to 2 for the root and the views whose tags the constructor
     * clears.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.arrow_icon, 4);
        sViewsWithIds.put(R.id.facets_list, 5);
        sViewsWithIds.put(R.id.selected_list, 6);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bit 0x1 is the view model, 0x2 the expanded flag and 0x4 the full rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentExpandableFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentExpandableFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the view model, whose notifyChange refreshes the clear action.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.clearText.setTag(null);
        // The root LinearLayout has no field in the base class, so it is kept here only to clear
        // its tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toggleButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone makes both branches of executeBindings run, because each of their
                // masks, 0x5 and 0x6, includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 17 is the only variable id taken here; the expanded flag can be set only through
        // setExpanded.
        if (17 == variableId) {
            setPanelViewModel((app.viewmodel2.FacetSelection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPanelViewModel(app.viewmodel2.FacetSelection PanelViewModel) {
        // Moves the observation of local field 0 to the new view model, dropping the previous one;
        // a null view model only ends the observing.
        updateRegistration(0, PanelViewModel);
        this.viewModel = PanelViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setExpanded(boolean Expanded) {
        this.isExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Unlike setPanelViewModel, no property change is announced here; only the rebind is
        // requested.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((app.viewmodel2.FacetSelection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(app.viewmodel2.FacetSelection ViewModel, int fieldId) {
        // Field id 0 is the whole-object change; a notice about a single property is ignored and
        // leaves the clear button as it was.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.viewmodel2.FacetSelection viewModel = this.viewModel;
        boolean expanded = this.isExpanded;
        int viewModelAllSelectedEmptyViewGONEViewVISIBLE = 0;
        int expandedViewGONEViewVISIBLE = 0;

        // 0x5 is the view model bit or the full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
                java.util.ArrayList<java.lang.String> viewModelAllSelected = null;

                if (viewModel != null) {
                    // read viewModel.allSelected
                    viewModelAllSelected = viewModel.getAllSelected();
                }
                // With no view model or no selection there is nothing to clear.
                viewModelAllSelectedEmptyViewGONEViewVISIBLE = (viewModelAllSelected == null || viewModelAllSelected.isEmpty()) ? View.GONE : View.VISIBLE;
        }
        // Example: setExpanded(true) sets 0x2; 0x2 & 0x6 is nonzero, so the toggle becomes GONE,
        // while 0x2 & 0x5 is zero, so the clear button keeps its visibility.
        if ((dirtyFlags & 0x6L) != 0) {
                // read expanded ? View.GONE : View.VISIBLE
                expandedViewGONEViewVISIBLE = (expanded) ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            this.clearText.setVisibility(viewModelAllSelectedEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.toggleButton.setVisibility(expandedViewGONEViewVISIBLE);
        }
    }
}
