/*
 * Writes a debug log line at each lifecycle callback it overrides, tagged with the simple name of
 * the concrete subclass so output from different screens can be told apart. Subclasses get the
 * logging by extending it and calling super in their own overrides. Attach, create, start, resume,
 * pause and stop log after the parent call. Destroy, destroy view and detach log before it, so
 * teardown messages appear before the parent runs its cleanup.
 */
package app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import logging.AppLogger;

public abstract class LoggedFragment extends Fragment {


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
        // Logs before delegating and returns the parent's view unchanged, so the logging adds no
        // layout of its own.
        logLifecycle("onCreateView() called with: inflater = [" + inflater + "], container = [" + container + "], savedInstanceState = [" + savedInstanceState + "]");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        logLifecycle("onDestroy() called");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        logLifecycle("onDestroyView() called");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        logLifecycle("onDetach() called");
        super.onDetach();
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
     * The tag comes from the runtime class, not this base class, so each subclass logs under its
     * own name.
     */
    private void logLifecycle(String s) {
        AppLogger.tag(this.getClass().getSimpleName()).debug(s);
    }

}
