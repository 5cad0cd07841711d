/*
 * Holds a money amount and its currency code, filled from JSON and parcelable. equals and hashCode
 * use the same two fields, so equal prices always hash alike.
 */
package com.online.homify.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Price implements Parcelable {

    @SerializedName("currency_code") private String currencyCode;
    /**
     * A boxed Double, so a price with no value stays null instead of becoming 0.0.
     */
    @SerializedName("value") private Double amount;

    public Price() {}

    /**
     * Compares amount and currency with Objects.equals, so two prices with null amounts but the
     * same currency are equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Price price = (Price) obj;
        return Objects.equals(getAmount(), price.getAmount()) &&
                Objects.equals(currencyCode, price.currencyCode);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeDouble so that a null amount survives the parcel. The
        // constructor reads it back with readValue and casts it to Double.
        dest.writeValue(this.amount);
        dest.writeString(this.currencyCode);
    }

    protected Price(Parcel in) {
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
        this.currencyCode = in.readString();
    }

    public static final Creator<Price> CREATOR = new Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel source) {
            return new Price(source);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };

    public String getCurrencyCode() {
        return currencyCode;
    }

    public Double getAmount() {
        return amount;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getAmount(), currencyCode);
    }
}
