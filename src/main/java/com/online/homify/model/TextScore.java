/*
 * Pairs a text with an integer score from JSON; only the text has a getter.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

public class TextScore {

    @SerializedName(value = "text")
    private String text;

    @SerializedName(value = "score")
    private int score;

    public String getText() {
        return text;
    }
}
