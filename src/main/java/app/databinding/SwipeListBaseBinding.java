/*
 * Abstract base for a swipe-to-refresh list layout. It exposes the error container, recycler view,
 * root frame, refresh layout and title as public final fields and keeps a protected swipe-list
 * view model. A concrete subclass supplies the resolved views through the protected constructor,
 * which forwards the binding component, root and observable-field count to ViewDataBinding before
 * storing them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel2.SwipeListViewModel;

public abstract class SwipeListBaseBinding extends ViewDataBinding {
    // fields
    public final android.widget.FrameLayout errorContainer;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.FrameLayout rootFrame;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final android.widget.TextView title;
    // variables
    protected SwipeListViewModel viewModel;

    protected SwipeListBaseBinding(Object _bindingComponent, View _root, int localFieldCount
        , android.widget.FrameLayout errorContainer
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.FrameLayout rootFrame
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, localFieldCount);
        this.errorContainer = errorContainer;
        this.recyclerView = recyclerView;
        this.rootFrame = rootFrame;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.title = title;
    }
}
