/*
 * Wraps android.util.Log under one tag, writing a message only when its priority reaches the
 * instance's minimum level or Log.isLoggable enables it for the tag. getInstance hands out one
 * shared default logger, and each single-argument overload forwards a null throwable.
 */
package crashlytics;

import android.util.Log;

public class AppLogs {
    static final AppLogs DEFAULT_LOGGER = new AppLogs("FirebaseCrashlytics");
    private final String tag;
    /**
     * Compared against Android Log priorities: DEBUG is 3, INFO 4, WARN 5 and ERROR 6.
     */
    private int level;

    public AppLogs(String tag) {
        this.tag = tag;
        // Log.INFO
        this.level = 4;
    }

    public void debug(String msg, Throwable throwable) {
        if (shouldLog(3)) {
            Log.d(tag, msg, throwable);
        }
    }

    public void error(String msg, Throwable throwable) {
        if (shouldLog(6)) {
            Log.e(tag, msg, throwable);
        }
    }

    public void info(String msg, Throwable throwable) {
        if (shouldLog(4)) {
            Log.i(tag, msg, throwable);
        }
    }

    public void warn(String msg, Throwable throwable) {
        if (shouldLog(5)) {
            Log.w(tag, msg, throwable);
        }
    }

    /**
     * With the default level 4, info, warn and error always pass, while debug, at 3, passes only
     * if Log.isLoggable reports that priority enabled for the tag.
     */
    private boolean shouldLog(int level) {
        return this.level <= level || Log.isLoggable(tag, level);
    }

    public static AppLogs getInstance() {
        return DEFAULT_LOGGER;
    }

    public void debug(String msg) {
        debug(msg, null);
    }

    public void error(String msg) {
        error(msg, null);
    }

    public void info(String msg) {
        info(msg, null);
    }

    public void warn(String msg) {
        warn(msg, null);
    }
}
