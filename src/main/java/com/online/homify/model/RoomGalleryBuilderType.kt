/*
 * Names the kinds of room gallery builder a RoomGalleryActivityBuilder can carry.
 */
package com.online.homify.model

enum class RoomGalleryBuilderType {
    DEFAULT_BUILDER, SEARCH_BUILDER,WITH_SIMILAR_BUILDER
}
