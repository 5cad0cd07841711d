/*
 * Abstract binding that exposes one FrameLayout. A concrete subclass supplies it through the
 * constructor along with the usual data-binding base arguments.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleFrameBinding extends ViewDataBinding {
    // views
    public final android.widget.FrameLayout frame;

    protected SingleFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
    }
}
