/*
 * Holds a place's city, region, country, country code and GeoLocation parsed from JSON, on top of
 * what Attribute carries. Every field except region has a getter.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

public class PlaceDetails extends Attribute {

    @SerializedName(value = "city")
    private String city;

    @SerializedName(value = "region")
    private String region;

    @SerializedName(value = "country")
    private String country;

    @SerializedName("location")
    private GeoLocation location;

    @SerializedName("country_code")
    private String countryCode;

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public GeoLocation getLocation() {
        return location;
    }
}
