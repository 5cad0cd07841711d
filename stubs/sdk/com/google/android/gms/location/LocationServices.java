package com.google.android.gms.location;

import android.app.Activity;

/**
 * Stand-in for Play services' LocationServices (play-services-location), whose fused location
 * provider runs in the Google Play services app, which is not on this device. Its client answers
 * from the device's own LocationManager (see FusedLocationProviderClient).
 */
public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
