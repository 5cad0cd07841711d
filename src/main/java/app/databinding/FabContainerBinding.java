/*
 * Drives one FloatingActionButton. Setters and change callbacks only set bits in dirtyFlags and
 * request a rebind. A later executeBindings pass snapshots and clears those bits under the
 * object's lock, then updates the button. The view model is observed through registration slot 0,
 * so its notifications come back through onFieldChange. The host is never observed and is read
 * afresh on each click.
 */
package app.databinding;

import android.view.View;

import com.online.homify.R;

/**
 * FAB container binding. It forwards FAB clicks to a FabHost host and takes the FAB's
 * visibility from a FabViewModel.
 */
public class FabContainerBinding extends FabBaseBinding implements callback.ClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps fragmentContainer to slot 2 of the bindings array; as the constructor's casts show,
     * slot 0 is the root CoordinatorLayout and slot 1 the FAB.
     */
    private static final android.util.SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(R.id.fragmentContainer, 2);
    }

    private final android.view.View.OnClickListener clickListener;
    /**
     * Bits: 0x1 means the view model changed, 0x2 the host was replaced, 0x4 a full refresh; the
     * constructor's invalidateAll replaces the initial -1 with 0x4.
     */
    private long dirtyFlags = -1L;

    public FabContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }
    private FabContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, because only the view model is observed.
        super(bindingComponent, root, 1
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                );
        this.fab.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone matches both masks tested in executeBindings,
                // so the next pass reapplies both visibility and the listener.
                dirtyFlags = 0x4L;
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
                return onChangeViewModel((app.viewmodel2.FabViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(app.viewmodel2.FabViewModel ViewModel, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; any other property id is ignored and
        // causes no rebind.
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
                setViewModel((app.viewmodel2.FabViewModel) variable);
                return true;
            case 2 :
                setHost((app.viewmodel.FabHost) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setHost(app.viewmodel.FabHost host) {
        // Bit 0x2 matches neither mask in executeBindings; onClick reads mHost at press time, so a
        // new host takes effect without any view update.
        this.mHost = host;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setViewModel(app.viewmodel2.FabViewModel viewModel) {
        // Registers the new view model in slot 0, so its later notifications reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.viewmodel2.FabViewModel viewModel = this.mViewModel;

        int viewModelVisibility = 0;
        // Mask 0x5 means view model changed or full refresh. After setViewModel the flags are 0x1,
        // 0x1 & 0x5 is nonzero, and visibility is reread; after only setHost they are 0x2 and this
        // is skipped. A null view model leaves 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visibility
                    viewModelVisibility = viewModel.getVisibility();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener object never changes, so it is attached only on a full refresh.
            this.fab.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.fab.setVisibility(viewModelVisibility);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // A press with no host set does nothing.
        app.viewmodel.FabHost host = this.mHost;
        boolean hostJavaLangObjectNull = false;

        hostJavaLangObjectNull = (host) != (null);
        if (hostJavaLangObjectNull) {

            host.onFabClick();
        }
    }

}
