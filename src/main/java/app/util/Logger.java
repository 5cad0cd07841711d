package app.util;

import android.view.View;

import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import logging.AppLogger;

/**
 * Logging helpers for screens: plain logs go through {@link AppLogger}; messages and exceptions
 * meant for crash reporting go straight to it, so the planted {@link CrashReportingTree} can use
 * them without logging again. Also builds the "saved, show it" snackbars.
 */
public final class Logger {

    private Logger() {
    }

    public static AppLogger.Tagged tag(String tag) {
        return AppLogger.tag(tag);
    }

    public static void log(String message) {
        AppLogger.log(message);
    }

    /** Logs a message with the state of one flag, e.g. "open Room: true". */
    public static void log(String message, boolean flag) {
        AppLogger.log(message + ": " + flag);
    }

    public static void debug(String message) {
        AppLogger.debug(message);
    }

    public static void warning(String message) {
        AppLogger.warn(message);
    }

    public static void error(String message) {
        AppLogger.error(message);
    }

    /** Adds a line to the crash report's log, sent with the next crash or recorded exception. */
    public static void logMessage(String message) {
        // This goes straight to Crashlytics, not through AppLogger, so the crash-reporting tree
        // does not log the line a second time.
        FirebaseCrashlytics.getInstance().log(message);
    }

    /** Records a non-fatal exception in crash reporting. */
    public static void logException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    /** Returns a new list with the items in their first-seen order, each once. */
    public static <T> List<T> removeDuplicates(List<T> items) {
        // LinkedHashSet keeps the first of equal items, by equals and hashCode, in insertion
        // order, so [b, a, b, c] gives [b, a, c]. A null item is kept once. A null list throws.
        return new ArrayList<>(new LinkedHashSet<>(items));
    }

    /**
     * Makes a long snackbar with one action; the caller shows it.
     */
    public static Snackbar make(View view, @StringRes int message, @StringRes int action, Runnable onAction) {
        // The click listener ignores the clicked view and only runs onAction. Clicking the action
        // also dismisses the snackbar.
        return Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                .setAction(action, v -> onAction.run());
    }
}
