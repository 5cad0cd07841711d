package network;

import android.content.Context;

import java.io.IOException;

import okhttp3.Cache;

import app.network.RetrofitClient;

/**
 * Answers fetched in one locale (or for one filter) are dropped from the HTTP cache, so the
 * next page load asks the backend again.
 */
public class LocaleFactory {

    private static LocaleFactory instance;

    private LocaleFactory() {
    }

    /**
     * The context is not used. synchronized keeps two threads from each making an instance.
     */
    public static synchronized LocaleFactory getInstance(Context context) {
        if (instance == null) {
            instance = new LocaleFactory();
        }
        return instance;
    }

    public void clear() {
        Cache cache = RetrofitClient.INSTANCE.getOkHttpClient().cache();
        if (cache != null) {
            try {
                // evictAll drops every cached answer, so the next request for any page goes to the
                // network.
                cache.evictAll();
            } catch (IOException ignored) {
                // nothing cached to drop
            }
        }
    }
}
