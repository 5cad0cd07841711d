/*
 * Holds the list of Attribute results for a search, read from "results"; the search term is kept
 * but has no getter.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResults {

    @SerializedName(value = "search_term")
    private String searchTerm;

    @SerializedName(value = "results")
    private List<Attribute> results;

    public List<Attribute> getResults() {
        return results;
    }
}
