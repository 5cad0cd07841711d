/*
 * Gson-serializable pair of an article id and a country, written under the JSON keys article_id
 * and country.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

public class ArticleCountry {


    @SerializedName("article_id")
    private String articleId;

    @SerializedName("country")
    private String country;

    public ArticleCountry(String articleId, String country) {
        this.articleId = articleId;
        this.country = country;
    }
}
