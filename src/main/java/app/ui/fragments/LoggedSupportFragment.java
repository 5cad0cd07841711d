/*
 * Logs each overridden lifecycle callback of a dialog fragment at debug level, tagged with the
 * concrete subclass's simple name. Unlike the plain fragment variant, every override here calls
 * the parent first and logs afterwards, teardown included, so each message marks a step the parent
 * has already finished. onCreateView is the one exception: it logs first and then hands back
 * whatever view the parent produces.
 */
package app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import logging.AppLogger;

public abstract class LoggedSupportFragment extends DialogFragment {


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        logLifecycle("onAttach() called with: context = [" + context + "]");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logLifecycle("onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logLifecycle("onCreateView() called with: inflater = [" + inflater + "], container = [" + container + "], savedInstanceState = [" + savedInstanceState + "]");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Destroy, destroy view and detach log after super, so the message confirms that the parent's
     * teardown returned without throwing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        logLifecycle("onDestroy() called");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logLifecycle("onDestroyView() called");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        logLifecycle("onDetach() called");
    }

    @Override
    public void onPause() {
        super.onPause();
        logLifecycle("onPause() called");
    }

    @Override
    public void onResume() {
        super.onResume();
        logLifecycle("onResume() called");
    }

    @Override
    public void onStart() {
        super.onStart();
        logLifecycle("onStart() called");
    }

    @Override
    public void onStop() {
        super.onStop();
        logLifecycle("onStop() called");
    }

    /**
     * Uses the runtime class name as the tag, so subclasses need no tag of their own.
     */
    private void logLifecycle(String s) {
        AppLogger.tag(this.getClass().getSimpleName()).debug(s);
    }

}
