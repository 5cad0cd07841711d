/*
 * Holds an email check result from JSON: validity, email, domain, domain info and an error
 * message. Only valid is exposed, as a boxed Boolean that is null when the key is absent.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

public class EmailVerification {
    @SerializedName(value = "valid")
    private Boolean valid;

    @SerializedName(value = "email")
    private String email;

    @SerializedName(value = "domain")
    private String domain;

    @SerializedName(value = "domain_info")
    private String domainInfo;

    @SerializedName(value = "error_message")
    private String errorMessage;

    public Boolean getValid() {
        return valid;
    }
}
