/*
 * Abstract base that exposes a list screen's error container, root frame and recycler view as
 * public final fields. It also keeps a protected list-content view model that subclasses fill
 * through their own setters. The constructor forwards the binding component, root and
 * observable-field count to ViewDataBinding before storing the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ListContentViewModel;

public abstract class ListBaseBinding extends ViewDataBinding {
    // fields
    public final android.widget.FrameLayout errorContainer;
    public final android.widget.FrameLayout rootFrame;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // variables
    protected ListContentViewModel viewModel;

    protected ListBaseBinding(Object _bindingComponent, View _root, int localFieldCount
        , android.widget.FrameLayout errorContainer
        , android.widget.FrameLayout rootFrame
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, localFieldCount);
        this.errorContainer = errorContainer;
        this.rootFrame = rootFrame;
        this.recyclerView = recyclerView;
    }
}
