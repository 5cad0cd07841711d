/*
 * Pairs a country name with its dialing code, both filled from JSON and exposed read-only.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

public class CountryDialCode {
    @SerializedName("country_name") String countryName;
    @SerializedName("dialing_code") String dialingCode;

    public String getCountryName() {
        return countryName;
    }

    public String getDialingCode() {
        return dialingCode;
    }
}
