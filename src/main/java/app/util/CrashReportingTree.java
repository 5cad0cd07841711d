/*
 * Sends AppLogger output to Logger: low priorities as formatted messages, warnings and errors as
 * new Throwables.
 */
package app.util;

import android.util.Log;

import logging.AppLogger;

public class CrashReportingTree extends AppLogger.Tree {

    @Override
    protected void log(final int priority, final String tag, final String message, final Throwable throwable) {
        // Priorities that none of the branches match, such as Log.ASSERT, are dropped.
        if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) {
            if (throwable != null) {
                Logger.logMessage(String.format("Priority = '%d', Tag = '%s', Message = '%s', Throwable = '%s'", priority, tag, message, throwable.toString()));
            } else {
                Logger.logMessage(String.format("Priority = '%d', Tag = '%s', Message = '%s'", priority, tag, message));
            }
        } else if (priority == Log.WARN) {
            Logger.logException(new Throwable("Something weird is happening in " + tag + ": " + message));
        } else if (priority == Log.ERROR) {
            // The original throwable, which may be null, becomes the cause, so the reported stack
            // keeps both this message and the original failure.
            Logger.logException(new Throwable(tag + " throws an Exception: " + message, throwable));
        }
    }
}
