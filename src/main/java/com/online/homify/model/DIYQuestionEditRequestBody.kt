/*
 * Gson body for editing a DIY question. It carries the same fields as a new question plus the
 * question's id, and only title is non-null.
 */
package com.online.homify.model

import com.google.gson.annotations.SerializedName

data class DIYQuestionEditRequestBody(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("category_id")
    private val categoryId: Int?,
    @SerializedName("description")
    private val description: String?,
    @SerializedName("locale")
    val locale: String?,
    @SerializedName("title")
    private val title: String,
    @SerializedName("photos")
    val photos: List<Image>?,
    @SerializedName("videos")
    private val videos: List<Image>?
)
