/*
 * Holds a city, a country and a latitude/longitude pair parsed from JSON, and passes them between
 * Android components as a Parcelable. The Parcel constructor reads the four fields in the same
 * order writeToParcel writes them.
 */
package com.online.homify.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GeoLocation implements Parcelable {

    @SerializedName(value = "city")
    private String city;

    @SerializedName(value = "country")
    private String country;

    /**
     * The alternate name lets Gson fill lat from either "lat" or "latitude"; lng works the same
     * way with "lng" or "longitude".
     */
    @SerializedName(value = "lat", alternate = "latitude")
    private Double lat;

    @SerializedName(value = "lng", alternate = "longitude")
    private Double lng;

    public GeoLocation() {
    }

    public static final Parcelable.Creator<GeoLocation> CREATOR = new Parcelable.Creator<GeoLocation>() {
        @Override
        public GeoLocation createFromParcel(Parcel source) {
            return new GeoLocation(source);
        }

        @Override
        public GeoLocation[] newArray(int size) {
            return new GeoLocation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used because the boxed Doubles may be null, and writeDouble takes a
        // primitive that a null cannot be unboxed into.
        dest.writeValue(this.lat);
        dest.writeValue(this.lng);
        dest.writeString(this.country);
        dest.writeString(this.city);
    }

    protected GeoLocation(Parcel in) {
        // readValue returns Object, so a cast is needed; it gives back null wherever null was
        // written.
        this.lat = (Double) in.readValue(Double.class.getClassLoader());
        this.lng = (Double) in.readValue(Double.class.getClassLoader());
        // country comes before city here, the reverse of the declaration order, matching
        // writeToParcel.
        this.country = in.readString();
        this.city = in.readString();
    }

    public String getCity() {
        return city;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }
}
