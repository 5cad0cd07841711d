/*
 * Base binding for a list sheet. It holds a RecyclerView, two FrameLayout containers for the empty
 * and progress states, and an optional ListViewModel2 that a subclass binds. The constructor
 * assigns each view once after passing the root and slot count to ViewDataBinding.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class RecyclerSheetBinding extends androidx.databinding.ViewDataBinding {
    @Nullable
    protected app.viewmodel2.ListViewModel2 viewModel;

    protected RecyclerSheetBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
            , android.widget.FrameLayout emptyContainer
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , android.widget.FrameLayout progressContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyContainer = emptyContainer;
        this.recyclerView = recyclerView;
        this.progressContainer = progressContainer;
    }
    @NonNull
    public final android.widget.FrameLayout emptyContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.FrameLayout progressContainer;
}
