/*
 * Background service that turns a Location sent in its start intent into the country codes of up
 * to three nearby addresses and reports them to a ResultReceiver sent in the same intent.
 * onHandleIntent reads both extras and stops early, sending nothing, when the location is absent.
 * It then queries an English-locale Geocoder, gathers each address's country code into a list and
 * sends result code 2468 with a Bundle that holds the list only when at least one address came
 * back.
 */
package com.online.homify.helper;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import logging.AppLogger;

public class GeocodeCoordinateToAddressHelper extends IntentService {

    public GeocodeCoordinateToAddressHelper() {
        super(GeocodeCoordinateToAddressHelper.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Both extras are read under fixed keys, so the caller must store the Location and the
        // ResultReceiver under exactly these keys.
        final Location location = intent.getParcelableExtra("sOmeRanDOmStrING");
        final ResultReceiver resultReceiver = intent.getParcelableExtra("RANDOMmmmmmmmmmmmmmm");

        if (location == null) {
            AppLogger.tag("GeocodeCoordinateToAddr").warn("no location");
            return;
        }

        final Geocoder geocoder = new Geocoder(this, Locale.ENGLISH);
        // Starting from an empty list means that if getFromLocation throws, the code below sees no
        // addresses and still sends an empty bundle.
        List<Address> list = new ArrayList<>(5);
        try {
            list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 3);
        } catch (IOException e) {
            AppLogger.tag("GeocodeCoordinateToAddr").error(new Throwable("NetworkLocator not working properly", e));
        } catch (NullPointerException e) {
            // A NullPointerException from the geocoder call is logged and then handled like an
            // empty result.
            AppLogger.tag("GeocodeCoordinateToAddr").error(new Throwable("User somehow managed to enter a invalid city", e));
        }
        final Bundle bundle = new Bundle();
        // the geocoder may return null when it finds no match
        if (list != null && !list.isEmpty()) {
            AppLogger.tag("GeocodeCoordinateToAddr").debug("list of countries: ");
            final ArrayList<String> countries = new ArrayList<>(5);
            for (Address ad : list) {
                countries.add(ad.getCountryCode());
            }
            AppLogger.tag("GeocodeCoordinateToAddr").debug(countries.toString());
            bundle.putStringArrayList("qwertyuiopoiuytrewqwertyuiop", countries);
        } else {
            AppLogger.tag("GeocodeCoordinateToAddr").debug("receives no address");
        }
        AppLogger.tag("GeocodeCoordinateToAddr").debug("resultReceiver.send");
        // Every run that gets past the location check ends here; a bundle without the list tells
        // the receiver that no country codes were found.
        resultReceiver.send(2468, bundle);
    }
}
