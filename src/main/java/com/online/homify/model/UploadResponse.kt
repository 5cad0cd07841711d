package com.online.homify.model

import com.google.gson.annotations.SerializedName

/**
 * The server's upload limits, sizes with their unit, such as "20MB".
 */
data class UploadResponse(
    @SerializedName("max_file_size") val maxFileSize: String,
    @SerializedName("max_request_size") val maxRequestSize: String
)
