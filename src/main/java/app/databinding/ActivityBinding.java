/*
 * Holds the app bar layout, content frame and toolbar of an inflated layout as public final
 * fields, on top of the data-binding base class. A concrete subclass finds these views in the view
 * tree and hands them to the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityBinding extends ViewDataBinding {
    // views
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final android.widget.FrameLayout contentFrame;
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected ActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.FrameLayout contentFrame
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
    }
}
