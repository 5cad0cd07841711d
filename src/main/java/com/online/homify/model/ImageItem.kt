package com.online.homify.model

import com.google.gson.annotations.SerializedName

/**
 * A photo or video of a DIY question, by its url.
 */
data class ImageItem(@SerializedName("url") var url: String)
