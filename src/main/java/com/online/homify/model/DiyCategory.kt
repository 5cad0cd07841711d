/*
 * Holds a category parsed by Gson from the annotated JSON keys and passes it through an Android
 * Parcel. writeToParcel and DiyCategoryCreator must handle the six fields in the same order, and
 * nullable numbers carry a leading presence flag.
 */
package com.online.homify.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DiyCategory(
    @SerializedName("id") val id: Int,
    @SerializedName("text") val text: String?,
    @SerializedName("locale") val locale: String?,
    @SerializedName("createdAt") val createdAt: Double?,
    @SerializedName("updatedAt") val updatedAt: Double?,
    @SerializedName("category_photo") val categoryPhoto: Image?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(text)
        out.writeString(locale)
        // A nullable double gets an int flag first: null writes only 0, while 12.5 writes 1 then
        // 12.5, so the reader knows whether a double follows.
        if (createdAt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(createdAt)
        }
        if (updatedAt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(updatedAt)
        }
        out.writeParcelable(categoryPhoto, flags)
    }

    class DiyCategoryCreator : Parcelable.Creator<DiyCategory> {
        override fun createFromParcel(parcel: Parcel): DiyCategory {
            // Arguments are read in the order writeToParcel wrote them; reading out of order would
            // shift every later value.
            return DiyCategory(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readParcelable(DiyCategory::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<DiyCategory?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiyCategory> = DiyCategoryCreator()
    }
}
