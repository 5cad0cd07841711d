/*
 * Holds the details of one uploaded Cloudinary image and passes them between Android components as
 * a Parcelable: public id, pixel size, path, type label and delete token. Gson maps the annotated
 * fields to JSON keys. The Parcel constructor reads the six fields back in exactly the order
 * writeToParcel writes them.
 */
package com.online.homify.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CloudinaryPhotoData implements Parcelable {
    @SerializedName(value = "public_id")
    String publicId;

    @SerializedName(value = "width")
    int width;

    @SerializedName(value = "height")
    int height;

    @SerializedName(value = "cloudinary_path")
    String cloudinaryPath;

    @SerializedName(value = "stereotype")
    String stereotype;

    String deleteToken;

    public CloudinaryPhotoData(String publicId, int width, int height, String cloudinaryPath, String deleteToken) {
        this.publicId = publicId;
        this.width = width;
        this.height = height;
        this.cloudinaryPath = cloudinaryPath;
        // Every instance built by this constructor is labelled "IdeaBookUpload", which is one of
        // the file types Message.hasDisplayableAttachment accepts. Only the Parcel constructor can
        // restore a different value.
        stereotype = "IdeaBookUpload";
        this.deleteToken = deleteToken;
    }

    public static final Parcelable.Creator<CloudinaryPhotoData> CREATOR = new Parcelable.Creator<CloudinaryPhotoData>() {
        @Override
        public CloudinaryPhotoData createFromParcel(Parcel source) {
            return new CloudinaryPhotoData(source);
        }

        @Override
        public CloudinaryPhotoData[] newArray(int size) {
            return new CloudinaryPhotoData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (one string, two ints, three strings) is the contract the Parcel
        // constructor reads by. Adding or moving a field needs the same change in both places.
        dest.writeString(this.publicId);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.cloudinaryPath);
        dest.writeString(this.stereotype);
        dest.writeString(this.deleteToken);
    }

    /**
     * Reads in writeToParcel's order. A mismatch shifts every later value; for example, width
     * would be read from the height slot.
     */
    protected CloudinaryPhotoData(Parcel in) {
        this.publicId = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.cloudinaryPath = in.readString();
        this.stereotype = in.readString();
        this.deleteToken = in.readString();
    }

    public String getDeleteToken() {
        return deleteToken;
    }

    @Override
    public String toString() {
        return "CloudinaryPhotoData{" +
                "publicId='" + publicId + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", cloudinaryPath='" + cloudinaryPath + '\'' +
                ", stereotype='" + stereotype + '\'' +
                ", deleteToken='" + deleteToken + '\'' +
                '}';
    }
}
