/*
 * Abstract binding that exposes only a toolbar. A subclass finds the Toolbar in its layout and
 * passes it to the constructor along with the base-class arguments.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseToolbarBinding extends ViewDataBinding {
    // views
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected BaseToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
