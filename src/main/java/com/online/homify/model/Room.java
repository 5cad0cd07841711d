/*
 * Models a photo of a space, loaded from JSON by Gson and handed between Android components as a
 * Parcelable. It holds nested lists of similar and same-project rooms, the idea-book ids it is
 * saved to, its comments and its author. A DiffUtil callback lets list adapters treat rooms with
 * the same id as one item and redraw it only when the title or image changes. Several getters
 * replace null with a default, and equals and hashCode use those getters for some fields, so a
 * null value and its default compare equal. The Parcel layout is a fixed sequence shared by the
 * Parcel constructor and writeToParcel.
 */
package com.online.homify.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

public class Room implements Parcelable {
	/**
	 * DiffUtil callback for list updates; contents compare the displayed title and image, items
	 * compare only the id.
	 */
	public static final DiffUtil.ItemCallback<Room> diffCallback = new DiffUtil.ItemCallback<Room>() {

		@Override
		public boolean areContentsTheSame(Room oldItem, Room newItem) {
			// Both comparisons are null-safe: two null titles count as the same, while a null and
			// a non-null title differ. Images are compared with Image.equals.
			return (oldItem.displayTitle != null ? oldItem.displayTitle.equals(newItem.displayTitle) : newItem.displayTitle == null) &&
					(oldItem.image != null ? oldItem.image.equals(newItem.image) : newItem.image == null);
		}

		@Override
		public boolean areItemsTheSame(Room oldItem, Room newItem) {
			// Identity is the int id alone; all other fields are left to areContentsTheSame.
			return oldItem.id == newItem.id;
		}

	};

	public static final Creator<Room> CREATOR = new Creator<Room>() {
		@Override
		public Room createFromParcel(Parcel in) {
			return new Room(in);
		}

		@Override
		public Room[] newArray(int size) {
			return new Room[size];
		}
	};
	@SerializedName("display_title")
	private String displayTitle;
	@SerializedName("description")
	private String description;
	@SerializedName("stereotype")
	private String stereotype;
	@SerializedName("business_type")
	private String businessType;
	@SerializedName("ext_link")
	private String extLink;
	@SerializedName("project_title")
	private String projectTitle;
	@SerializedName("image")
	private Image image;
	@SerializedName("id")
	private int id;
	@SerializedName("idea_book_count")
	private int ideaBookCount;
	@SerializedName("space_category_id")
	private int spaceCategoryId;
	@SerializedName("style_id")
	private int styleId;
	@SerializedName("material_id")
	private int materialId;
	@SerializedName("author")
	private Professional author;
	@SerializedName("similar_photos")
	private ArrayList<Room> similarPhotos;
	@SerializedName("more_project_photos")
	private ArrayList<Room> moreProjectPhotos;
	/**
	 * Starts as an empty list, and the Parcel constructor relies on this: readList appends into
	 * this instance, since field initializers run before the constructor body.
	 */
	@SerializedName("saved_to_idea_book_ids")
	private ArrayList<Integer> savedToIdeaBookIds = new ArrayList<>();
	@SerializedName("comments")
	private ArrayList<Comment> comments;
	@SerializedName("idea_book_photo_id")
	private Integer ideaBookPhotoId;
	@SerializedName("href")
	private String href;

	/**
	 * Must read fields in the exact order writeToParcel writes them. Href and stereotype come near
	 * the end although they are declared earlier, and each nullable object or list is preceded by
	 * a 0 or 1 presence byte.
	 */
	protected Room(Parcel in) {
		displayTitle = in.readString();
		description = in.readString();
		businessType = in.readString();
		extLink = in.readString();
		projectTitle = in.readString();
		id = in.readInt();
		ideaBookCount = in.readInt();
		spaceCategoryId = in.readInt();
		styleId = in.readInt();
		if (in.readByte() == 0) {
			author = null;
		} else {
			author = in.readParcelable(Professional.class.getClassLoader());
		}
		if (in.readByte() == 0) {
			image = null;
		} else {
			image = in.readParcelable(Image.class.getClassLoader());
		}
		if (in.readByte() == 0) {
			similarPhotos = null;
		} else {
			similarPhotos = in.createTypedArrayList(Room.CREATOR);
		}
		if (in.readByte() == 0) {
			moreProjectPhotos = null;
		} else {
			moreProjectPhotos = in.createTypedArrayList(Room.CREATOR);
		}
		if (in.readByte() == 0) {
			// A 0 flag replaces the initial empty list with null, so an unparcelled room can hold
			// null here even though a freshly built one does not.
			savedToIdeaBookIds = null;
		} else {
			in.readList(savedToIdeaBookIds, Integer.class.getClassLoader());
		}
		if (in.readByte() == 0) {
			comments = null;
		} else {
			comments = in.createTypedArrayList(Comment.CREATOR);
		}
		if (in.readByte() == 0) {
			ideaBookPhotoId = null;
		} else {
			ideaBookPhotoId = in.readInt();
		}
		href = in.readString();
		stereotype = in.readString();
		materialId = in.readInt();
	}

	public Room(int id) {
		this.id = id;
	}

	/**
	 * Builds a room from a known id and image. The remaining numeric fields stay 0 and the lists
	 * stay null, apart from the empty saved-ids list.
	 */
	public Room(int id, Image image, User user, String stereotype) {
		this.id = id;
		this.image = image;
		// The author is wrapped only when a user is given; otherwise it stays null.
		if (user != null)
			this.author = new Professional(user);
		this.stereotype = stereotype;
	}

