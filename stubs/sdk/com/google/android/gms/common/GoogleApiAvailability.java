package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for Play services' GoogleApiAvailability (play-services-base), which checks that the
 * Google Play services app is installed on the device. Here the location calls are answered by
 * the location stand-in (com.google.android.gms.location), which only needs the device's
 * LocationManager, so "available" means the device has one. There is nothing a user could
 * install to fix a missing one, so no error is resolvable and no dialog is offered.
 */
public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return context.getSystemService(Context.LOCATION_SERVICE) != null
                ? ConnectionResult.SUCCESS
                : ConnectionResult.SERVICE_MISSING;
    }

    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    /** Null: no error of the stand-in can be resolved by the user. */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return null;
    }
}
