/*
 * Gson-mapped comment author that can be written to a Parcel and rebuilt from it; writeToParcel
 * and CREATOR must handle the fields in exactly the same order: id, displayName, avatarWidth,
 * avatarHeight, avatar.
 */
package com.online.homify.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DiyCommentAuthor(@SerializedName("id") val id: Int,
                            @SerializedName("display_name") val displayName: String?,
                            @SerializedName("avatarWidth") val avatarWidth: Int?,
                            @SerializedName("avatarHeight") val avatarHeight: Int?,
                            @SerializedName("avatar") val avatar: String?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, fl: Int) {
        out.writeInt(id)
        out.writeString(displayName)
        // Nullable Ints go out as a 0 flag alone, or as a 1 flag followed by the value; for
        // example, width null and height 48 writes 0, 1, 48.
        if (avatarWidth == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(avatarWidth)
        }
        if (avatarHeight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(avatarHeight)
        }
        out.writeString(avatar)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiyCommentAuthor> = object : Parcelable.Creator<DiyCommentAuthor> {
            // Each flag read decides whether the following Int belongs to this field, and the
            // argument order here must match the writes above.
            override fun createFromParcel(source: Parcel) = DiyCommentAuthor(
                    source.readInt(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<DiyCommentAuthor>(size)
        }
    }
}
