/*
 * Describes a web resource from JSON by an id, a path type and a country code.
 */
package com.online.homify.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class WebResource {

    @SerializedName("id") private String id;
    @SerializedName("path_type") private String pathType;
    @SerializedName("country_code") private String countryCode;

    public String getId() {
        return id;
    }

    public String getPathType() {
        return pathType;
    }

    /**
     * Prints all three fields. The country code has no getter and appears only here.
     */
    @NonNull
    @Override
    public String toString() {
        return "WebResource{" +
                "id='" + id + '\'' +
                ", path_type='" + pathType + '\'' +
                ", country_code='" + countryCode + '\'' +
                '}';
    }

}
