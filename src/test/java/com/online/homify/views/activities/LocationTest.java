/*
 * Robolectric tests of LocationActivity, opened through LocationContract, which takes Unit as its
 * input. One test types part of a place name, taps the single suggestion and checks the name,
 * latitude and country code read back through the contract. The other gives Robolectric's
 * LocationManager a GPS fix before the screen opens and checks that "use my location" returns
 * those coordinates. The result helper asserts that the activity is finishing, then parses its
 * result code and intent with the same contract a caller would use.
 */
package com.online.homify.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.online.homify.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.browse.LocationResult;
import app.contracts.LocationContract;
import backend.BackendStandIn;
import kotlin.Unit;
import testing.Screens;

/** The location choice: a typed place, or the device's own location. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Before
    public void startBackend() {
        BackendStandIn.start();
    }

    private static LocationActivity open() {
        Context context = RuntimeEnvironment.getApplication();
        return Screens.<LocationActivity>open(new LocationContract().createIntent(context, Unit.INSTANCE)).get();
    }

    /**
     * The finishing check comes first, because a result is only set for the caller once the
     * activity ends.
     */
    private static LocationResult result(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        return new LocationContract().parseResult(shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void aTypedPlaceIsLookedUpAndReturned() {
        LocationActivity activity = open();
        ((EditText) activity.findViewById(R.id.edt_search)).setText("manch");
        Screens.awaitText(activity.getWindow().getDecorView(), "Manchester, United Kingdom");
        RecyclerView suggestions = activity.findViewById(R.id.tag_list);
        assertEquals(1, suggestions.getAdapter().getItemCount());
        suggestions.getChildAt(0).performClick();
        // Lets the tapped place be resolved and the activity finish before its result is read.
        Screens.settle(500);

        LocationResult place = result(activity);
        assertEquals("Manchester", place.getLocation());
        // The 1e-6 tolerance allows only for floating-point noise, so the latitude must come back
        // as 53.48.
        assertEquals(53.48, place.getLatitude(), 1e-6);
        assertEquals("GB", place.getCountryCode());
    }

    @Test
    public void useMyLocationReturnsTheDevicesLocation() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.5);
        here.setLongitude(-0.12);
        // The fix is stamped with the current time so that it counts as a fresh fix.
        here.setTime(System.currentTimeMillis());
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // The provider is enabled and the fix simulated before the activity opens, so the button
        // can read a location at once.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);

        LocationActivity activity = open();
        activity.findViewById(R.id.button_location).performClick();
        Screens.settle(200);

        LocationResult place = result(activity);
        assertEquals(51.5, place.getLatitude(), 1e-6);
        assertEquals(-0.12, place.getLongitude(), 1e-6);
    }
}
