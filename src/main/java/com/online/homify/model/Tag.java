/*
 * Holds an article tag's name, filled by Gson from "name" and carried in a Parcel as that single
 * string.
 */
package com.online.homify.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A tag of an article, shown as a chip.
 */
public class Tag implements Parcelable {

    @SerializedName("name")
    private String name;

    public Tag(String name) {
        this.name = name;
    }

    /**
     * Rebuilds a tag from the one string that writeToParcel wrote; a null name stays null.
     */
    protected Tag(Parcel in) {
        name = in.readString();
    }

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
