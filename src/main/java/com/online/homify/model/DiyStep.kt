/*
 * Models one step of a DIY guide, read from JSON by Gson through the SerializedName keys, with
 * optional photo and video lists. It can be passed through an Android Parcel. writeToParcel writes
 * the fields in a fixed order, and the private Parcel constructor, reached through CREATOR, reads
 * them back in that same order, so the two must change together. coverMedia picks one media item
 * for display and prefers photos over videos.
 */
package com.online.homify.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import media.DiyMedia

data class DiyStep(
    @SerializedName("id") val id: Int,
    @SerializedName("text") val text: String?,
    @SerializedName("step_title") val stepTitle: String?,
    @SerializedName("photos") val photos: ArrayList<DiyPhoto>?,
    @SerializedName("videos") val videos: ArrayList<DiyVideo>?
) : Parcelable {
    /**
     * Each list is preceded by a presence flag, where 0 means null, and then by its size. This
     * lets an empty list come back as empty rather than null.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        text = parcel.readString(),
        stepTitle = parcel.readString(),
        photos = if (parcel.readInt() == 0) null else {
            arrayListOf<DiyPhoto>().apply {
                val size = parcel.readInt()
                repeat(size) { add(DiyPhoto.CREATOR.createFromParcel(parcel)) }
            }
        },
        videos = if (parcel.readInt() == 0) null else {
            arrayListOf<DiyVideo>().apply {
                val size = parcel.readInt()
                repeat(size) { add(DiyVideo.CREATOR.createFromParcel(parcel)) }
            }
        },
    )

    /**
     * Returns the first photo if there is any, otherwise the first video, otherwise null. For
     * example, no photos and two videos yields videos[0].
     */
    val coverMedia: DiyMedia?
        get() {
            return when {
                !photos.isNullOrEmpty() -> photos[0]
                !videos.isNullOrEmpty() -> videos[0]
                else -> null
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(text)
        parcel.writeString(stepTitle)
        if (photos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(photos.size)
            for (photo in photos) {
                photo.writeToParcel(parcel, flags)
            }
        }
        if (videos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videos.size)
            for (video in videos) {
                video.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DiyStep> {
        override fun createFromParcel(parcel: Parcel): DiyStep {
            return DiyStep(parcel)
        }

        override fun newArray(size: Int): Array<DiyStep?> {
            return arrayOfNulls(size)
        }
    }

}
