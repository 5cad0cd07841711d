/*
 * Models a DIY project as Gson fills it from JSON, including its author, materials and steps, and
 * makes it Parcelable so it can travel between Android components. The Parcel constructor and
 * writeToParcel share one field order and one encoding: nullable scalars get a 1/0 presence int,
 * booleans become 1/0, and lists become presence, size and then each element's own parcel data.
 * findCoverMedia walks the steps to pick a cover photo or video and remembers it on the instance.
 */
package com.online.homify.model

import android.os.Parcel
import android.os.Parcelable
import media.DiyMedia
import com.google.gson.annotations.SerializedName

data class DiyProject(
        @SerializedName("id")
        val id: Int,
        @SerializedName("title")
        val title: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("locale")
        val locale: String?,
        @SerializedName("difficulty")
        val difficulty: String?,
        @SerializedName("cost")
        val cost: Float?,
        @SerializedName("duration")
        val duration: String?,
        @SerializedName("approved")
        private val approved: Boolean?,
        @SerializedName("disapproved")
        private val disapproved: Boolean?,
        @SerializedName("pending")
        private val pending: Boolean?,
        @SerializedName("author")
        val author: User?,
        @SerializedName("materials")
        val materials: ArrayList<DiyMaterial>?,
        @SerializedName("steps")
        val steps: ArrayList<DiyStep>?,
        @SerializedName("projectState")
        private val projectState: String?,
        @SerializedName("userId")
        val userId: Int?,
        @SerializedName("created_at")
        val createdAt: String?,
        @SerializedName("category_id")
        private val categoryId: Int?,
        @SerializedName("views_count")
        private val viewsCount: Int?,
        @SerializedName("comments_count")
        val commentsCount: Int?,
        @SerializedName("updated_at")
        val updatedAt: String?,
        @SerializedName("likes_count")
        var likesCount: Int?,
        @SerializedName("liked_by_user")
        var likedByUser: Boolean?
) : Parcelable {
    // Declared in the body, not the constructor, so it is left out of equals, hashCode, toString
    // and copy and is never parcelled. Copies and instances rebuilt from a Parcel start with no
    // cached cover.
    private var cachedCover: DiyMedia? = null

    // Reads must mirror writeToParcel one for one; adding or moving a field in one place without
    // the other shifts every following read.
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readFloat() },
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
            parcel.readParcelable(DiyProject::class.java.classLoader),
            parcel.readInt().takeIf { it != 0 }?.run {
                // Materials were written as 1, the size, then each element, so a two-item list
                // reads count 2 and then two DiyMaterial records in order. An empty list reads
                // count 0 and yields an empty list, not null.
                val count = parcel.readInt()
                ArrayList<DiyMaterial>(count).apply {
                    for (i in 0 until count) add(DiyMaterial.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readInt().takeIf { it != 0 }?.run {
                val count = parcel.readInt()
                ArrayList<DiyStep>(count).apply {
                    for (i in 0 until count) add(DiyStep.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 }
    )

    // Returns the first step photo or video flagged as cover media, caching it once found.
    fun findCoverMedia(): DiyMedia? {
        // Only a found cover is cached; when no step media is flagged, the field stays null and
        // each call rescans all steps.
        if (cachedCover == null) {
            // Within a step, photos are checked before videos, but steps are visited in order, so
            // a flagged video in step one beats a flagged photo in step two. Either flag set to
            // true qualifies.
            steps?.forEach { step ->
                step.photos?.forEach { photo ->
                    if (photo.isCoverMedia == true || photo.coverMedia == true) {
                        cachedCover = photo
                        return cachedCover
                    }
                }
                step.videos?.forEach { video ->
                    if (video.isCoverMedia == true || video.coverMedia == true) {
                        cachedCover = video
                        return cachedCover
                    }
                }
            }
        } else {
            return cachedCover
        }
        return null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(locale)
        parcel.writeString(difficulty)
        // cost uses writeFloat to match readFloat in the constructor; for example, 12.5 goes out
        // as 1 then 12.5.
        if (cost == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(cost)
        }
        parcel.writeString(duration)
        if (approved == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (approved) 1 else 0)
        }
        if (disapproved == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (disapproved) 1 else 0)
        }
        if (pending == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (pending) 1 else 0)
        }
        // Parcel handles a null author here itself, and the constructor's readParcelable uses this
        // class's loader to rebuild it.
        parcel.writeParcelable(author, flags)
        if (materials == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(materials.size)
            materials.forEach { it.writeToParcel(parcel, flags) }
        }
        // Steps are written in list order, which keeps findCoverMedia's first-match result the
        // same after unparcelling.
        if (steps == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(steps.size)
            steps.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(projectState)
        if (userId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(userId)
        }
        parcel.writeString(createdAt)
        if (categoryId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(categoryId)
        }
        if (viewsCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(viewsCount)
        }
        if (commentsCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(commentsCount)
        }
        parcel.writeString(updatedAt)
        // likesCount and likedByUser are var, so Kotlin cannot smart-cast them after the null
        // check, and the explicit casts are needed.
        if (likesCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(likesCount as Int)
        }
        if (likedByUser == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (likedByUser as Boolean) 1 else 0)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DiyProject> {
        override fun createFromParcel(parcel: Parcel) = DiyProject(parcel)

        override fun newArray(size: Int) = arrayOfNulls<DiyProject>(size)
    }
}
