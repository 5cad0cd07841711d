/*
 * Gson-mapped record of a photo's id, public id, height, width, path, creation time and
 * stereotype, passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the seven fields in the same order, and photoId is the only field with a
 * getter.
 */
package com.online.homify.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RegisteredPhoto implements Parcelable {

    /**
     * The fields are package-private, so other classes in this package can read them directly.
     */
    @SerializedName("id")
    int photoId;

    @SerializedName("public_id")
    String publicId;

    @SerializedName("height")
    int height;

    @SerializedName("width")
    int width;

    @SerializedName("cloudinary_path")
    String cloudinaryPath;

    @SerializedName("created_at")
    String createdAt;

    @SerializedName("stereotype")
    String stereotype;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor; both must change
        // together.
        dest.writeInt(this.photoId);
        dest.writeString(this.publicId);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
        dest.writeString(this.cloudinaryPath);
        dest.writeString(this.createdAt);
        dest.writeString(this.stereotype);
    }

    /**
     * Mirrors writeToParcel field for field, so a mismatch would misread every later value.
     */
    protected RegisteredPhoto(Parcel in) {
        this.photoId = in.readInt();
        this.publicId = in.readString();
        this.height = in.readInt();
        this.width = in.readInt();
        this.cloudinaryPath = in.readString();
        this.createdAt = in.readString();
        this.stereotype = in.readString();
    }

    /**
     * The framework and typed-list readers use this factory to rebuild photos through the
     * protected constructor.
     */
    public static final Creator<RegisteredPhoto> CREATOR = new Creator<RegisteredPhoto>() {
        @Override
        public RegisteredPhoto createFromParcel(Parcel source) {
            return new RegisteredPhoto(source);
        }

        @Override
        public RegisteredPhoto[] newArray(int size) {
            return new RegisteredPhoto[size];
        }
    };

    public int getPhotoId() {
        return photoId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "RegisteredPhoto{" +
                "id=" + photoId +
                ", publicId='" + publicId + '\'' +
                ", height=" + height +
                ", width=" + width +
                ", cloudinaryPath='" + cloudinaryPath + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", stereotype='" + stereotype + '\'' +
                '}';
    }
}
