/*
 * Abstract base that holds a retry button, a container, a loading spinner and an empty view as
 * public final fields, along with a protected search view model. The constructor forwards the
 * binding component, root and observable-field count to ViewDataBinding before storing the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel2.SearchViewModel;

public abstract class LoadingButtonBaseBinding extends ViewDataBinding {
    // fields
    public final android.widget.Button retryButton;
    public final android.widget.LinearLayout container;
    public final com.github.ybq.android.spinkit.SpinKitView loadingSpinner;
    public final View emptyView;
    // variables
    protected SearchViewModel viewModel;

    protected LoadingButtonBaseBinding(Object _bindingComponent, View _root, int localFieldCount
        , android.widget.Button retryButton
        , android.widget.LinearLayout container
        , com.github.ybq.android.spinkit.SpinKitView loadingSpinner
        , View emptyView
        ) {
        super(_bindingComponent, _root, localFieldCount);
        this.retryButton = retryButton;
        this.container = container;
        this.loadingSpinner = loadingSpinner;
        this.emptyView = emptyView;
    }

    /**
     * Each subclass decides how the view model is stored and whether setting it refreshes any
     * view.
     */
    public abstract void setViewModel(SearchViewModel ViewModel);

    /**
     * Returns whatever the protected field currently holds, so it reflects a subclass setter only
     * if that setter writes the field.
     */
    public SearchViewModel getViewModel() {
        return viewModel;
    }
}
