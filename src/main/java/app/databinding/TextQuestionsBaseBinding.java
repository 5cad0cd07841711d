/*
 * Abstract base that exposes a question list's recycler view and title text as public final
 * fields, with no variables. The protected constructor forwards the binding component, root and
 * observable-field count to ViewDataBinding and stores the two views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextQuestionsBaseBinding extends ViewDataBinding {
    // fields
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView title;

    protected TextQuestionsBaseBinding(Object _bindingComponent, View _root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, localFieldCount);
        this.recyclerView = recyclerView;
        this.title = title;
    }
}
