/*
 * Base binding for a seek bar dialog. It holds nine views and two bindable variables, a
 * LocationFilterViewModel and a click listener. Subclasses must implement both abstract setters.
 * The getters return the protected fields, which stay null until something assigns them.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SeekBarDialogBinding extends androidx.databinding.ViewDataBinding {
    @Nullable
    protected app.viewmodel2.LocationFilterViewModel viewModel;
    @Nullable
    protected android.view.View.OnClickListener clickHandler;

    /**
     * Views are matched by position; three parameters share the TextView type, so swapping them
     * would compile but misassign fields.
     */
    protected SeekBarDialogBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
            , android.widget.Button actionButton
            , android.widget.EditText nameInput
            , android.widget.ImageView closeIcon
            , android.widget.ImageView infoIcon
            , android.widget.SeekBar seekBar
            , android.widget.TextView textView
            , android.widget.TextView textView2
            , android.widget.TextView textView3
            , android.view.View view2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.nameInput = nameInput;
        this.closeIcon = closeIcon;
        this.infoIcon = infoIcon;
        this.seekBar = seekBar;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.view2 = view2;
    }
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.widget.EditText nameInput;
    @NonNull
    public final android.widget.ImageView closeIcon;
    @NonNull
    public final android.widget.ImageView infoIcon;
    @NonNull
    public final android.widget.SeekBar seekBar;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.TextView textView3;
    @NonNull
    public final android.view.View view2;

    /**
     * Abstract so each concrete binding decides how a new view model reaches its views; null is
     * accepted.
     */
    public abstract void setViewModel(@Nullable app.viewmodel2.LocationFilterViewModel viewModel);

    /**
     * Accepts null, so a caller can clear the click handler as well as set one.
     */
    public abstract void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler);

    /**
     * Returns the last stored view model, or null before any assignment; reading it does not
     * trigger a rebind.
     */
    public app.viewmodel2.LocationFilterViewModel getViewModel() {
        return viewModel;
    }

    public android.view.View.OnClickListener getClickHandler() {
        return clickHandler;
    }
}
