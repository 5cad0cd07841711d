package com.online.homify.model

import com.google.gson.annotations.SerializedName

/**
 * One page of a DIY listing: its items and whether it is the last page.
 */
class ContentPage<T>(
    @SerializedName("content") val content: List<T>?,
    @SerializedName("last") val last: Boolean?
)
