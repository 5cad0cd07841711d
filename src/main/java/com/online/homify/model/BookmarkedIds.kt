/*
 * Holds the bookmarked professional, project and idea book article ids, which Gson maps from the
 * JSON keys listed below.
 */
package com.online.homify.model

import com.google.gson.annotations.SerializedName

data class BookmarkedIds(
    @SerializedName("professionalBookmarksIds")
    var professionalBookmarksIds: ArrayList<String>,

    @SerializedName("projectBookmarksIds")
    var projectBookmarksIds: ArrayList<String>,

    @SerializedName("ideaBookArticleIds")
    var ideaBookArticleIds: ArrayList<String>
)
