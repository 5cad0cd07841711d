/*
 * Binds the main activity layout to a list view model and a main presenter. View-model state
 * drives the extended floating action button and the subtitle, and toolbar and button clicks go to
 * the presenter. Setters record which inputs changed as bits in mDirtyFlags and request a rebind;
 * executeBindings then snapshots and clears those bits and recomputes only the dependent view
 * properties. The view model is registered as observable field 0, so its change notifications set
 * the same bit as assigning a new view model. Clicks go through two ClickListener instances whose
 * ids 1 and 2 select the branch in onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;

import interfaces.MainPresenter;

import androidx.appcompat.content.res.AppCompatResources;

import app.viewmodel2.ListViewModel;

public class MainActivityBinding extends MainActivityBaseBinding implements ClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding tags are found by id and placed in slots 4 to 7 of the eight-slot
     * array. Slots 0 to 3 hold the tagged coordinator, toolbar, subtitle and floating button,
     * whose tags are cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.online.homify.R.id.app_bar_layout, 4);
        sViewsWithIds.put(com.online.homify.R.id.contentView, 5);
        sViewsWithIds.put(com.online.homify.R.id.viewPager, 6);
        sViewsWithIds.put(com.online.homify.R.id.bottomNavigationView, 7);
    }
    // views
    private final android.widget.TextView subtitle;
    // listeners
    private final android.view.View.OnClickListener mToolbarClickListener;
    private final android.view.View.OnClickListener mAskClickListener;

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        this.extendedFab.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[2];
        this.subtitle.setTag(null);
        this.mainContainer.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mToolbarClickListener = new ClickListener(this, 1);
        mAskClickListener = new ClickListener(this, 2);
        invalidateAll();
    }
    /**
     * Replaced with 0x4 by invalidateAll at the end of the constructor, so the first pass is a
     * full refresh.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full refresh, and a full refresh is the only case that attaches the
            // click listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewModel((ListViewModel) variable);
        }
        else if (2 == variableId) {
            setPresenter((MainPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, but executeBindings has no step keyed on that bit, so a new presenter changes
     * no view. onClick reads the field when a click happens, so the next click uses the new
     * presenter.
     */
    @Override
    public void setPresenter(MainPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    public void setViewModel(ListViewModel ViewModel) {
        // Registering as local field 0 routes the view model's change notifications through
        // onFieldChange to onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(17);
            super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ListViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notification with field id 0 marks the view model dirty and returns true. Any other
     * field id returns false and triggers no rebind.
     */
    private boolean onChangeViewModel(ListViewModel ViewModel, int fieldId) {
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
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits for the next pass instead of having them wiped here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable listenerIcon = null;
        ListViewModel viewModel = this.viewModel;
        java.lang.String subtitleText = null;
        boolean equalsViewStateListenerRECYCLERVIEW = false;
        boolean viewModelEqualsListenerASKVisibility = false;
        boolean viewStateListenerEMPTY = false;
        int viewModelGetSubtitleVisibility = 0;
        int viewModelGetFabVisibility = 0;
        int viewModelGetViewState = 0;

        // 0x5 covers a new or changed view model (0x1) and a full refresh (0x4). With a null view
        // model the three reads are skipped and stay 0. For the two visibilities, 0 is
        // View.VISIBLE, and for the state it falls into the case that is neither 2 nor 4.
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) {
                // read viewModel.getSubtitleVisibility()
                viewModelGetSubtitleVisibility = viewModel.getBannerVisibility();
                // read viewModel.getFabVisibility()
                viewModelGetFabVisibility = viewModel.getFabVisibility();
                // read viewModel.getViewState()
                viewModelGetViewState = viewModel.getCurrentNav();
            }


            // read viewModel.getViewState() == 2
            equalsViewStateListenerRECYCLERVIEW = (viewModelGetViewState) == (2);
            // Bit 0x10 or 0x8 records which side of the state == 2 test was taken, so the == 4
            // test below runs only when the state is not 2.
            if((dirtyFlags & 0x5L) != 0) {
                if(equalsViewStateListenerRECYCLERVIEW) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

                // read viewModel.getViewState() == 4
                viewStateListenerEMPTY = (viewModelGetViewState) == (4);
        }
        // The button counts as active when the state is 2 or 4. For example, state 4 fails the ==
        // 2 test, sets 0x8 and then passes == 4, so the text is empty and the add icon is used.
        // State 0 fails both tests, so the ask-a-professional string and the arrow icon are used.
        if ((dirtyFlags & 0x5L) != 0) {

                // read viewModel.getViewState() == 2 || viewModel.getViewState() == 4
                viewModelEqualsListenerASKVisibility = (equalsViewStateListenerRECYCLERVIEW) ? (true) : (viewStateListenerEMPTY);
                if((dirtyFlags & 0x5L) != 0) {
                    if(viewModelEqualsListenerASKVisibility) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }

                subtitleText = (viewModelEqualsListenerASKVisibility) ? ("") : (extendedFab.getResources().getString(com.online.homify.R.string.ask_a_professional));
                listenerIcon = AppCompatResources.getDrawable(extendedFab.getContext(), (viewModelEqualsListenerASKVisibility) ? (com.online.homify.R.drawable.ic_add_white_24dp) : (com.online.homify.R.drawable.ic_arrow_right_12));
        }
        // The click listeners are attached only on a full refresh, since they are final and never
        // change after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.extendedFab.setOnClickListener(mAskClickListener);
            this.toolbar.setOnClickListener(mToolbarClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // subtitleText is set as the floating button's text; the subtitle view receives only
            // its visibility.
            TextViewBindingAdapter.setText(this.extendedFab, subtitleText);
            this.extendedFab.setVisibility(viewModelGetFabVisibility);
            this.extendedFab.setIcon(listenerIcon);
            this.subtitle.setVisibility(viewModelGetSubtitleVisibility);
        }
    }

    @Override
    public final void onClick(int id,android.view.View callbackArg_0) {
        // Each branch reads the presenter at click time and does nothing if it is null.
        switch(id) {
            case 1: {
                MainPresenter presenter = this.presenter;
                boolean presenterNotNull = false;

                presenterNotNull = presenter != null;
                if (presenterNotNull) {

                    presenter.onToolbarClick();
                }
                break;
            }
            case 2: {
                MainPresenter presenter = this.presenter;
                boolean presenterNotNull = false;

                presenterNotNull = presenter != null;
                if (presenterNotNull) {

                    presenter.onAskClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.getViewState() != 2
        flag 4 (0x10L): viewModel.getViewState() == 2
    flag mapping end*/
}
