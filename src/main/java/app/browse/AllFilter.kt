/*
 * Singleton filter that reports isAll and the type ids "0,1,2". A parcel round trip writes and
 * reads one marker int and yields this same object.
 */
package app.browse

import android.os.Parcel
import android.os.Parcelable

object AllFilter : ApiService() {
    override fun getTypeIds() = "0,1,2"

    override val isAll: Boolean
        get() = true

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<AllFilter> = AllFilterCreator()

    class AllFilterCreator : Parcelable.Creator<AllFilter> {
        override fun createFromParcel(parcel: Parcel): AllFilter {
            parcel.readInt()
            return AllFilter
        }

        override fun newArray(size: Int): Array<AllFilter?>? {
            return arrayOfNulls(size)
        }
    }
}
