/*
 * Data model for an article, filled by Gson from the JSON keys in the SerializedName annotations
 * and passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the fields in one fixed order, and CREATOR uses that constructor to rebuild instances.
 * equals and hashCode cover the same twelve fields, including the highlighted flag, which carries
 * no annotation and is the only field with a setter.
 */
package com.online.homify.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * The model holding the Article.
 */
public class Article implements Parcelable {
    @SerializedName("id")
    private String articleId;
    @SerializedName("published_at")
    private String publishedAt;

    @SerializedName("title")
    private String title;

    @SerializedName("editor")
    private User editor;

    @SerializedName("cover_photo")
    private Room coverPhoto;

    @SerializedName("description")
    private String description;

    @SerializedName("comments")
    private List<Comment> comments;

    @SerializedName("photos")
    private List<Room> photos;

    @SerializedName("href")
    private String href;

    @SerializedName("language")
    private String language;

    /**
     * Defaults to false and has no SerializedName annotation; callers change it through
     * setHighlighted, and it takes part in equals, hashCode and parcelling.
     */
    private boolean highlighted = false;

    @SerializedName("root_tags")
    private List<Tag> tags;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Article article = (Article) obj;
        // Equality checks every field, highlighted included, so the same article with a different
        // highlight state compares unequal.
        return isHighlighted() == article.isHighlighted() &&
                Objects.equals(getArticleId(), article.getArticleId()) &&
                Objects.equals(getPublishedAt(), article.getPublishedAt()) &&
                Objects.equals(getTitle(), article.getTitle()) &&
                Objects.equals(getEditor(), article.getEditor()) &&
                Objects.equals(getCoverPhoto(), article.getCoverPhoto()) &&
                Objects.equals(getDescription(), article.getDescription()) &&
                Objects.equals(getComments(), article.getComments()) &&
                Objects.equals(getPhotos(), article.getPhotos()) &&
                Objects.equals(getHref(), article.getHref()) &&
                Objects.equals(language, article.language) &&
                Objects.equals(getTags(), article.getTags());
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal articles always get equal hash
        // codes in hash-based collections.
        return Objects.hash(getArticleId(), getPublishedAt(), getTitle(), getEditor(), getCoverPhoto(), getDescription(), getComments(), getPhotos(), getHref(), language, isHighlighted(), getTags());
    }

    /**
     * Reads fields in the same order writeToParcel writes them; adding, removing or reordering a
     * field in only one of the two methods corrupts every field read after it.
     */
    protected Article(Parcel in) {
        articleId = in.readString();
        publishedAt = in.readString();
        title = in.readString();
        // Nested parcelables are read with their own class's loader so the framework can
        // instantiate User and Room.
        editor = in.readParcelable(User.class.getClassLoader());
        coverPhoto = in.readParcelable(Room.class.getClassLoader());
        description = in.readString();
        // A list written as null by writeTypedList comes back as null here, not as an empty list.
        comments = in.createTypedArrayList(Comment.CREATOR);
        photos = in.createTypedArrayList(Room.CREATOR);
        href = in.readString();
        language = in.readString();
        // The boolean is stored as a single byte, and any nonzero value reads back as true.
        highlighted = in.readByte() != 0;
        tags = in.createTypedArrayList(Tag.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.articleId);
        dest.writeString(this.publishedAt);
        dest.writeString(this.title);
        dest.writeParcelable(this.editor, flags);
        dest.writeParcelable(this.coverPhoto, flags);
        dest.writeString(this.description);
        dest.writeTypedList(this.comments);
        dest.writeTypedList(this.photos);
        dest.writeString(this.href);
        dest.writeString(this.language);
        dest.writeByte(this.highlighted ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.tags);
    }

    public List<Comment> getComments() {
        return comments;
    }

    public Room getCoverPhoto() {
        return coverPhoto;
    }

    public String getDescription() {
        return description;
    }

    public User getEditor() {
        return editor;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public String getHref() {
        return href;
    }

    public String getArticleId() {
        return articleId;
    }

    public List<Room> getPhotos() {
        return photos;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public String getLanguage() {
        return language;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }



    /**
     * The framework and createTypedArrayList callers use this factory to rebuild articles through
     * the protected Parcel constructor.
     */
    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel source) {
            return new Article(source);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    @Override
    public String toString() {
        // Prints only id, title, publishedAt, editor, coverPhoto, description, comments and
        // photos, the photos under the label rooms; href, language, highlighted and tags are left
        // out.
        return "Article{" +
                "id=" + articleId +
                ", title='" + title + '\'' +
                ", publishedAt='" + publishedAt + '\'' +
                ", editor=" + editor +
                ", coverPhoto=" + coverPhoto +
                ", description='" + description + '\'' +
                ", comments=" + comments +
                ", rooms=" + photos +
                '}';
    }
}
