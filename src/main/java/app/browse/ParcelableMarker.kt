/*
 * A singleton ApiService case with type code "3". It parcels as a single int and unparcels back to
 * this same object.
 */
package app.browse

object ParcelableMarker : ApiService() {
    
    override val typeCode: String get() = "3"
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeInt(1)
    }
    
    @JvmField
    val CREATOR = object : android.os.Parcelable.Creator<ParcelableMarker> {
        override fun createFromParcel(parcel: android.os.Parcel): ParcelableMarker {
            // The int is read only to consume it; the singleton is returned whatever the value, so
            // identity survives a parcel round trip.
            parcel.readInt() // Ler o valor
            return ParcelableMarker
        }
        
        override fun newArray(size: Int): Array<ParcelableMarker?> {
            return arrayOfNulls(size)
        }
    }
}
