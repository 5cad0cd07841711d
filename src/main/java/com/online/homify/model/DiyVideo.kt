/*
 * Describes one video attached to a DIY step, read by Gson and usable wherever a DiyMedia is
 * expected. As a DiyMedia it always reports itself as a video and gives url as its media link.
 * writeToParcel and the private Parcel constructor must agree field by field and in order, because
 * the Parcel carries no field names.
 */
package com.online.homify.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import media.DiyMedia

data class DiyVideo(
    @SerializedName("id") val id: Int,
    @SerializedName("host") val host: String?,
    @SerializedName("length") val length: Int?,
    @SerializedName("videoId") val videoId: Int?,
    @SerializedName("coverMedia") val coverMedia: Boolean?,
    @SerializedName("is_cover_media") val isCoverMedia: Boolean?,
    @SerializedName("url") val url: String?
) : DiyMedia, Parcelable {
    /**
     * Each nullable Int or Boolean is read as a presence flag, followed by the value only when the
     * flag is non-zero. Booleans travel as 1 or 0.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        host = parcel.readString(),
        length = if (parcel.readInt() == 0) null else parcel.readInt(),
        videoId = if (parcel.readInt() == 0) null else parcel.readInt(),
        coverMedia = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        isCoverMedia = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        url = parcel.readString(),
    )

    override fun getMediaUrl(): String? {
        return url
    }

    override fun isVideo(): Boolean {
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(host)
        // For length = 42 this writes 1 and then 42. For null it writes only 0, so the reader
        // skips the value slot.
        if (length == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(length)
        }
        if (videoId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videoId)
        }
        if (coverMedia == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (coverMedia) 1 else 0)
        }
        if (isCoverMedia == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCoverMedia) 1 else 0)
        }
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<DiyVideo> {
        override fun createFromParcel(parcel: Parcel): DiyVideo {
            return DiyVideo(parcel)
        }

        override fun newArray(size: Int): Array<DiyVideo?> {
            return arrayOfNulls(size)
        }
    }
}
