/*
 * Holds the four final views of a refreshable list, set once from a subclass constructor, plus a
 * CategoryViewModel field this class never assigns.
 */
package app.databinding;

import android.view.View;

public abstract class RefreshableListBaseBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.FrameLayout errorContainer;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.FrameLayout progressContainer;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    protected app.viewmodel2.CategoryViewModel mViewModel;

    protected RefreshableListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout errorContainer
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , android.widget.FrameLayout progressContainer
            , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
            ) {
        // Arguments are positional, and the two FrameLayouts share one type, so passing them in
        // the wrong order would swap errorContainer and progressContainer without a compile error.
        super(_bindingComponent, _root, _localFieldCount);
        this.errorContainer = errorContainer;
        this.recyclerView = recyclerView;
        this.progressContainer = progressContainer;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
