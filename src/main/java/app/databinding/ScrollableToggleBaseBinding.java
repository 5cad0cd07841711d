/*
 * Abstract base that exposes a scrollable layout's content container, nested scroll view, progress
 * bar and toggle button as public final fields, with no variables or binding logic. A concrete
 * subclass resolves the views and hands them to the protected constructor, which forwards the
 * binding component, root and observable-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ScrollableToggleBaseBinding extends ViewDataBinding {
    // fields
    public final android.widget.LinearLayout contentLayout;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.ToggleButton toggleButton;

    protected ScrollableToggleBaseBinding(Object _bindingComponent, View _root, int localFieldCount
        , android.widget.LinearLayout contentLayout
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.ProgressBar progressBar
        , android.widget.ToggleButton toggleButton
        ) {
        super(_bindingComponent, _root, localFieldCount);
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.toggleButton = toggleButton;
    }
}
