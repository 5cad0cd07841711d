/*
 * Abstract binding that exposes two FrameLayouts and a RecyclerView as public final fields. A
 * concrete subclass finds them in its layout and passes them to the constructor in this order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentProfessionalProjectBinding extends ViewDataBinding {
    // views
    public final android.widget.FrameLayout frameFirst;
    public final android.widget.FrameLayout frameSecond;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected FragmentProfessionalProjectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameFirst
        , android.widget.FrameLayout frameSecond
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.recyclerView = recyclerView;
    }
}
