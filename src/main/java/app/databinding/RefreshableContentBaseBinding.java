/*
 * Holds four final views of a refreshable list layout: an error container, a RecyclerView, a
 * progress container and a SwipeRefreshLayout. It also has a QuestionListViewModel field for
 * subclasses, and the loadingContainer argument is stored as progressContainer.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshableContentBaseBinding extends androidx.databinding.ViewDataBinding {

    public final FrameLayout errorContainer;
    public final RecyclerView recyclerView;
    public final FrameLayout progressContainer;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * It is never assigned in this class, so it stays null until a subclass sets it.
     */
    protected app.viewmodel2.QuestionListViewModel mViewModel;

    protected RefreshableContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout errorContainer
            , RecyclerView recyclerView
            , FrameLayout loadingContainer
            , SwipeRefreshLayout swipeRefreshLayout
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorContainer = errorContainer;
        this.recyclerView = recyclerView;
        this.progressContainer = loadingContainer;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
