/*
 * Binds a Project to the project screen: the author's avatar and display name and the project's
 * display title go into the header views, and the author is handed on to the included
 * contact-buttons binding. Setters record which input changed as a bit in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits and updates only the views tied to
 * them. Four ClickListener objects, made once in the constructor, send clicks on the avatar, the
 * title and the two contact buttons back to onClick, which forwards them to the current
 * ProjectActionListener.
 */
package app.databinding;

import android.view.View;

import com.online.homify.R;

/**
 * Binding for the project screen: the author's avatar and name with the project title, the
 * author on the included contact buttons, and the clicks on them handed to the screen's
 * ProjectActionListener.
 */
public class ActivityProjectInfoBinding extends ProfessionalProfileBaseBinding implements callback.ClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The contact buttons are included directly under the root (slot 0) and fill slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
            new String[] {"layout_contacting_buttons"},
            new int[] {4},
            new int[] {R.layout.layout_contacting_buttons});
        // Views known only by their id take slots 5 to 13; slots 1 to 3 are not listed here, and
        // they are the avatar, title and subtitle whose tags the constructor clears after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 5);
        sViewsWithIds.put(R.id.collapsing_toolbar, 6);
        sViewsWithIds.put(R.id.linear_layout, 7);
        sViewsWithIds.put(R.id.image_view, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.progress_container, 12);
        sViewsWithIds.put(R.id.sheet_overlay, 13);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Each listener carries its source id, 1 to 4, which onClick switches on; executeBindings
     * attaches 1 to the avatar, 2 to the title, 3 to the call button and 4 to the message button.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;

    /**
     * Bit 0x1 is the contact buttons binding, 0x2 the project, 0x4 the view model and 0x8 the full
     * rebind.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills a 14-entry array, one entry per slot,
     * which the private constructor casts into the base class's fields.
     */
    public ActivityProjectInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityProjectInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the included contact buttons binding.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (ProfessionalContactBaseBinding) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.view.View) bindings[13]
            );
        this.coordinatorLayout.setTag(null);
        // Makes the included binding a child of this one, so its pending work is run from this
        // binding's executeBindings.
        setContainedBinding(this.professionalContact);
        this.profileImage.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new callback.ClickListener(this, 1);
        mCallback2 = new callback.ClickListener(this, 2);
        mCallback3 = new callback.ClickListener(this, 3);
        mCallback4 = new callback.ClickListener(this, 4);
        // Starts with a full rebind, so the first pass fills every view and attaches every
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x8 alone already makes every branch of
                // executeBindings run.
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated as well, so a full rebind also redoes the contact
        // buttons.
        professionalContact.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too, since executeBindings
        // runs it through executeBindingsOn.
        if (professionalContact.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 9 is the project and 17 the view model; any other id is left unset and
        // reported by returning false.
        if (9 == variableId) {
            setProfessional((com.online.homify.model.Project) variable);
        }
        else if (17 == variableId) {
            setViewModel((listeners.ProjectActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfessional(com.online.homify.model.Project Professional) {
        this.mProfessional = Professional;
        synchronized(this) {
            // Example: with only 0x2 set, 0x2 & 0xa is nonzero, so the texts, avatar and contact
            // profile update, while 0x2 & 0x8 is zero, so the listeners stay as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setViewModel(listeners.ProjectActionListener ViewModel) {
        // The view model is read when a view is clicked, so a new one needs no rebind of the views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No branch of executeBindings tests 0x4; the bit only keeps hasPendingBindings true
            // until the next pass clears it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both bindings follow one lifecycle.
        professionalContact.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included contact binding; changes to any other local field
                // are ignored.
                return onChangeProfessionalContact((ProfessionalContactBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfessionalContact(ProfessionalContactBaseBinding ProfessionalContact, int fieldId) {
        // Field id 0 means the whole object changed, and returning true has the base class
        // schedule a rebind; bit 0x1 has no branch of its own, because executeBindingsOn runs the
        // included binding on every pass.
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
            // The bits are read and cleared under the lock, so a setter that runs during the pass
            // sets fresh bits for another pass and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.online.homify.model.Project professional = mProfessional;
        com.online.homify.model.User professionalAuthor = null;
        java.lang.String professionalAuthorDisplayName = null;
        com.online.homify.model.Image professionalAuthorAvatar = null;
        java.lang.String professionalDisplayTitle = null;

        // 0xa is 0x2, the project, or 0x8, the full rebind.
        if ((dirtyFlags & 0xaL) != 0) {

                // A null project or a null author leaves all four values null, and they are still
                // pushed to the views below.
                if (professional != null) {
                    // read professional.author
                    professionalAuthor = professional.getAuthor();
                    // read professional.displayTitle
                    professionalDisplayTitle = professional.getDisplayTitle();
                }
                if (professionalAuthor != null) {
                    // read professional.author.displayName
                    professionalAuthorDisplayName = professionalAuthor.getDisplayName();
                    // read professional.author.avatar
                    professionalAuthorAvatar = professionalAuthor.getAvatar();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            this.professionalContact.setProfile(professionalAuthor);
            // The placeholder drawable is passed along with the avatar, which may be null here.
            app.util.BindingAdapters.loadAvatar(this.profileImage, professionalAuthorAvatar, R.drawable.avatar_placeholder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, professionalDisplayTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, professionalAuthorDisplayName);
        }
        // Listeners are attached only on a full rebind, because they read mViewModel at click time
        // and never need replacing.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.profileImage.setOnClickListener(mCallback1);
            this.titleText.setOnClickListener(mCallback2);
        }
        // Runs the included binding's pending work first; the call and message buttons get this
        // screen's listeners afterwards, below.
        executeBindingsOn(professionalContact);
        // The contact buttons call and message through this screen's listener; they are set after
        // the included binding has run, which sets its own on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.professionalContact.callButton.setOnClickListener(mCallback3);
            this.professionalContact.messageButton.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // A null view model makes every click do nothing.
        listeners.ProjectActionListener viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        switch(sourceId) {
            // The avatar (1) and the author's name (2) both open the professional's profile.
            case 1:
            case 2: {
                // viewModel.openProfessionalProfile()
                viewModel.openProfessionalProfile();
                break;
            }
            // Source 3 is the call button and source 4 the message button.
            case 3: {
                // viewModel.openLocation(), which dials the author's phone
                viewModel.openLocation();
                break;
            }
            case 4: {
                // viewModel.openMessages()
                viewModel.openMessages();
                break;
            }
        }
    }
}
