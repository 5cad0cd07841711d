/*
 * Holds the state for running work off the main thread: the application context, the main looper,
 * an executor that is single-threaded by default, and an empty map for pending futures keyed by
 * string.
 */
package async;

import android.content.Context;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class FutureExecutor {
    private final Map<String, Future<?>> pendingFutures;

    private final Looper mainLooper;
    private final ExecutorService executor;
    private final Context appContext;

    public FutureExecutor(Context context) {
        this(context, Looper.getMainLooper(), Executors.newSingleThreadExecutor());
    }

    public FutureExecutor(Context context, Looper mainLooper,
                          ExecutorService executor) {
        // Keeps the application context rather than the one passed in.
        appContext = context.getApplicationContext();
        pendingFutures = new HashMap<>(10);
        this.mainLooper = mainLooper;
        this.executor = executor;
    }
}
