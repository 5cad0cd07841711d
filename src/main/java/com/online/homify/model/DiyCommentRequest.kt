/*
 * Request body pairing a comment's locale and text, serialized by Gson under those keys.
 */
package com.online.homify.model

import com.google.gson.annotations.SerializedName

data class DiyCommentRequest(
        @SerializedName("locale") val locale: String?,
        @SerializedName("text") val text: String?
)
