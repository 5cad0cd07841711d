/*
 * Holds two final view references, a RecyclerView and a CoordinatorLayout, which a subclass passes
 * up from its constructor after finding them in its layout. Callers read them directly, and they
 * cannot change for the binding's lifetime.
 */
package app.databinding;

import android.view.View;

public abstract class CoordinatedListBaseBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    protected CoordinatedListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView recyclerViewPhotos
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerViewPhotos;
        this.coordinatorLayout = coordinatorLayout;
    }
}
