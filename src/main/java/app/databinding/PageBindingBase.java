/*
 * Abstract data-binding base that exposes a page's buttons, switcher, progress bar, text inputs,
 * labels and toolbar as final public fields, and holds one SignInViewModel variable. A subclass
 * supplies the views through the constructor and must implement setViewModel. getViewModel only
 * reads the protected field, so it returns whatever the subclass stored there, or null before any
 * store.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PageBindingBase extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull

    public final Button saveButton;
    @NonNull

    public final ImageButton backButton;
    @NonNull

    public final ImageButton closeButton;
    @NonNull

    public final ViewSwitcher viewSwitcher;
    @NonNull

    public final ProgressBar progressBar;
    @NonNull

    public final TextView titleView;
    @NonNull

    public final Space spacer;
    @NonNull

    public final TextInputEditText nameEditText;
    @NonNull

    public final TextInputEditText urlEditText;
    @NonNull

    public final TextInputLayout nameInputLayout;
    @NonNull

    public final TextInputLayout urlInputLayout;
    @NonNull

    public final TextView nameLabel;
    @NonNull

    public final TextView urlLabel;
    @NonNull

    public final TextView descriptionLabel;
    @NonNull

    public final Toolbar toolbar;
    @NonNull

    public final TextView errorView;
    @NonNull

    public final TextView hintView;


    // variables

    protected app.viewmodel2.SignInViewModel viewModel;


    /**
     * The views arrive positionally and are stored unchanged. localFieldCount is forwarded to
     * ViewDataBinding as the number of observable slots the subclass may register.
     */
    protected PageBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , Button saveButton
        , ImageButton backButton
        , ImageButton closeButton
        , ViewSwitcher viewSwitcher
        , ProgressBar progressBar
        , TextView titleView
        , Space spacer
        , TextInputEditText nameEditText
        , TextInputEditText urlEditText
        , TextInputLayout nameInputLayout
        , TextInputLayout urlInputLayout
        , TextView nameLabel
        , TextView urlLabel
        , TextView descriptionLabel
        , Toolbar toolbar
        , TextView errorView
        , TextView hintView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.viewSwitcher = viewSwitcher;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.spacer = spacer;
        this.nameEditText = nameEditText;
        this.urlEditText = urlEditText;
        this.nameInputLayout = nameInputLayout;
        this.urlInputLayout = urlInputLayout;
        this.nameLabel = nameLabel;
        this.urlLabel = urlLabel;
        this.descriptionLabel = descriptionLabel;
        this.toolbar = toolbar;
        this.errorView = errorView;
        this.hintView = hintView;
    }

    /**
     * Reads the protected field, so the value seen here is only what a subclass's setViewModel
     * wrote into it; it is null until then.
     */
    @Nullable
    public app.viewmodel2.SignInViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Implementations decide whether setting the model also registers it for change tracking and
     * requests a rebind; the base class imposes neither.
     */
    public abstract void setViewModel(@Nullable app.viewmodel2.SignInViewModel viewModel);
}
