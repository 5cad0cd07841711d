/*
 * Plain view binding for a constraint layout that holds a call container, a message container and
 * a spacer, and it works without the data-binding runtime. The static bind method looks up each
 * child by id in turn. It then either wraps them together with the root or throws, naming the
 * first id it could not find. Nothing observes data, so callers use the public fields directly.
 */
package app.databinding;

import android.view.View;

import com.online.homify.R;

import androidx.viewbinding.ViewBindings;

public final class ContactButtonsBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final android.widget.FrameLayout callContainer;
    public final android.widget.FrameLayout messageContainer;
    public final View space;

    private ContactButtonsBinding(androidx.constraintlayout.widget.ConstraintLayout _rootView
        , android.widget.FrameLayout callContainer
        , android.widget.FrameLayout messageContainer
        , View space
        ){
            this.rootView = _rootView;
            this.callContainer = callContainer;
            this.messageContainer = messageContainer;
            this.space = space;
    }

    /**
     * Expects v to be the ConstraintLayout root itself, because v is cast to that type once all
     * three children are found.
     */
    public static ContactButtonsBinding bind(android.view.View v) {
        int ViewId;
        android.widget.FrameLayout callContainer;
        android.widget.FrameLayout messageContainer;
        View space;
        // Breaking out of this labeled block sends any missing child straight to the error path
        // with ViewId still holding the failed id. For example, a found call view but no message
        // view leaves ViewId at R.id.message, so the exception names that resource.
        missingId:
        {
            ViewId = R.id.call;
            callContainer = (android.widget.FrameLayout) ViewBindings.findChildViewById(v, ViewId);
            if (callContainer == null) {
                break missingId;
            }
            ViewId = R.id.message;
            messageContainer = (android.widget.FrameLayout) ViewBindings.findChildViewById(v, ViewId);
            if (messageContainer == null) {
                break missingId;
            }
            ViewId = R.id.space;
            space = ViewBindings.findChildViewById(v, ViewId);
            if (space == null) {
                break missingId;
            }
            return new ContactButtonsBinding((androidx.constraintlayout.widget.ConstraintLayout) v
                , callContainer
                , messageContainer
                , space);
        }
        String ResourceName = v.getResources().getResourceName(ViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(ResourceName));
    }

}
