/*
 * Gson model for a photo's url, height and width, with defaults of an empty string and zero.
 */
package com.online.homify.model

import com.google.gson.annotations.SerializedName

data class PhotoResponse(
    @SerializedName("url")
    var url: String = "",
    @SerializedName("height")
    var height: Int = 0,
    @SerializedName("width")
    var width: Int = 0
)
