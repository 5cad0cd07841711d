/*
 * Keeps two final references passed up by a subclass: a FrameLayout and the binding object of an
 * included toolbar layout. Callers reach both without further view lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class FragmentContainerBaseBinding extends androidx.databinding.ViewDataBinding {

    public final FrameLayout frameLayout;
    public final AppBarToolbarBinding includedContent;

    protected FragmentContainerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout fragmentContainer
            , AppBarToolbarBinding toolbarLayout
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = fragmentContainer;
        this.includedContent = toolbarLayout;
    }
}
