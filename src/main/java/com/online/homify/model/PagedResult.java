/*
 * Generic Gson-mapped page of results: the items of one page under result, the value of total and
 * the has_next flag, each exposed read-only.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PagedResult<T> {

    @SerializedName("total")
    protected int total;

    @SerializedName("result")
    protected List<T> result;

    @SerializedName("has_next")
    protected boolean hasNext;

    public List<T> getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }

    public boolean hasNext() {
        return hasNext;
    }
}
