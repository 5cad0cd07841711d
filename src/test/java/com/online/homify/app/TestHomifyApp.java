package com.online.homify.app;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import com.cloudinary.android.MediaManager;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import app.viewmodel2.ProfessionalSearchViewModel;
import app.viewmodel2.QuestionListViewModel;
import app.viewmodel2.QuestionsRequest;

/**
 * HomifyApp as the tests and the start run it. As on a device, the manifest's content providers
 * (among them Firebase's start-up provider) are created before the application's onCreate;
 * Robolectric itself creates them only on first use. Robolectric makes a new application for each
 * test in one process, while Cloudinary's MediaManager may be set up once a process: its instance
 * is dropped before HomifyApp sets it up again; so is WorkManager's, which its start-up provider
 * sets up. HomifyApp's own caches (static lists of rooms, ideabooks, ...) and the query parameters
 * that the lists share start empty, as in a new process.
 */
public class TestHomifyApp extends HomifyApp {

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        try {
            Field instance = MediaManager.class.getDeclaredField("_instance");
            instance.setAccessible(true);
            // The field is static, so it is set on no instance.
            instance.set(null, null);
            // WorkManager too is set up once a process, by its start-up provider (androidx.startup)
            for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
                Field workManager = WorkManagerImpl.class.getDeclaredField(name);
                workManager.setAccessible(true);
                workManager.set(null, null);
            }
            // AppInitializer remembers which initializers ran. Clearing it lets the start-up
            // provider set WorkManager up again for this application.
            Field startup = AppInitializer.class.getDeclaredField("sInstance");
            startup.setAccessible(true);
            startup.set(null, null);
            for (Field cache : HomifyApp.class.getDeclaredFields()) {
                // Only static, non-final object fields are cleared. Primitives cannot take null,
                // and Strings are left as they are.
                if (Modifier.isStatic(cache.getModifiers()) && !Modifier.isFinal(cache.getModifiers())
                        && !cache.getType().isPrimitive() && cache.getType() != String.class) {
                    cache.setAccessible(true);
                    cache.set(null, null);
                }
            }
            // so do the query parameters that the lists' companion objects share
            for (Class<?> shared : new Class<?>[]{ProfessionalSearchViewModel.class, QuestionsRequest.class, QuestionListViewModel.class}) {
                for (Field param : shared.getDeclaredFields()) {
                    // pageSeed is kept. Maps are emptied in place, since a final map cannot be
                    // replaced; other non-final fields are set to null.
                    if (Modifier.isStatic(param.getModifiers()) && !param.getType().isPrimitive() && !param.getName().equals("pageSeed")) {
                        param.setAccessible(true);
                        if (param.get(null) instanceof Map) {
                            ((Map<?, ?>) param.get(null)).clear();
                        } else if (!Modifier.isFinal(param.getModifiers())) {
                            param.set(null, null);
                        }
                    }
                }
            }
            // Providers are created before super.onCreate, as on a device. A provider class that
            // cannot be loaded fails the start through the exception below.
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
