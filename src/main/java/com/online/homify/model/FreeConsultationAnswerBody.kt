/*
 * Holds one answer to a free-consultation question, mapped by Gson to its snake_case keys and
 * passed between screens as a Parcelable. The Parcel constructor and writeToParcel read and write
 * the same four fields in the same order: id, text, type, photos. The photos go through
 * writeTypedList and come back through the photo class's CREATOR.
 */
package com.online.homify.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The user's answer to one question, as sent with the request; the server adds the photos.
 */
data class FreeConsultationAnswerBody(
    @SerializedName("answer_id") val answerId: Int,
    @SerializedName("answer_text") val answerText: String?,
    @SerializedName("answer_type") val answerType: String,
    @SerializedName("photos") val photos: List<FreeConsultationPhotoBody>? = null
) : Parcelable {
    /**
     * A null type read back becomes an empty string to fit the non-null property, while answerText
     * stays nullable.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readString() ?: "",
        source.createTypedArrayList(FreeConsultationPhotoBody.CREATOR)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(answerId)
            writeString(answerText)
            writeString(answerType)
            // For a null list, writeTypedList writes a marker that createTypedArrayList reads back
            // as null, so absent photos stay null.
            writeTypedList(photos)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FreeConsultationAnswerBody> =
            object : Parcelable.Creator<FreeConsultationAnswerBody> {
                override fun createFromParcel(source: Parcel): FreeConsultationAnswerBody =
                    FreeConsultationAnswerBody(source)

                override fun newArray(size: Int): Array<FreeConsultationAnswerBody?> =
                    arrayOfNulls(size)
            }
    }
}
