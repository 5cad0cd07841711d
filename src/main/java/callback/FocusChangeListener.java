package callback;

import android.view.View;

/**
 * Focus-change callback of the binding classes: forwards each change to its binding together
 * with the source id the binding gave it.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    final FocusHandler mListener;
    final int mSourceId;

    public FocusChangeListener(FocusHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onFocusChange(View callbackArg_0, boolean callbackArg_1) {
        // The view and the new focus state pass through as they are. Only the source id is added
        // in front.
        mListener.onViewFocusChange(mSourceId, callbackArg_0, callbackArg_1);
    }

    public interface FocusHandler {
        void onViewFocusChange(int sourceId, View callbackArg_0, boolean callbackArg_1);
    }
}
