/*
 * Abstract binding for a filter layout with a button, a RecyclerView and a footer view, all
 * received through the protected constructor. It also keeps a nullable CategoryListLoader variable
 * in the protected viewModel field for subclasses to use.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.CategoryListLoader;

public abstract class BaseFilterBinding extends ViewDataBinding {
    // views
    public final android.widget.Button button;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.view.View footerView;
    // variables
    @Nullable
    protected CategoryListLoader viewModel;

    protected BaseFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button button
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.view.View footerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.recyclerView = recyclerView;
        this.footerView = footerView;
    }
}