	/**
	 * The int is boxed into the nullable ideaBookPhotoId.
	 */
	public Room(int id, int ideaBookPhotoId) {
		this.id = id;
		this.ideaBookPhotoId = ideaBookPhotoId;
	}

	public Room() {
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Room room = (Room) o;
		// Description, stereotype, ext link and project title go through their defaulting getters.
		// For example, a null stereotype equals "space" and a null description equals "".
		return getId() == room.getId() &&
				ideaBookCount == room.ideaBookCount &&
				getSpaceCategoryId() == room.getSpaceCategoryId() &&
				getStyleId() == room.getStyleId() &&
				materialId == room.materialId &&
				Objects.equals(displayTitle, room.displayTitle) &&
				Objects.equals(getDescription(), room.getDescription()) &&
				Objects.equals(getStereotype(), room.getStereotype()) &&
				Objects.equals(businessType, room.businessType) &&
				Objects.equals(getExtLink(), room.getExtLink()) &&
				Objects.equals(getProjectTitle(), room.getProjectTitle()) &&
				Objects.equals(getImage(), room.getImage()) &&
				Objects.equals(author, room.author) &&
				Objects.equals(similarPhotos, room.similarPhotos) &&
				Objects.equals(moreProjectPhotos, room.moreProjectPhotos) &&
				Objects.equals(getSavedToIdeaBookIds(), room.getSavedToIdeaBookIds()) &&
				Objects.equals(getComments(), room.getComments()) &&
				Objects.equals(ideaBookPhotoId, room.ideaBookPhotoId) &&
				Objects.equals(getHref(), room.getHref());
	}

	public ArrayList<Comment> getComments() {
		return comments;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getDescription() {
		return description == null ? "" : description;
	}

	public String getTitle() {
		// Falls back when the display title is null or empty; for example, displayTitle "" with
		// projectTitle null gives "".
		return TextUtils.isEmpty(displayTitle) ? getProjectTitle() : displayTitle;
	}

	public String getExtLink() {
		return extLink == null ? "" : extLink;
	}

	public String getHref() {
		return href;
	}

	@Override
	public int hashCode() {
		// Uses the same defaulting getters as equals, so equal rooms get the same hash.
		return Objects.hash(displayTitle, getDescription(), getStereotype(), businessType, getExtLink(), getProjectTitle(), getImage(), getId(),
				ideaBookCount, getSpaceCategoryId(), getStyleId(), materialId, author, similarPhotos, moreProjectPhotos,
				getSavedToIdeaBookIds(), getComments(), ideaBookPhotoId, getHref());
	}

	public int getId() {
		return id;
	}

	public Integer getIdeaBookPhotoId() {
		return ideaBookPhotoId;
	}

	public Image getImage() {
		return image;
	}

	public ArrayList<Room> getMoreProjectPhotos() {
		return moreProjectPhotos;
	}

	public Professional getAuthor() {
		return author;
	}

	public String getProjectTitle() {
		return projectTitle == null ? "" : projectTitle;
	}

	public ArrayList<Integer> getSavedToIdeaBookIds() {
		return savedToIdeaBookIds;
	}

	public ArrayList<Room> getSimilarPhotos() {
		return similarPhotos;
	}

	public int getSpaceCategoryId() {
		return spaceCategoryId;
	}

	public String getStereotype() {
		return stereotype == null ? "space" : stereotype;
	}

	public int getStyleId() {
		return styleId;
	}

	@Override
	public String toString() {
		return "Room{" +
				"display_title='" + displayTitle + '\'' +
				", description='" + description + '\'' +
				", stereotype='" + stereotype + '\'' +
				", business_type='" + businessType + '\'' +
				", ext_link='" + extLink + '\'' +
				", project_title='" + projectTitle + '\'' +
				", image=" + image +
				", id=" + id +
				", idea_book_count=" + ideaBookCount +
				", space_category_id=" + spaceCategoryId +
				", style_id=" + styleId +
				", material_id=" + materialId +
				", author=" + author +
				", similar_photos=" + similarPhotos +
				", more_project_photos=" + moreProjectPhotos +
				", comments=" + comments +
				'}';
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes plain strings and ints first, then each nullable object or list behind a presence
		// byte, then href, stereotype and materialId. Any change to this order needs the same
		// change in the Parcel constructor.
		dest.writeString(displayTitle);
		dest.writeString(description);
		dest.writeString(businessType);
		dest.writeString(extLink);
		dest.writeString(projectTitle);
		dest.writeInt(id);
		dest.writeInt(ideaBookCount);
		dest.writeInt(spaceCategoryId);
		dest.writeInt(styleId);
		if (author == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeParcelable(author, flags);
		}
		if (image == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeParcelable(image, flags);
		}
		if (similarPhotos == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeTypedList(similarPhotos);
		}
		if (moreProjectPhotos == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeTypedList(moreProjectPhotos);
		}
		if (savedToIdeaBookIds == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			// The ids are boxed Integers rather than Parcelables, so they go through writeList,
			// and the reader matches it with readList and the Integer class loader.
			dest.writeList(savedToIdeaBookIds);
		}
		if (comments == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeTypedList(comments);
		}
		if (ideaBookPhotoId == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(ideaBookPhotoId);
		}
		dest.writeString(href);
		dest.writeString(stereotype);
		dest.writeInt(materialId);
	}
}
