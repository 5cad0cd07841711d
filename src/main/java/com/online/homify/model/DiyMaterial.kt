/*
 * Gson-mapped material entry with an id and text, parcelable so it can be written to a Parcel and
 * rebuilt from it.
 */
package com.online.homify.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DiyMaterial(@SerializedName("id") val id: Int,
                       @SerializedName("text") val text: String?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, fl: Int) {
        out.writeInt(id)
        out.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiyMaterial> = object : Parcelable.Creator<DiyMaterial> {
            // Reads id then text, the same order writeToParcel wrote them; swapping either side
            // corrupts the rebuilt object.
            override fun createFromParcel(source: Parcel) = DiyMaterial(
                    source.readInt(),
                    source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<DiyMaterial>(size)
        }
    }
}
