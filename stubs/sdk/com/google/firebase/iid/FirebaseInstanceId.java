package com.google.firebase.iid;

import java.io.IOException;

/**
 * Stand-in for Firebase Instance ID, which is not served on Maven Central: the app instance has
 * no id registered with Google's servers here, so deleting it (and the push tokens tied to it)
 * has nothing to revoke.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public void deleteInstanceId() throws IOException {
    }
}
