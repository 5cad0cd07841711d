/*
 * Holds a photo record as Gson maps it from JSON: a non-null url, height and width, plus a
 * cover-media flag.
 */
package com.online.homify.model

import com.google.gson.annotations.SerializedName

data class DiyPhotoResponse(
    @SerializedName("url")
    val url: String,
    @SerializedName("height")
    private val height: Int,
    @SerializedName("width")
    private val width: Int,
    @SerializedName("is_cover_media")
    private val isCoverMedia: Boolean
)
