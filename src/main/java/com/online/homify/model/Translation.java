/*
 * Holds one translated string read from the "translation" key, on top of what Translation2 holds.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

public class Translation extends Translation2 {

    @SerializedName(value = "translation")
    private String translation;

    public String getTranslation() {
        return translation;
    }

    protected Translation() {
        // Passes null for both arguments of Translation2's constructor.
        super(null, null);
    }

}
