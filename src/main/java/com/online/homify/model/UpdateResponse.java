/*
 * Holds a reply about an update: a flag, a message and an action string, all read through getters.
 * The flag is a boxed Boolean, so it is null, not false, when the key is missing.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

public class UpdateResponse {

    @SerializedName(value = "update")
    private Boolean update;

    @SerializedName(value = "message")
    private String message;

    @SerializedName(value = "action")
    private String action;

    public String getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getUpdate() {
        return update;
    }
}
