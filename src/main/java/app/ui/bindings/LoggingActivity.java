package app.ui.bindings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dagger.android.AndroidInjection;
import logging.AppLogger;

/**
 * Base of the screens that need no {@link app.base.BaseActivity} layout handling: injects the
 * activity, then logs each lifecycle callback at debug level, tagged with the concrete
 * subclass's simple name.
 */
public abstract class LoggingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, so the members are set when fragments are restored.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // savedInstanceState prints as null on a fresh start, which shows whether this is a
        // restore.
        logLifecycle("onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
    }

    @Override
    protected void onStart() {
        super.onStart();
        logLifecycle("onStart() called");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        logLifecycle("onRestart() called");
    }

    @Override
    protected void onResume() {
        super.onResume();
        logLifecycle("onResume() called");
    }

    @Override
    protected void onPause() {
        super.onPause();
        logLifecycle("onPause() called");
    }

    @Override
    protected void onStop() {
        super.onStop();
        logLifecycle("onStop() called");
    }

    @Override
    protected void onDestroy() {
        // Logged before super.onDestroy while the activity is still whole; every other callback
        // logs after super.
        logLifecycle("onDestroy() called");
        super.onDestroy();
    }

    private void logLifecycle(String s) {
        // getClass gives the concrete subclass, so each screen logs under its own name.
        AppLogger.tag(getClass().getSimpleName()).debug(s);
    }
}
