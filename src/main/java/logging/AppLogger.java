/*
 * Thin static front over Timber. Calls reach no output until plant adds a Tree. After that, each
 * message is formatted with its args and passed to every planted tree at the priority the method
 * names. tag returns a Tagged that logs the same way under a fixed tag.
 */
package logging;

import timber.log.Timber;

/**
 * The app's logger, over Timber: plant a {@link Tree} to receive the logs, then log plainly or
 * under a tag.
 */
public final class AppLogger {

    /** Receives every log; subclasses implement {@code log(priority, tag, message, throwable)}. */
    public abstract static class Tree extends Timber.Tree {
    }

    /** Logs under one tag. */
    public static final class Tagged {
        /**
         * Passed to Timber.tag on every call rather than once, because Timber's tag applies only
         * to the next log call on that thread.
         */
        private final String tag;

        Tagged(String tag) {
            this.tag = tag;
        }

        /**
         * Logs at the same debug priority as debug; the two differ only in name.
         */
        public void log(String message, Object... args) {
            Timber.tag(tag).d(message, args);
        }

        public void debug(String message, Object... args) {
            Timber.tag(tag).d(message, args);
        }

        /**
         * Logs only the throwable, whose stack trace becomes the message.
         */
        public void debug(Throwable throwable) {
            Timber.tag(tag).d(throwable);
        }

        public void info(String message, Object... args) {
            Timber.tag(tag).i(message, args);
        }

        public void warn(String message, Object... args) {
            Timber.tag(tag).w(message, args);
        }

        public void warn(Throwable throwable) {
            Timber.tag(tag).w(throwable);
        }

        public void error(String message, Object... args) {
            Timber.tag(tag).e(message, args);
        }

        public void error(Throwable throwable) {
            Timber.tag(tag).e(throwable);
        }
    }

    private AppLogger() {
    }

    public static void plant(Tree tree) {
        Timber.plant(tree);
    }

    /**
     * Returns a new Tagged on each call. Since it holds nothing but the tag, a caller can keep one
     * and reuse it.
     */
    public static Tagged tag(String tag) {
        return new Tagged(tag);
    }

    public static void log(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void warn(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void error(String message, Object... args) {
        Timber.e(message, args);
    }

    /**
     * Logs at error priority with no message of its own, only the throwable's stack trace.
     */
    public static void logException(Throwable throwable) {
        Timber.e(throwable);
    }
}
