/*
 * Holds the server's reply to an inquiry request as parsed by Gson; only remark is declared
 * nullable.
 */
package com.online.homify.model

import com.google.gson.annotations.SerializedName

data class InquireResponse(
    @SerializedName("inquiry_request_id") var inquiryRequestId: Int,
    @SerializedName("status") var status: Int,
    @SerializedName("created_at") var createdAt: String,
    @SerializedName("remark") var remark: String?,
    @SerializedName("request") var request: String
)
