/*
 * Bundles the settings used when opening the room gallery; Kotlin defaults plus JvmOverloads let
 * Java callers omit trailing arguments.
 */
package com.online.homify.model

data class RoomGalleryActivityBuilder @JvmOverloads constructor(
    val builderType: RoomGalleryBuilderType,
    val starterFlags: Int?,
    val listLocation: Int,
    val position: Int,
    val showProject: Boolean? = null,
    val currentPage: Int = 0,
    val keyword: String? = null,
    val searchRooms : ArrayList<Room>? = null
)
