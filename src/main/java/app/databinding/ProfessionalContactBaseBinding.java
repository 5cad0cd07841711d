package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.online.homify.model.User;

import cb.ProfileListener;

/**
 * Base binding for the call and message buttons plus a spacer. It holds a User profile and a
 * ProfileListener.
 */
public abstract class ProfessionalContactBaseBinding extends ViewDataBinding {
    // fields
    public final View callButton;
    public final View messageButton;
    public final View spaceView;
    // variables
    protected ProfileListener presenter;
    protected User profile;

    protected ProfessionalContactBaseBinding(Object _bindingComponent, View _root, int localFieldCount
        , View callButton
        , View messageButton
        , View spaceView
        ) {
        super(_bindingComponent, _root, localFieldCount);
        this.callButton = callButton;
        this.messageButton = messageButton;
        this.spaceView = spaceView;
    }

    /**
     * Both setters are abstract so callers can set them through the base type.
     */
    public abstract void setPresenter(ProfileListener Presenter);

    public abstract void setProfile(User Profile);
}
