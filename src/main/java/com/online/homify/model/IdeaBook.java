/*
 * Data model for an idea book: a list of Room photos plus comments and metadata, filled by Gson
 * from JSON, passed between Android components as a Parcelable and diffed in RecyclerView lists
 * through DIFF_CALLBACK. The nullable ideaBookId is its identity: hashCode, hasSameId and
 * areItemsTheSame key on it, while equals compares every field. Photos can be looked up by room id
 * or by idea-book photo id. The title, description and photo-count getters turn null into an empty
 * string or zero.
 */
package com.online.homify.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class IdeaBook implements Parcelable {

    @SerializedName("photos")
    private List<Room> photos;

    @SerializedName("comments")
    private List<Comment> comments;

    @SerializedName("id")
    private Integer ideaBookId;

    @SerializedName("locale")
    private String locale;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("is_public")
    private boolean isPublic;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("href")
    private String href;

    /**
     * Creates an idea book whose only photo is the given cover photo.
     */
    public IdeaBook(int ideaBookId, int coverPhotoId) {
        // Fields not set here keep their defaults, so title and description read back as empty
        // strings, isPublic as false and userId as 0.
        this.ideaBookId = ideaBookId;
        // Copying into an ArrayList makes the list growable, since the list from Arrays.asList has
        // a fixed size.
        this.photos = new ArrayList<>(Arrays.asList(new Room(-1, coverPhotoId)));
    }

    /**
     * Always returns a new list, empty rather than null when photos is null or nothing matches;
     * null entries are skipped, and each entry whose getId equals roomId is kept in order.
     */
    public List<Room> getPhotosByRoom(int roomId) {
        List<Room> list = new ArrayList<>();
        if(photos != null) {
            for(Room r : photos) {
                if(r != null) {
                    if(r.getId() == roomId) {
                        list.add(r);
                    }
                }
            }
        }
        return list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        IdeaBook ideaBook = (IdeaBook) obj;
        // Compares all ten fields, while hashCode uses only ideaBookId; equal books always share
        // an id, so the two stay consistent.
        return isPublic == ideaBook.isPublic &&
                userId == ideaBook.userId &&
                Objects.equals(photos, ideaBook.photos) &&
                Objects.equals(comments, ideaBook.comments) &&
                Objects.equals(ideaBookId, ideaBook.ideaBookId) &&
                Objects.equals(locale, ideaBook.locale) &&
                Objects.equals(title, ideaBook.title) &&
                Objects.equals(description, ideaBook.description) &&
                Objects.equals(createdAt, ideaBook.createdAt) &&
                Objects.equals(href, ideaBook.href);
    }

    /**
     * Returns the first non-null photo whose idea-book photo id equals id, or null when none
     * matches; unlike getPhotosByRoom, this expects photos to be non-null.
     */
    public Room findPhoto(int id) {
        for(Room r : photos) {
            if(r != null) {
                // The Integer is unboxed against the int, so values rather than references are
                // compared, and the null check keeps the unboxing from throwing.
                if(r.getIdeaBookPhotoId()!= null && r.getIdeaBookPhotoId() == id) {
                    return r;
                }
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.photos);
        dest.writeTypedList(this.comments);
        // A presence byte marks the nullable id: 0 for null, or 1 followed by the int, because
        // writeInt cannot carry null.
        if (this.ideaBookId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.ideaBookId);
        }
        dest.writeString(this.locale);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeByte((byte) (this.isPublic ? 1 : 0));
        dest.writeString(this.createdAt);
        dest.writeInt(this.userId);
        dest.writeString(this.href);
    }

    /**
     * Must read in the exact order writeToParcel writes, including the presence byte before the
     * id.
     */
    protected IdeaBook(Parcel in) {
        this.photos = in.createTypedArrayList(Room.CREATOR);
        this.comments = in.createTypedArrayList(Comment.CREATOR);

        if (in.readByte() == 0) {
            ideaBookId = null;
        } else {
            ideaBookId = in.readInt();
        }
        this.locale = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.isPublic = in.readByte() != 0;
        this.createdAt = in.readString();
        this.userId = in.readInt();
        this.href = in.readString();
    }

    public static final Creator<IdeaBook> CREATOR = new Creator<IdeaBook>() {
        @Override
        public IdeaBook createFromParcel(Parcel source) {
            return new IdeaBook(source);
        }

        @Override
        public IdeaBook[] newArray(int size) {
            return new IdeaBook[size];
        }
    };

    public List<Comment> getComments() {
        return comments;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        // Null becomes an empty string, so callers can use the result directly.
        return description == null ? "" : description;
    }

    public String getHref() {
        return href;
    }

    public Integer getIdeaBookId() {
        return ideaBookId;
    }

    public String getLocale() {
        return locale;
    }

    @Override
    public int hashCode() {
        // Only the id is hashed, which matches hasSameId and the list diff; a null id hashes to
        // 31.
        return Objects.hash(ideaBookId);
    }

    public List<Room> getPhotos() {
        return photos;
    }

    public int getPhotoCount() {
        // Null photos count as zero rather than throwing.
        return photos == null ? 0 : photos.size();
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public boolean hasSameId(IdeaBook that) {
        // This book's id must be non-null; a null id on the other book simply compares false.
        if (this.ideaBookId.equals(that.getIdeaBookId())) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "IdeaBook{" +
                "photos=" + photos +
                ", comments=" + comments +
                ", id=" + ideaBookId +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", isPublic=" + isPublic +
                ", createdAt='" + createdAt + '\'' +
                ", user_id=" + userId +
                '}';
    }

    public static final DiffUtil.ItemCallback<IdeaBook> DIFF_CALLBACK = new DiffUtil.ItemCallback<IdeaBook>() {
        @Override
        public boolean areItemsTheSame(IdeaBook oldItem, IdeaBook newItem) {
            // Null-safe identity check: two books match when both ids are null or when the ids are
            // equal.
            return oldItem.getIdeaBookId() == null ? newItem.getIdeaBookId() == null :
                    oldItem.getIdeaBookId().equals(newItem.getIdeaBookId());
        }

        @Override
        public boolean areContentsTheSame(IdeaBook oldItem, IdeaBook newItem) {
            // Because getTitle maps null to an empty string, a null title and an empty title count
            // as the same content; the photo lists are compared element by element with
            // List.equals.
            return oldItem.getTitle().equals(newItem.getTitle()) &&
                    (oldItem.getPhotos() == null ? newItem.getPhotos() == null :
                            oldItem.getPhotos().equals(newItem.getPhotos()));
        }
    };
}
