/*
 * Describes an image in one of two ways: by remote URL with server-supplied dimensions, or by a
 * local Uri whose dimensions are measured from the file. It can also carry a camera file path. It
 * travels as a Parcelable and compares by value. Both equals and hashCode go through getUrl, so a
 * null url and an empty url count as the same.
 */
package com.online.homify.model;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.Objects;
import java.util.regex.Pattern;

public class Image implements Parcelable {
	public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
		@Override
		public Image createFromParcel(final Parcel source) {
			return new Image(source);
		}

		@Override
		public Image[] newArray(final int size) {
			return new Image[size];
		}
	};
	private static final Pattern filePattern = Pattern.compile("file:/", Pattern.LITERAL);
	@SerializedName("url")
	private String url;

	@SerializedName("height")
	private int height;
	@SerializedName("width")
	private int width;
	private Uri localUri;
	private String cameraFilePath;

	public Image() {
	}

	public Image(String url) {
		this.url = url;
	}

	public Image(String url, int width, int height) {
		this.url = url;
		this.height = height;
		this.width = width;
	}

	/**
	 * Decodes only the file's bounds, so width and height are read without loading the bitmap's
	 * pixels into memory.
	 */
	public Image(final Uri uri) {
		this.localUri = uri;
		final BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		final File file = new File(uri.getPath());
		final String path = file.getAbsolutePath();
		BitmapFactory.decodeFile(path, opts);
		this.height = opts.outHeight;
		this.width = opts.outWidth;
	}

	private Image(final Parcel in) {
		this.url = in.readString();
		this.height = in.readInt();
		this.width = in.readInt();
		// Reads in the same order writeToParcel writes: url, height, width, localUri, then
		// cameraFilePath.
		this.localUri = in.readParcelable(Uri.class.getClassLoader());
		this.cameraFilePath = in.readString();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Image image = (Image) o;
		return getHeight() == image.getHeight() &&
				getWidth() == image.getWidth() &&
				Objects.equals(getUrl(), image.getUrl()) &&
				Objects.equals(getLocalUri(), image.getLocalUri()) &&
				Objects.equals(getCameraFilePath(), image.getCameraFilePath());
	}

	public String getCameraFilePath() {
		return cameraFilePath;
	}

	public int getHeight() {
		return height;
	}

	public Uri getLocalUri() {
		return localUri;
	}

	/**
	 * Never returns null; an unset url reads as "".
	 */
	public String getUrl() {
		return url == null ? "" : url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getWidth() {
		return width;
	}

	/**
	 * Returns this so the call can be chained directly after a constructor.
	 */
	public Image setCameraFilePath(String cameraFilePath) {
		this.cameraFilePath = cameraFilePath;
		return this;
	}

	@Override
	public int hashCode() {
		// Uses the same getters as equals, so two images that are equal because one url is null
		// and the other "" also hash alike.
		return Objects.hash(getUrl(), getHeight(), getWidth(), getLocalUri(), getCameraFilePath());
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		// Writes the raw field, so a null url stays null across the Parcel even though getUrl
		// reports "".
		dest.writeString(this.url);
		dest.writeInt(this.height);
		dest.writeInt(this.width);
		dest.writeParcelable(this.localUri, flags);
		dest.writeString(this.cameraFilePath);
	}

	@Override
	public String toString() {
		return "Image{" +
				"url='" + url + '\'' +
				", height=" + height +
				", width=" + width +
				", localUri=" + localUri +
				", cameraFilePath='" + cameraFilePath + '\'' +
				'}';
	}
}
