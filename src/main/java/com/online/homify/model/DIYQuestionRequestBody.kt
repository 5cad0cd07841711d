/*
 * Gson body for creating a DIY question, with each property mapped to its snake_case JSON key. The
 * title is required and every other field may be null.
 */
package com.online.homify.model

import com.google.gson.annotations.SerializedName

data class DIYQuestionRequestBody(
    @SerializedName("category_id")
    private val categoryId: Int?,
    @SerializedName("description")
    private val description: String?,
    @SerializedName("locale")
    private val locale: String?,
    @SerializedName("title")
    private val title: String,
    @SerializedName("photos")
    private val photos: List<Image>?,
    @SerializedName("videos")
    private val videos: List<Image>?
)
