/*
 * Models one comment from the API, with its author, thread ancestry and nested replies, for lists
 * and for passing between screens. DIFF_CALLBACK lets a RecyclerView list match items by id and
 * compares a few raw fields to decide on a redraw. equals and hashCode compare a wider set of
 * fields through the null-to-empty getters. The Parcelable pair writes and reads a fixed subset of
 * fields in one order, with a marker byte in front of the optional User.
 */
package com.online.homify.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import logging.AppLogger;

public class Comment implements Parcelable{

    @SerializedName(value = "id")
    private long id;

    @SerializedName(value = "ancestry")
    private String ancestry;

    @SerializedName(value = "user_id")
    private String userId;

    @SerializedName(value = "created_at")
    private String createdAt;

    @SerializedName(value = "body")
    private String body;

    @SerializedName(value = "display_name")
    private String displayName;

    @SerializedName(value = "comment_author_url")
    private String commentAuthorUrl;

    @SerializedName(value = "user")
    private User user;

    @SerializedName(value = "replies")
    private List<Comment> replies;

    /**
     * Contents are judged on displayName, createdAt, ancestry and userId only. DiffUtil asks about
     * contents only for pairs that areItemsTheSame has already matched by id.
     */
    public static final DiffUtil.ItemCallback<Comment> DIFF_CALLBACK = new DiffUtil.ItemCallback<Comment>() {
        @Override
        public boolean areContentsTheSame(Comment oldItem, Comment newItem) {
            // Each clause is a null-safe equality, so a null old value matches only a null new
            // value. These read the raw fields, so null and "" differ here, unlike in equals.
            return ((oldItem.displayName != null) ? oldItem.displayName.equals(newItem.displayName) : newItem.displayName == null) &&
                    ((oldItem.createdAt != null) ? oldItem.createdAt.equals(newItem.createdAt) : newItem.createdAt == null) &&
                    ((oldItem.ancestry != null) ? oldItem.ancestry.equals(newItem.ancestry) : newItem.ancestry == null) &&
                    ((oldItem.userId != null) ? oldItem.userId.equals(newItem.userId) : newItem.userId == null);
        }

        @Override
        public boolean areItemsTheSame(Comment oldItem, Comment newItem) {
            // id is a primitive long, so == compares the values directly.
            return oldItem.id == newItem.id;
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Comment comment = (Comment) o;
        // Goes through the getters, so a null body, displayName or commentAuthorUrl equals an
        // empty one. id, ancestry and replies take no part.
        return Objects.equals(getUserId(), comment.getUserId()) &&
                Objects.equals(getCreatedAt(), comment.getCreatedAt()) &&
                Objects.equals(getBody(), comment.getBody()) &&
                Objects.equals(getDisplayName(), comment.getDisplayName()) &&
                Objects.equals(getCommentAuthorUrl(), comment.getCommentAuthorUrl()) &&
                Objects.equals(getUser(), comment.getUser());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only userId, createdAt, body, displayName, commentAuthorUrl and user are written. A
        // Comment rebuilt from a Parcel therefore has id 0 and null ancestry and replies.
        AppLogger.log("write Comment Parcel");
        dest.writeString(this.userId);
        dest.writeString(this.createdAt);
        dest.writeString(this.body);
        dest.writeString(this.displayName);
        dest.writeString(this.commentAuthorUrl);
        // The byte 0 or 1 tells the reader whether a User follows, since writeParcelable is
        // skipped for null.
        if (this.user == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeParcelable(this.user, flags);
        }

    }

    private Comment(Parcel in) {
        AppLogger.log("create Comment Parcel");
        this.userId = in.readString();
        this.createdAt = in.readString();
        this.body = in.readString();
        this.displayName = in.readString();
        this.commentAuthorUrl = in.readString();
        // Reads the presence byte written before the user; any non-zero value means a User
        // follows.
        byte netWorkImage = in.readByte();
        if (netWorkImage == 0) {
            this.user = null;
        } else {
            this.user = in.readParcelable(User.class.getClassLoader());
        }

    }

    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    public String getAncestry() {
        return ancestry;
    }

    public String getBody() {
        // Returns "" in place of null, so callers can use the text without a null check.
        return body != null ? body : "";
    }

    public String getCommentAuthorUrl() {
        return commentAuthorUrl != null ? commentAuthorUrl : "";
    }

    @Override
    public int hashCode() {
        // Uses the same getters as equals, so equal comments hash alike.
        return Objects.hash(getUserId(), getCreatedAt(), getBody(), getDisplayName(), getCommentAuthorUrl(), getUser());
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDisplayName() {
        return displayName != null ? displayName : "";
    }

    public List<Comment> getReplies() {
        return replies;
    }

    public User getUser() {
        return user;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "Comment{" +
                "user_id=" + userId +
                ", created_at='" + createdAt + '\'' +
                ", body='" + body + '\'' +
                ", display_name='" + displayName + '\'' +
                ", comment_author_url='" + commentAuthorUrl + '\'' +
                ", user=" + user +
                '}';
    }
}
