/*
 * Wraps a geocoding reply from JSON and exposes only the PlaceDetails under "result"; the "key"
 * value is kept but has no getter.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

public class GeocodeResponse {

    @SerializedName(value = "key")
    private String key;

    @SerializedName(value = "result")
    private PlaceDetails result;

    public GeocodeResponse() {
    }

    public PlaceDetails getResult() {
        return result;
    }
}
