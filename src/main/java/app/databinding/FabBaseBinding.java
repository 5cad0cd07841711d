/*
 * Abstract base for bindings of a layout holding a floating action button, its container and a
 * coordinator layout. It stores only the three views a subclass passes in and leaves the host and
 * view model fields, and setHost, for subclasses to fill and implement.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.FabHost;
import app.viewmodel2.FabViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabBaseBinding extends ViewDataBinding {
    public final FloatingActionButton fab;
    public final FrameLayout fabContainer;

    protected FabHost mHost;
    public final CoordinatorLayout coordinatorLayout;
    protected FabViewModel mViewModel;

    protected FabBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FloatingActionButton fab, FrameLayout fabContainer,
        CoordinatorLayout coordinatorLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.fabContainer = fabContainer;
        this.coordinatorLayout = coordinatorLayout;
    }

    public abstract void setHost(FabHost host);
}
