package callback;

import android.view.View;

/**
 * Click callback of the binding classes: a View.OnClickListener that forwards each click to its
 * binding together with the source id the binding gave it, so one binding can tell its views apart.
 */
public final class ClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public ClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        // The view passes through unchanged, with the binding's source id placed in front.
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void onClick(int sourceId, View callbackArg_0);
    }
}
