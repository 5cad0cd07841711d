/*
 * Base binding for a text question layout holding two ImageViews and a TextQuestionView. It
 * declares no view model field; its constructor only forwards the binding component, root and slot
 * count, then stores the three views.
 */
package app.databinding;

import androidx.annotation.NonNull;

public abstract class TextQuestionBinding extends androidx.databinding.ViewDataBinding {

    protected TextQuestionBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
            , android.widget.ImageView imageView
            , android.widget.ImageView imageView2
            , com.online.homify.views.other.TextQuestionView textQuestionView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.textQuestionView = textQuestionView;
    }
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.ImageView imageView2;
    @NonNull
    public final com.online.homify.views.other.TextQuestionView textQuestionView;
}
