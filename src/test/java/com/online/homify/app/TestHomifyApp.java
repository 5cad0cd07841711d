package com.online.homify.app;

import com.cloudinary.android.MediaManager;

import java.lang.reflect.Field;

/**
 * HomifyApp as the tests run it. Robolectric makes a new application for each test in one
 * process, while Cloudinary's MediaManager may be set up once a process: its instance is dropped
 * before HomifyApp sets it up again.
 */
public class TestHomifyApp extends HomifyApp {

    @Override
    public void onCreate() {
        try {
            Field instance = MediaManager.class.getDeclaredField("_instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
