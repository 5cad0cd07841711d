/*
 * Holds a phone-number check result from JSON. valid is a boxed Boolean, so getValid returns null
 * when the key is absent.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

public class PhoneNumber {
    @SerializedName("valid") Boolean valid;
    @SerializedName("number") String number;
    @SerializedName("international_format") String internationalFormat;
    @SerializedName("country_location") String countryLocation;
    @SerializedName("country_code") String countryCode;

    public Boolean getValid() {
        return valid;
    }
}
