package com.facebook;

import android.content.Intent;

/**
 * Stand-in for the Facebook SDK's callback manager (see FacebookException): the screen hands it
 * its activity results, and it passes the result of a Facebook login to the registered callback.
 */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
