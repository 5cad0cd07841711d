package com.online.homify.app;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.cloudinary.android.MediaManager;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * HomifyApp as the tests and the start run it. As on a device, the manifest's content providers
 * (among them Firebase's start-up provider) are created before the application's onCreate;
 * Robolectric itself creates them only on first use. Robolectric makes a new application for each
 * test in one process, while Cloudinary's MediaManager may be set up once a process: its instance
 * is dropped before HomifyApp sets it up again (and WorkManager's, set up by the startup provider).
 */
public class TestHomifyApp extends HomifyApp {

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        try {
            Field instance = MediaManager.class.getDeclaredField("_instance");
            instance.setAccessible(true);
            instance.set(null, null);
            // WorkManager too is set up once a process, by the manifest's startup provider
            for (Field once : new Field[]{androidx.work.impl.WorkManagerImpl.class.getDeclaredField("sDelegatedInstance"),
                    androidx.work.impl.WorkManagerImpl.class.getDeclaredField("sDefaultInstance"),
                    androidx.startup.AppInitializer.class.getDeclaredField("sInstance")}) {
                once.setAccessible(true);
                once.set(null, null);
            }
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
