/*
 * Holds direct references to an app bar layout, its toolbar and a content frame as final public
 * fields. A subclass constructor hands them in once, and ViewDataBinding supplies the rest of the
 * binding behaviour.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBindingBase extends androidx.databinding.ViewDataBinding {

    // views
    public final AppBarLayout appBar;
    @NonNull

    public final FrameLayout contentFrame;
    @NonNull

    public final Toolbar toolbar;


    /**
     * localFieldCount goes straight to ViewDataBinding and sets how many observable slots a
     * subclass can register.
     */
    protected AppBarBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , AppBarLayout appBar
        , FrameLayout contentFrame
        , Toolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
    }
}
