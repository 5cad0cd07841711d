/*
 * Binds a profile screen whose header is built from two included layouts, held in the inherited
 * headerContainer and headerTabs bindings. setModel and setViewModel store their value, set a
 * dirty bit and request a rebind. executeBindings then resolves the cover image, pushes the model
 * and listener into the included bindings and finally runs their own pending bindings.
 * Invalidation, pending checks and the lifecycle owner are forwarded to both children, so the
 * parent and its includes refresh together.
 */
package app.databinding;

import android.view.View;

import com.online.homify.R;

public class ProfessionalProfileBinding extends ProfileBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // Index 0 (the root) contains layout_contacting_buttons, bound into slot 4, and index 1
        // (mboundView1) contains layout_professional_details, bound into slot 3.
        INCLUDES.setIncludes(0, new String[]{"layout_contacting_buttons"},
                new int[]{4}, new int[]{R.layout.layout_contacting_buttons});
        INCLUDES.setIncludes(1, new String[]{"layout_professional_details"},
                new int[]{3}, new int[]{R.layout.layout_professional_details});
        // Views found by id fill slots 5 to 10 of the eleven-slot array.
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(R.id.appBarLayout, 5);
        VIEW_IDS.put(R.id.collapsingToolbar, 6);
        VIEW_IDS.put(R.id.progress_bar, 7);
        VIEW_IDS.put(R.id.toolbar, 8);
        VIEW_IDS.put(R.id.tabLayout, 9);
        VIEW_IDS.put(R.id.viewPagerFragment, 10);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    private long dirtyFlags = -1L;

    public ProfessionalProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_IDS));
    }
    private ProfessionalProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per included binding: onFieldChange uses 0 for the
        // ProfessionalCardBinding in slot 3 and 1 for the ProfessionalContactBaseBinding in slot
        // 4.
        super(bindingComponent, root, 2
                , (com.google.android.material.appbar.AppBarLayout) bindings[5]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
                , (ProfessionalContactBaseBinding) bindings[4]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (ProfessionalCardBinding) bindings[3]
                , (android.widget.ProgressBar) bindings[7]
                , (com.google.android.material.tabs.TabLayout) bindings[9]
                , (androidx.appcompat.widget.Toolbar) bindings[8]
                , (androidx.viewpager2.widget.ViewPager2) bindings[10]
                );
        setContainedBinding(this.headerContainer);
        this.coordinatorLayout.setTag(null);
        this.coverImage.setTag(null);
        // The ConstraintLayout in slot 1 is kept only to clear its tag and is not read again.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.headerTabs);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 and 0x2 mean an include changed, 0x4 the model, 0x8 the view model,
                // 0x10 a full refresh.
                dirtyFlags = 0x10L;
        }
        // The children are invalidated too, so a full refresh also rebinds the included layouts.
        headerTabs.invalidateAll();
        headerContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for this one.
        if (headerTabs.hasPendingBindings()) {
            return true;
        }
        if (headerContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerTabs.setLifecycleOwner(lifecycleOwner);
        this.headerContainer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * @param   localFieldId Id of the field that was changed
     * @param   object The binding class for the included layout
     * @param   fieldId Id of the property that changed
     * @return  {@code true} For the notification to propagate through data binding; {@code false} otherwise
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfessionalInfo((ProfessionalCardBinding) object, fieldId);
            case 1 :
                return onChangeProfessionalButton((ProfessionalContactBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfessionalInfo(ProfessionalCardBinding ProfessionalInfo, int fieldId) {
        // Only fieldId 0 marks the binding dirty; other properties of the include are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfessionalButton(ProfessionalContactBaseBinding ProfessionalButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Ids 7 and 10 match the ids the two setters pass to notifyPropertyChanged.
            case 7 :
                setModel((com.online.homify.model.Professional) variable);
                return true;
            case 10 :
                setViewModel((cb.ProfileListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setModel(com.online.homify.model.Professional model) {
        this.mModel = model;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setViewModel(cb.ProfileListener viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.online.homify.model.Professional professional = this.mModel;
        cb.ProfileListener viewModel = this.mViewModel;

        com.online.homify.model.Image modelCoverImage = null;
        // Mask 0x14 means model changed or full refresh. The cover image is reached through two
        // null checks: a null professional or a null cover photo leaves modelCoverImage null,
        // which is still passed to loadImage with the placeholder.
        if ((dirtyFlags & 0x14L) != 0) {
            com.online.homify.model.Room modelCoverPhoto = null;

            if((professional) != null) {
                modelCoverPhoto = (professional).getCoverPhoto();
            }
            if ((modelCoverPhoto) != null) {
                modelCoverImage = (modelCoverPhoto).getImage();
            }
        }
        // Mask 0x18 means view model changed or full refresh. Example: after only setModel the
        // flags are 0x4, so 0x4 & 0x18 is 0 and the listener is not pushed again, while 0x4 & 0x14
        // is nonzero and the model block below runs.
        if ((dirtyFlags & 0x18L) != 0) {

            this.headerContainer.setPresenter(viewModel);
            this.headerTabs.setCard(viewModel);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.headerContainer.setProfile(professional);
            app.util.BindingAdapters.loadImage(this.coverImage, modelCoverImage, R.drawable.professional_thumbnail_placeholder);
            this.headerTabs.setProfessional(professional);
        }
        // This runs last so the included bindings bind the values just pushed into them. Bits 0x1
        // and 0x2 select no block above and only mark this binding pending.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.headerTabs);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.headerContainer);
    }


}
