/*
 * Models one still photo that Gson fills from JSON fields and that Android can pass between
 * components as a Parcelable. As DiyMedia it reports not being a video and exposes url as its
 * media URL. The Parcel constructor and writeToParcel form one wire format, so their field orders
 * must match exactly, or every later field is read from the wrong slot.
 */
package com.online.homify.model

import android.os.Parcel
import android.os.Parcelable
import media.DiyMedia
import com.google.gson.annotations.SerializedName

data class DiyPhoto(
        @SerializedName("id")
        private val id: Int,
        @SerializedName("height")
        private val height: Int?,
        @SerializedName("width")
        private val width: Int?,
        @SerializedName("photoId")
        private val photoId: Int?,
        @SerializedName("coverMedia")
        val coverMedia: Boolean?,
        @SerializedName("is_cover_media")
        val isCoverMedia: Boolean?,
        @SerializedName("url")
        val url: String?
) : DiyMedia, Parcelable {

    override fun isVideo() = false

    override fun getMediaUrl() = url

    /**
     * Each nullable field is read as a presence int, then its value only when that int is nonzero.
     * A height of 480 arrives as 1, 480, while a null height is a lone 0 and nothing more is read;
     * flags come back true for any nonzero int.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
            parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        if (height == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(height)
        }

        if (width == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(width)
        }

        if (photoId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(photoId)
        }

        // Both cover flags are written separately, so coverMedia true with isCoverMedia null
        // becomes 1, 1, then 0.
        if (coverMedia == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (coverMedia) 1 else 0)
        }
        if (isCoverMedia == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCoverMedia) 1 else 0)
        }
        parcel.writeString(url)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DiyPhoto> {
        override fun createFromParcel(parcel: Parcel) = DiyPhoto(parcel)

        override fun newArray(size: Int) = arrayOfNulls<DiyPhoto>(size)
    }
}
