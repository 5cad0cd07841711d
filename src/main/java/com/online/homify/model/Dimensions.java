/*
 * Groups the area, height, length and width of an item as four Measurement values filled from
 * JSON. It can be parcelled and compared by value. equals and hashCode both use the same four
 * getters, so equal objects always hash alike. Measurement defines no equals of its own, so two
 * parts match only when both are null or are the same instance.
 */
package com.online.homify.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Dimensions implements Parcelable {
    @SerializedName("area")
    private Measurement area;
    @SerializedName("height")
    private Measurement height;
    @SerializedName("length")
    private Measurement length;
    @SerializedName("width")
    private Measurement width;

    /**
     * The no-argument constructor gives JSON mapping an instance with all four parts null.
     */
    public Dimensions() {
    }

    /**
     * An exact class check rejects subclasses, and each part is then compared with Objects.equals,
     * so null parts on both sides match.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Dimensions that = (Dimensions) obj;
        return Objects.equals(getArea(), that.getArea()) &&
                Objects.equals(getHeight(), that.getHeight()) &&
                Objects.equals(getLength(), that.getLength()) &&
                Objects.equals(getWidth(), that.getWidth());
    }

    /**
     * Writes the four parts in the order area, height, length, width. The Parcel constructor must
     * read them in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.area, flags);
        dest.writeParcelable(this.height, flags);
        dest.writeParcelable(this.length, flags);
        dest.writeParcelable(this.width, flags);
    }

    /**
     * Each part is read with Measurement's class loader. A part written as null comes back null.
     */
    protected Dimensions(Parcel in) {
        this.area = in.readParcelable(Measurement.class.getClassLoader());
        this.height = in.readParcelable(Measurement.class.getClassLoader());
        this.length = in.readParcelable(Measurement.class.getClassLoader());
        this.width = in.readParcelable(Measurement.class.getClassLoader());
    }

    public static final Creator<Dimensions> CREATOR = new Creator<Dimensions>() {
        @Override
        public Dimensions createFromParcel(Parcel source) {
            return new Dimensions(source);
        }

        @Override
        public Dimensions[] newArray(int size) {
            return new Dimensions[size];
        }
    };

    public Measurement getArea() {
        return area;
    }

    public Measurement getHeight() {
        return height;
    }

    public Measurement getLength() {
        return length;
    }

    public Measurement getWidth() {
        return width;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Hashes the same four parts that equals compares, keeping the two methods consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getArea(), getHeight(), getLength(), getWidth());
    }
}
