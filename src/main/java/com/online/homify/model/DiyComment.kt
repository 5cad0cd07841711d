/*
 * Carries a comment parsed by Gson and copies it through a Parcel, with writeToParcel writing and
 * DiyCommentCreator reading one fixed field order. Every nullable non-string field is preceded by
 * an int presence flag, 0 for null and 1 for a value; strings rely on the Parcel's own null
 * handling in writeString and readString.
 */
package com.online.homify.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DiyComment(
    @SerializedName("id") val id: Int,
    @SerializedName(value = "projectId", alternate = ["question_id"]) val parentId: Int,
    @SerializedName("text") val text: String?,
    @SerializedName("locale") val locale: String?,
    @SerializedName("author") val author: DiyCommentAuthor?,
    @SerializedName("userId") val userId: Int?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("liked_by_user") var likedByUser: Boolean?,
    @SerializedName("likes_count") var likesCount: Int?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        // Gson fills parentId from the projectId key or from its alternate key question_id.
        out.writeInt(parentId)
        out.writeString(text)
        out.writeString(locale)
        if (author == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The author is written inline without a class name, so the reader must rebuild it
            // through DiyCommentAuthor.CREATOR directly rather than through readParcelable.
            author.writeToParcel(out, flags)
        }
        if (userId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(userId)
        }
        out.writeString(createdAt)
        out.writeString(updatedAt)
        if (likedByUser == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The flag is followed by the boolean as an int: false writes 1 then 0, true writes 1
            // then 1, and the reader turns any nonzero int back into true.
            out.writeInt(if (likedByUser!!) 1 else 0)
        }
        if (likesCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(likesCount!!)
        }
    }

    class DiyCommentCreator : Parcelable.Creator<DiyComment> {
        override fun createFromParcel(parcel: Parcel): DiyComment {
            return DiyComment(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else DiyCommentAuthor.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DiyComment?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiyComment> = DiyCommentCreator()
    }
}
