/*
 * Binds a contact row of call, message and spacer views to a user profile and a profile listener.
 * The profile's phone number decides whether the call button, title text and spacer are shown;
 * this class never changes the message button's visibility. Clicks on the call and message views
 * go through ClickListener ids 1 and 2 to the listener. No field is observed, so changes inside
 * the profile reach the views only when setProfile is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;

import com.online.homify.model.User;

import cb.ProfileListener;

public class ProfessionalContactBinding extends ProfessionalContactBaseBinding implements ClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all five views are found through their binding tags: slot 0 is the root, 1
     * the call view, 2 the title, 3 the message view and 4 the spacer.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.TextView titleText;
    // listeners
    private final android.view.View.OnClickListener mMessageClickListener;
    private final android.view.View.OnClickListener mCallClickListener;

    public ProfessionalContactBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProfessionalContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable field slots, which is why onFieldChange can simply return
        // false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.callButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.messageButton.setTag(null);
        this.spaceView.setTag(null);
        setRootTag(root);
        // listeners
        mMessageClickListener = new ClickListener(this, 2);
        mCallClickListener = new ClickListener(this, 1);
        invalidateAll();
    }
    /**
     * Replaced with 0x4 by invalidateAll at the end of the constructor, so the first pass attaches
     * the listeners and computes visibility.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;


    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (12 == variableId) {
            setProfile((User) variable);
        }
        else if (2 == variableId) {
            setPresenter((ProfileListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Records bit 0x2 and requests a rebind, but no view depends on that bit; onClick reads the
     * field when a click happens.
     */
    @Override
    public void setPresenter(ProfileListener Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Stores the profile without registering it, so later edits inside the User object are not
     * observed.
     */
    @Override
    public void setProfile(User Profile) {
        this.profile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profilePhone = null;
        boolean isProfilePhoneEmpty = false;
        int viewStateProfilePhoneEmpty8 = 0;
        User profile = this.profile;

        // Runs for a new profile (0x1) or a full refresh (0x4). A null profile leaves the phone
        // null, and TextUtils.isEmpty treats null and an empty string alike.
        if ((dirtyFlags & 0x5L) != 0) {
            if (profile != null) {
                // read profile.getPhone()
                profilePhone = profile.getPhone();
            }

            // read TextUtils.isEmpty(profile.getPhone())
            isProfilePhoneEmpty = android.text.TextUtils.isEmpty(profilePhone);
            if((dirtyFlags & 0x5L) != 0) {
                if(isProfilePhoneEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read TextUtils.isEmpty(profile.getPhone()) ? View.GONE : View.VISIBLE
            viewStateProfilePhoneEmpty8 = (isProfilePhoneEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // Listeners are set only on a full refresh, since they are final and depend on no
        // variable.
        if ((dirtyFlags & 0x4L) != 0) {

            this.callButton.setOnClickListener(mCallClickListener);
            this.messageButton.setOnClickListener(mMessageClickListener);
        }
        // For example, an empty phone or a null profile gives GONE on all three views and removes
        // them from layout, while any non-empty phone gives VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {

            this.callButton.setVisibility(viewStateProfilePhoneEmpty8);
            this.titleText.setVisibility(viewStateProfilePhoneEmpty8);
            this.spaceView.setVisibility(viewStateProfilePhoneEmpty8);
        }
    }

    @Override
    public final void onClick(int id,android.view.View callbackArg_0) {
        // Id 1 comes from mCallClickListener and id 2 from mMessageClickListener; each branch
        // skips the call when no presenter is set.
        switch(id) {
            case 1: {
                ProfileListener presenter = this.presenter;
                boolean presenterNotNull = false;

                presenterNotNull = presenter != null;
                if (presenterNotNull) {

                    presenter.callProfessional();
                }
                break;
            }
            case 2: {
                ProfileListener presenter = this.presenter;
                boolean presenterNotNull = false;

                presenterNotNull = presenter != null;
                if (presenterNotNull) {

                    presenter.onMessageClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
        flag 3 (0x8L): TextUtils.isEmpty(profile.getPhone())
        flag 4 (0x10L): !TextUtils.isEmpty(profile.getPhone())
    flag mapping end*/
}
