/*
 * Keeps one timestamp per heartbeat key in a private SharedPreferences file and decides whether a
 * new heartbeat counts, allowing one per key per 24 hours. One static instance serves every
 * caller, and the methods are synchronized so the read, compare and write in recordHeartBeat do
 * not interleave across threads.
 */
package heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

class HeartBeatStorage {
    private static HeartBeatStorage instance;
    private final SharedPreferences preferences;

    private HeartBeatStorage(Context context) {
        this.preferences = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
    }

    /**
     * Only the first context is used; later calls return that same instance whatever context they
     * pass.
     */
    static synchronized HeartBeatStorage getInstance(Context context) {
        HeartBeatStorage heartBeatStorage;
        synchronized (HeartBeatStorage.class) {
            if (instance == null) {
                instance = new HeartBeatStorage(context);
            }
            heartBeatStorage = instance;
        }
        return heartBeatStorage;
    }

    synchronized boolean recordHeartBeat(String key, long millis) {
        if (this.preferences.contains(key)) {
            // records at most one heartbeat per key per day
            if (millis - this.preferences.getLong(key, -1) >= 86400000) {
                this.preferences.edit().putLong(key, millis).apply();
                return true;
            }
            return false;
        }
        // A key seen for the first time always counts; apply writes to disk in the background, but
        // the in-memory preferences hold the new value at once.
        this.preferences.edit().putLong(key, millis).apply();
        return true;
    }

    synchronized boolean recordGlobalHeartBeat(long millis) {
        // The global entry lives in the same file under a fixed key, so a tag equal to fire-global
        // would share it.
        return recordHeartBeat("fire-global", millis);
    }
}
