/*
 * Holds one availability flag, filled from the JSON key "available".
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

public class Availability {

    @SerializedName("available") private boolean available;


    public boolean isAvailable() {
        return available;
    }
}
