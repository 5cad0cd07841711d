/*
 * Builds the body of an idea-book request, which Gson serializes under the snake_case keys and
 * which travels between Android components as a Parcelable. Every public constructor funnels into
 * the private all-arguments one. Some take loose values and set no id; others copy the id, title,
 * description, locale and visibility out of an existing IdeaBook and may add photo data. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them, with a
 * presence byte before each nullable Integer and a three-state byte for privacy.
 */
package com.online.homify.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IdeaBookBody implements Parcelable {
	public static final Creator<IdeaBookBody> CREATOR = new Creator<IdeaBookBody>() {
		@Override
		public IdeaBookBody createFromParcel(Parcel in) {
			return new IdeaBookBody(in);
		}

		@Override
		public IdeaBookBody[] newArray(int size) {
			return new IdeaBookBody[size];
		}
	};
	@SerializedName("id")
	private Integer id;
	@SerializedName("title")
	private String title;
	@SerializedName("description")
	private String description;
	@SerializedName("country")
	private String country;
	@SerializedName("is_public")
	private boolean isPublic;
	@SerializedName("photo_id")
	private Integer photoId;
	@SerializedName("photo_description")
	private String photoDescription;
	@SerializedName("idea_book_photo_id")
	private Integer ideaBookPhotoId;
	/**
	 * No constructor assigns this, so it stays false unless a Parcel restores it, and the Parcel
	 * format can also bring it back as null.
	 */
	@SerializedName("privacy")
	private Boolean privacy = false;
	@SerializedName("stereotype")
	private String stereotype;

	/**
	 * This is the single place where fields are set, and callers pass null for whatever their
	 * variant does not supply.
	 */
	private IdeaBookBody(Integer id, String title, String description, String country, boolean isPublic, Integer photoId, String stereotype, String photoDescription, Integer ideaBookPhotoId) {
		this.id = id;
		this.title = title;
		this.description = description;
		this.country = country;
		this.isPublic = isPublic;
		this.photoId = photoId;
		this.stereotype = stereotype;
		this.photoDescription = photoDescription;
		this.ideaBookPhotoId = ideaBookPhotoId;
	}

	public IdeaBookBody(String title, String description, boolean isPublic, int photoId, String stereotype, String photoDescription, Integer ideabookPhotoId, String country) {
		// The id is left null here, and the int photoId is boxed into the Integer field.
		this(null, title, description, country, isPublic, photoId, stereotype, photoDescription, ideabookPhotoId);
	}

	public IdeaBookBody(String title, String description, boolean isPublic, String country) {
		this(null, title, description, country, isPublic, null, null, null, null);
	}

	public IdeaBookBody(IdeaBook ideaBook, String title, String description, boolean isPublic) {
		// The IdeaBook's locale is stored as the country, while title, description and visibility
		// come from the caller rather than from the book.
		this(ideaBook.getIdeaBookId(), title, description, ideaBook.getLocale(), isPublic, null, null, null, null);
	}

	public IdeaBookBody(IdeaBook ideaBook, int photoId, String stereotype, int ideaBookPhotoId, String photoDescription) {
		this(ideaBook.getIdeaBookId(), ideaBook.getTitle(), ideaBook.getDescription(), ideaBook.getLocale(), ideaBook.isPublic(), photoId, stereotype, photoDescription, ideaBookPhotoId);
	}

	public IdeaBookBody(IdeaBook ideaBook, int photoId, String stereotype, String photoDescription) {
		this(ideaBook.getIdeaBookId(), ideaBook.getTitle(), ideaBook.getDescription(), ideaBook.getLocale(), ideaBook.isPublic(), photoId, stereotype, photoDescription, null);
	}

	public IdeaBookBody(IdeaBook ideaBook) {
		this(ideaBook.getIdeaBookId(), ideaBook.getTitle(), ideaBook.getDescription(), ideaBook.getLocale(), ideaBook.isPublic(), null, null, null, null);
	}

	private IdeaBookBody(Parcel in) {
		// A 0 byte means the Integer was null; otherwise the int follows, mirroring writeToParcel.
		id = in.readByte() == 0 ? null : in.readInt();
		title = in.readString();
		description = in.readString();
		country = in.readString();
		isPublic = in.readByte() != 0;
		photoId = in.readByte() == 0 ? null : in.readInt();
		stereotype = in.readString();
		photoDescription = in.readString();
		ideaBookPhotoId = in.readByte() == 0 ? null : in.readInt();
		byte tmpPrivacy = in.readByte();
		// Decodes the three-state byte: 0 gives null, 1 gives true, and 2, which is how false is
		// written, gives false.
		privacy = tmpPrivacy != 0 ? tmpPrivacy == 1 : null;
	}

	public Integer getId() {
		return id;
	}

	public Integer getPhotoId() {
		return photoId;
	}

	public void setPhotoId(Integer photoId) {
		this.photoId = photoId;
	}

	public void setStereotype(String stereotype) {
		this.stereotype = stereotype;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each nullable Integer is preceded by a 1 or 0 flag so the reader knows whether an int
		// follows. For example, id 42 is written as byte 1 then int 42, and a null id as byte 0
		// alone.
		if (id == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(id);
		}
		dest.writeString(title);
		dest.writeString(description);
		dest.writeString(country);
		dest.writeByte((byte) (isPublic ? 1 : 0));
		if (photoId == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(photoId);
		}
		dest.writeString(stereotype);
		dest.writeString(photoDescription);
		if (ideaBookPhotoId == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(ideaBookPhotoId);
		}
		// privacy is written as 0 = null, 1 = true, 2 = false
		dest.writeByte((byte) (privacy == null ? 0 : privacy ? 1 : 2));
	}

	@Override
	public String toString() {
		return "IdeaBookBody{" +
				"id=" + id +
				", title='" + title + '\'' +
				", description='" + description + '\'' +
				", country='" + country + '\'' +
				", is_public=" + isPublic +
				", photo_id=" + photoId +
				", photo_description='" + photoDescription + '\'' +
				", idea_book_photo_id=" + ideaBookPhotoId +
				", privacy=" + privacy +
				", stereotype=" + stereotype +
				'}';
	}
}
