/*
 * Holds one numeric value with its unit, filled from JSON and parcelable. The value is written as
 * a double and then the unit as a string, and the Parcel constructor reads them back in that
 * order. A missing JSON value leaves the primitive double at 0.0, and a missing unit leaves it
 * null.
 */
package com.online.homify.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Measurement implements Parcelable {
    public static final Creator<Measurement> CREATOR = new Creator<Measurement>() {
        @Override
        public Measurement createFromParcel(Parcel source) {
            return new Measurement(source);
        }

        @Override
        public Measurement[] newArray(int size) {
            return new Measurement[size];
        }
    };
    @SerializedName("value")
    private double value;
    @SerializedName("unit")
    private String unit;

    public Measurement() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.value);
        dest.writeString(this.unit);
    }

    protected Measurement(Parcel in) {
        this.value = in.readDouble();
        this.unit = in.readString();
    }

    public String getUnit() {
        return unit;
    }

    public double getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
