/*
 * Describes one uploaded photo by its public id, pixel size and optional storage path, for Gson
 * and for Parcel transport. The fields go into the parcel as string, int, int, string, and the
 * constructor reads them back in that order. The photo list of FreeConsultationAnswerBody relies
 * on CREATOR to rebuild each item.
 */
package com.online.homify.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * An uploaded free-consultation photo, as sent with the request and shown in its recap.
 */
data class FreeConsultationPhotoBody(
    @SerializedName("public_id") val publicId: String,
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int,
    @SerializedName("cloudinary_path") val cloudinaryPath: String?
) : Parcelable {
    /**
     * A null public id from the parcel becomes an empty string; the path may stay null.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readInt(),
        source.readInt(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(publicId)
            writeInt(width)
            writeInt(height)
            writeString(cloudinaryPath)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FreeConsultationPhotoBody> =
            object : Parcelable.Creator<FreeConsultationPhotoBody> {
                override fun createFromParcel(source: Parcel): FreeConsultationPhotoBody =
                    FreeConsultationPhotoBody(source)

                override fun newArray(size: Int): Array<FreeConsultationPhotoBody?> =
                    arrayOfNulls(size)
            }
    }
}
