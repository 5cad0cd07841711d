/*
 * Holds one group of search hits: a total count and the TextScore list under "result". Only the
 * list is exposed; total has no getter.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultPage {

    @SerializedName(value = "total")
    private int total;

    @SerializedName(value = "result")
    private List<TextScore> results;

    public List<TextScore> getResults() {
        return results;
    }
}
