/*
 * Data model for a project, filled by Gson from JSON, passed between Android components as a
 * Parcelable and diffed in RecyclerView lists through DIFF_CALLBACK. The diff callback uses
 * projectId as identity and compares only display title, date and photo count as content, while
 * equals and hashCode cover all thirteen fields. writeToParcel and the Parcel constructor handle
 * the fields in one fixed order, with nested Price, Dimensions and User parcelables and two Room
 * lists. getDisplayTitle is the only getter that replaces null, returning an empty string.
 */
package com.online.homify.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class Project implements Parcelable {

    @SerializedName("id")
    private String projectId;

    @SerializedName("display_title")
    private String displayTitle;

    @SerializedName("date")
    private String date;

    @SerializedName("description")
    private String description;

    @SerializedName("thumbnail")
    private List<Room> thumbnail;

    @SerializedName("thumbnails")
    private List<Room> thumbnails;

    @SerializedName("all_photos_count")
    private int allPhotosCount;

    @SerializedName("style")
    private String style;

    @SerializedName("href")
    private String href;

    @SerializedName("city")
    private String city;

    @SerializedName("total_cost")
    private Price totalCost;

    @SerializedName("dimension")
    private Dimensions dimension;

    @SerializedName("author")
    private User author;

    public static final DiffUtil.ItemCallback<Project> DIFF_CALLBACK = new DiffUtil.ItemCallback<Project>() {
        @Override
        public boolean areItemsTheSame(Project oldItem, Project newItem) {

            // Null-safe id comparison: two projects are the same item when both ids are null or
            // the ids are equal.
            return oldItem.projectId != null ? oldItem.projectId.equals(newItem.projectId) : newItem.projectId == null;
        }

        @Override
        public boolean areContentsTheSame(Project oldItem, Project newItem) {
            // Uses the raw fields, so a null and an empty displayTitle differ here, unlike with
            // getDisplayTitle; changes only to fields such as thumbnails, city or author do not
            // count as a content change.
            return (oldItem.displayTitle != null ? oldItem.displayTitle.equals(newItem.displayTitle) : newItem.displayTitle == null)
                    && (oldItem.date != null ? oldItem.date.equals(newItem.date) : newItem.date == null)
                    && oldItem.allPhotosCount == newItem.allPhotosCount;
        }
    };

    /**
     * Only the id is set; every other reference field stays null and allPhotosCount stays 0.
     */
    public Project(String projectId) {
        this.projectId = projectId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Project project = (Project) obj;
        // Compares all thirteen fields, reading displayTitle, totalCost and dimension directly and
        // the rest through their getters.
        return allPhotosCount == project.allPhotosCount &&
                Objects.equals(getProjectId(), project.getProjectId()) &&
                Objects.equals(displayTitle, project.displayTitle) &&
                Objects.equals(getDate(), project.getDate()) &&
                Objects.equals(getDescription(), project.getDescription()) &&
                Objects.equals(getThumbnail(), project.getThumbnail()) &&
                Objects.equals(getThumbnails(), project.getThumbnails()) &&
                Objects.equals(getStyle(), project.getStyle()) &&
                Objects.equals(getHref(), project.getHref()) &&
                Objects.equals(getCity(), project.getCity()) &&
                Objects.equals(totalCost, project.totalCost) &&
                Objects.equals(dimension, project.dimension) &&
                Objects.equals(getAuthor(), project.getAuthor());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.projectId);
        dest.writeString(this.displayTitle);
        dest.writeString(this.date);
        dest.writeString(this.description);
        // thumbnail and thumbnails are separate Room lists and are written in this order, which
        // the Parcel constructor mirrors.
        dest.writeTypedList(this.thumbnail);
        dest.writeTypedList(this.thumbnails);
        dest.writeInt(this.allPhotosCount);
        dest.writeString(this.style);
        dest.writeString(this.href);
        dest.writeString(this.city);
        // Each nested parcelable may be null; the reader uses the matching class loader for each.
        dest.writeParcelable(this.totalCost, flags);
        dest.writeParcelable(this.dimension, flags);
        dest.writeParcelable(this.author, flags);
    }

    /**
     * Reads in the same order writeToParcel writes; changing the order in only one of the two
     * methods corrupts every field after that point.
     */
    protected Project(Parcel in) {
        this.projectId = in.readString();
        this.displayTitle = in.readString();
        this.date = in.readString();
        this.description = in.readString();
        this.thumbnail = in.createTypedArrayList(Room.CREATOR);
        this.thumbnails = in.createTypedArrayList(Room.CREATOR);
        this.allPhotosCount = in.readInt();
        this.style = in.readString();
        this.href = in.readString();
        this.city = in.readString();
        this.totalCost = in.readParcelable(Price.class.getClassLoader());
        this.dimension = in.readParcelable(Dimensions.class.getClassLoader());
        this.author = in.readParcelable(User.class.getClassLoader());
    }

    public static final Creator<Project> CREATOR = new Creator<Project>() {
        @Override
        public Project createFromParcel(Parcel source) {
            return new Project(source);
        }

        @Override
        public Project[] newArray(int size) {
            return new Project[size];
        }
    };

    public int getAllPhotosCount() {
        return allPhotosCount;
    }

    public User getAuthor() {
        return author;
    }

    public String getCity() {
        return city;
    }

    public String getDate() {
        return date;
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen fields that equals compares, keeping the two consistent.
        return Objects.hash(getProjectId(), displayTitle, getDate(), getDescription(), getThumbnail(),
                getThumbnails(), allPhotosCount, getStyle(), getHref(), getCity(), totalCost, dimension, getAuthor());
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayTitle() {
        // Null becomes an empty string, so callers never receive null from this getter.
        return displayTitle == null ? "" : displayTitle;
    }

    public String getHref() {
        return href;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getStyle() {
        return style;
    }

    public List<Room> getThumbnail() {
        return thumbnail;
    }

    public List<Room> getThumbnails() {
        return thumbnails;
    }

    public Price getTotalCost() {
        return totalCost;
    }

    public Dimensions getDimension() {
        return dimension;
    }

    @Override
    public String toString() {
        // Labels the fields with their JSON key names rather than their Java names.
        return "Project{" +
                "id='" + projectId + '\'' +
                ", display_title='" + displayTitle + '\'' +
                ", date='" + date + '\'' +
                ", description='" + description + '\'' +
                ", thumbnail=" + thumbnail +
                ", thumbnails=" + thumbnails +
                ", all_photos_count=" + allPhotosCount +
                ", style='" + style + '\'' +
                ", href='" + href + '\'' +
                ", city='" + city + '\'' +
                ", total_cost=" + totalCost +
                ", dimension=" + dimension +
                ", author=" + author +
                '}';
    }
}
