/*
 * Groups search results into three ResultPages read from the "professional", "photo" and
 * "magazine" keys. Any key missing from the JSON leaves its getter returning null.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

public class SearchGroups {

    @SerializedName(value = "professional")
    private ResultPage professional;

    @SerializedName(value = "photo")
    private ResultPage photo;

    @SerializedName(value = "magazine")
    private ResultPage magazine;

    public ResultPage getMagazine() {
        return magazine;
    }

    public ResultPage getPhoto() {
        return photo;
    }

    public ResultPage getProfessional() {
        return professional;
    }
}
