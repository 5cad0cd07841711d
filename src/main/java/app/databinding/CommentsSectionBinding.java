/*
 * Binds a section that shows a loading state and a project's materials to a DetailViewModel2,
 * observing the view model, its loading LiveData and its project LiveData as local fields 0 to 2.
 * Changes set bits 0x1, 0x2 and 0x4, with 0x8 forcing everything, and request a rebind.
 * executeBindings then derives two visibilities. While loading, titleText and recyclerView are
 * hidden. subtitleText and footerText show only when not loading and the project has at least one
 * material, and the project LiveData is read only on passes where loading is false.
 */
package app.databinding;

import android.view.View;

public class CommentsSectionBinding extends AbstractNestedListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Null because all five mapped views carry binding expressions, so none need a fixed index
     * from this table.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public CommentsSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommentsSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable fields, matching ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.titleText.setTag(null);
        this.scrollView.setTag(null);
        this.recyclerView.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x8 is the everything bit here; it lies inside both masks 0xb and 0xf, so the next bind
     * recomputes both visibilities.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (17 == variableId) {
            setViewModel((app.viewmodel2.DetailViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(app.viewmodel2.DetailViewModel2 ViewModel) {
        updateRegistration(0, ViewModel);
         this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Field 2 holds the LiveData from getDiyLiveData and is handled by onChangeComments; each
     * handler sets its bit only for fieldId 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((app.viewmodel2.DetailViewModel2) object, fieldId);
            case 1 :
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeComments((androidx.lifecycle.LiveData<com.online.homify.model.DiyProject>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(app.viewmodel2.DetailViewModel2 ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeComments(androidx.lifecycle.LiveData<com.online.homify.model.DiyProject> Comments, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads and clears the bits under the lock, then uses bits added only to the local copy to
     * pick branches: 0x200 means not loading and 0x800 means the materials list is present.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.viewmodel2.DetailViewModel2 viewModel = mViewModel;
        java.util.ArrayList<com.online.homify.model.DiyMaterial> commentsValueMaterials = null;
        com.online.homify.model.DiyProject commentsValue = null;
        androidx.lifecycle.LiveData<com.online.homify.model.DiyProject> comments = null;
        int viewModelLoadingViewGONEViewVISIBLE = 0;
        boolean viewModelLoadingNot = false;
        boolean commentsValueMaterialsAvailable = false;
        boolean commentsValueMaterialsNotEmpty = true;
        int commentsValueMaterialsViewVISIBLEViewGONE = 0;

        // Any bit re-reads the loading LiveData and re-registers it as field 1; a null LiveData or
        // value counts as not loading.
        if ((dirtyFlags & 0xfL) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
            if (viewModel != null) {
                viewModelLoading = viewModel.getLoadingState();
            }
            updateLiveDataRegistration(1, viewModelLoading);
            boolean viewModelLoadingBoxed = safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            if ((dirtyFlags & 0xbL) != 0) {
                dirtyFlags |= viewModelLoadingBoxed ? 0x20L : 0x10L;
            }
            // The visibility variable starts at 0, which is View.VISIBLE, so only loading true
            // under 0xb switches it to GONE.
            if ((dirtyFlags & 0xbL) != 0 && viewModelLoadingBoxed) {
                viewModelLoadingViewGONEViewVISIBLE = android.view.View.GONE;
            }
            viewModelLoadingNot = !viewModelLoadingBoxed;
            if ((dirtyFlags & 0xfL) != 0) {
                if (viewModelLoadingNot) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // the project is only read while not loading
        if ((dirtyFlags & 0x200L) != 0) {
            // The project LiveData is re-registered as field 2, and materialsAvailable becomes
            // whether the materials list is non-null; a missing view model, value or project all
            // count as unavailable.
            if (viewModel != null) {
                comments = viewModel.getDiyLiveData();
            }
            updateLiveDataRegistration(2, comments);
            if (comments != null) {
                commentsValue = comments.getValue();
            }
            if (commentsValue != null) {
                commentsValueMaterials = commentsValue.getMaterials();
            }
            commentsValueMaterialsAvailable = commentsValueMaterials != null;
        }
        // Forces unavailable while loading, then sets 0x800 only for a present list, so the second
        // read below runs only when not loading and the list is non-null.
        if ((dirtyFlags & 0xfL) != 0) {
            if (!viewModelLoadingNot) {
                commentsValueMaterialsAvailable = false;
            }
            if (commentsValueMaterialsAvailable) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        else {
            commentsValueMaterialsAvailable = false;
        }
        // Reads the project again and clears notEmpty when the list has no items. For example, two
        // materials give size 2, notEmpty stays true and the views show; an empty list gives 0 and
        // they hide.
        if ((dirtyFlags & 0x800L) != 0) {
            if (viewModel != null) {
                comments = viewModel.getDiyLiveData();
            }
            updateLiveDataRegistration(2, comments);
            if (comments != null) {
                commentsValue = comments.getValue();
            }
            if (commentsValue != null) {
                commentsValueMaterials = commentsValue.getMaterials();
            }
            if ((commentsValueMaterials != null ? commentsValueMaterials.size() : 0) <= 0) {
                commentsValueMaterialsNotEmpty = false;
            }
        }
        else {
            commentsValueMaterialsNotEmpty = false;
        }
        // The result is VISIBLE only when not loading and the list is present and non-empty; every
        // other case gives GONE.
        if ((dirtyFlags & 0xfL) != 0) {
            if (!commentsValueMaterialsAvailable) {
                commentsValueMaterialsNotEmpty = false;
            }
            dirtyFlags |= commentsValueMaterialsNotEmpty ? 0x80L : 0x40L;
            commentsValueMaterialsViewVISIBLEViewGONE = commentsValueMaterialsNotEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
        }

            // Mask 0xb leaves out the project bit 0x4, so a project update alone leaves titleText
            // and recyclerView as they are, while the 0xf block below still refreshes subtitleText
            // and footerText.
            if ((dirtyFlags & 0xbL) != 0) {
                    this.titleText.setVisibility(viewModelLoadingViewGONEViewVISIBLE);
                    this.recyclerView.setVisibility(viewModelLoadingViewGONEViewVISIBLE);
            }
            if ((dirtyFlags & 0xfL) != 0) {
                    this.subtitleText.setVisibility(commentsValueMaterialsViewVISIBLEViewGONE);
                    this.footerText.setVisibility(commentsValueMaterialsViewVISIBLEViewGONE);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
