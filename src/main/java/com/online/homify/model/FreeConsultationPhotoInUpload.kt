/*
 * Tracks one photo being uploaded for a free-consultation question. It pairs the local Uri and
 * question id with a request id, and it can later be given a FreeConsultationPhotoBody and a
 * delete token through the two var properties. As a Parcelable, its Parcel constructor and
 * writeToParcel must handle the five fields in the same order. Equality and hashing cover all five
 * fields.
 */
package com.online.homify.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class FreeConsultationPhotoInUpload(
    val photoUri: Uri?,
    private val questionId: Int,
    var photoBody: FreeConsultationPhotoBody? = null,
    private val requestId: String? = null,
    var deleteToken: String? = null
): Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Swapping any two reads
     * would misassign values, for example the requestId would be read as the deleteToken.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<Uri>(Uri::class.java.classLoader),
        source.readInt(),
        source.readParcelable<FreeConsultationPhotoBody>(
            FreeConsultationPhotoBody::class.java.classLoader
        ),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(photoUri, 0)
        dest.writeInt(questionId)
        dest.writeParcelable(photoBody, 0)
        dest.writeString(requestId)
        dest.writeString(deleteToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field-by-field value equality, so two uploads of the same Uri only match if their body,
     * request id and delete token also match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FreeConsultationPhotoInUpload) return false

        if (photoUri != other.photoUri) return false
        if (questionId != other.questionId) return false
        if (photoBody != other.photoBody) return false
        if (requestId != other.requestId) return false
        if (deleteToken != other.deleteToken) return false

        return true
    }

    /**
     * Combines the fields with the usual 31 multiplier, and null fields count as 0. This keeps it
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = photoUri?.hashCode() ?: 0
        result = 31 * result + questionId
        result = 31 * result + (photoBody?.hashCode() ?: 0)
        result = 31 * result + (requestId?.hashCode() ?: 0)
        result = 31 * result + (deleteToken?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FreeConsultationPhotoInUpload(photoUri=$photoUri, questionId=$questionId, photoBody=$photoBody, requestId=$requestId, deleteToken=$deleteToken)"
    }
    /**
     * Android looks up this object by the CREATOR name to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<FreeConsultationPhotoInUpload> {
        override fun createFromParcel(parcel: Parcel): FreeConsultationPhotoInUpload {
            return FreeConsultationPhotoInUpload(parcel)
        }

        override fun newArray(size: Int): Array<FreeConsultationPhotoInUpload?> {
            return arrayOfNulls(size)
        }
    }
}
