/*
 * Base binding for a profile editing layout. It stores twelve view references passed in by a
 * concrete subclass, plus an optional MyProfileViewModel that the subclass binds. The constructor
 * forwards the binding component, root and LiveData slot count to ViewDataBinding, then assigns
 * each view once, so the public fields stay fixed for the binding's life.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ProfileEditBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Null until a subclass assigns it; protected so that subclasses can read it while binding.
     */
    @Nullable
    protected app.viewmodel2.MyProfileViewModel viewModel;

    /**
     * _localFieldCount sizes ViewDataBinding's table of observed fields and must match the number
     * of slots the subclass registers. Views must be passed in this exact order.
     */
    protected ProfileEditBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
            , android.widget.Button buttonSubmit
            , android.widget.EditText etEmail
            , de.hdodenhof.circleimageview.CircleImageView ivProfile
            , android.widget.ImageView ivProfileCameraOverlay
            , android.widget.ProgressBar progress
            , android.widget.TextView tvErrors
            , android.widget.EditText txtPassword
            , com.google.android.material.textfield.TextInputLayout vEmailLayout
            , com.google.android.material.textfield.TextInputLayout vPasswordLayout
            , com.google.android.material.textfield.TextInputLayout vPasswordText
            , com.google.android.material.textfield.TextInputLayout vUserNameLayout
            , com.google.android.material.textfield.TextInputLayout vnumberLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonSubmit = buttonSubmit;
        this.etEmail = etEmail;
        this.ivProfile = ivProfile;
        this.ivProfileCameraOverlay = ivProfileCameraOverlay;
        this.progress = progress;
        this.tvErrors = tvErrors;
        this.txtPassword = txtPassword;
        this.vEmailLayout = vEmailLayout;
        this.vPasswordLayout = vPasswordLayout;
        this.vPasswordText = vPasswordText;
        this.vUserNameLayout = vUserNameLayout;
        this.vnumberLayout = vnumberLayout;
    }
    /**
     * Final and marked non-null because the constructor receives every view already located in the
     * inflated layout.
     */
    @NonNull
    public final android.widget.Button buttonSubmit;
    @NonNull
    public final android.widget.EditText etEmail;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivProfile;
    @NonNull
    public final android.widget.ImageView ivProfileCameraOverlay;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final android.widget.TextView tvErrors;
    @NonNull
    public final android.widget.EditText txtPassword;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout vEmailLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout vPasswordLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout vPasswordText;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout vUserNameLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout vnumberLayout;
}
