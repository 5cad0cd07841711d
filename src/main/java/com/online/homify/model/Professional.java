/*
 * Represents a professional's profile and extends SearchRequest, so it also carries the user and
 * account fields. It adds category, address, description, services, photos, projects and two pairs
 * of review figures. getReviewAverage and getReviewsCount choose between those pairs at call time
 * through ImageConfig.useReviewRating, while equals, hashCode and the DiffUtil callback compare
 * the raw values of both pairs. Most String getters return an empty string in place of null.
 * formatAddress joins street, zip, city and the country's display name into one line. Parcelling
 * writes the superclass state first and then this class's fields, in an order the Parcel
 * constructor mirrors.
 */
package com.online.homify.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.util.ImageConfig;

public class Professional extends SearchRequest {

    @SerializedName("locale") private String locale;
    @SerializedName("company_category_name") private String companyCategoryName;
    @SerializedName("company_category_id") private int companyCategoryId;
    @SerializedName("description") private String description;
    @SerializedName("street_and_number") private String streetAndNumber;
    @SerializedName("zip") private String zip;
    /**
     * The primary review average, returned by getReviewAverage when reviewRating is not used.
     */
    @SerializedName("review_average") private float reviewAverage;
    @SerializedName("reviews_count") private int reviewsCount;
    @SerializedName("cover_photo") private Room coverPhoto;
    @SerializedName("projects") private List<Project> projects;
    @SerializedName("reviews") private List<Review> reviews;
    @SerializedName("external_reviews") private List<Review> externalReviews;
    @SerializedName("services") private String services;
    @SerializedName("service_areas") private String serviceAreas;
    @SerializedName("projects_count") private int projectsCount;
    @SerializedName("sample_photos") private List<Room> samplePhotos;
    /**
     * The boxed alternative rating. A null value means absent, and getReviewAverage then falls
     * back to reviewAverage.
     */
    @SerializedName("review_rating") private Float reviewRating;
    /**
     * The boxed alternative review count, used like reviewRating but for getReviewsCount.
     */
    @SerializedName("review_ratings_total") private Integer reviewRatingsTotal;
    @SerializedName("href") private String href;

    public Professional() {
    }

    /**
     * Requires the superclass fields to be equal first. Review figures are compared through the
     * raw getters, so the result does not depend on ImageConfig. serviceAreas and href are read
     * without null defaults, while most other strings go through getters that turn null into an
     * empty string, so a null and an empty value compare equal for those fields.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Professional)) return false;
        if (!super.equals(obj)) return false;
        Professional that = (Professional) obj;
        return getCompanyCategoryId() == that.getCompanyCategoryId() &&
                Float.compare(that.getReviewAverageRaw(), getReviewAverageRaw()) == 0 &&
                getReviewsCountRaw() == that.getReviewsCountRaw() &&
                getProjectsCount() == that.getProjectsCount() &&
                Objects.equals(getLocale(), that.getLocale()) &&
                Objects.equals(getDescription(), that.getDescription()) &&
                Objects.equals(getCompanyCategoryName(), that.getCompanyCategoryName()) &&
                Objects.equals(getStreetAndNumber(), that.getStreetAndNumber()) &&
                Objects.equals(getZip(), that.getZip()) &&
                Objects.equals(getReviewRatingsTotal(), that.getReviewRatingsTotal()) &&
                Objects.equals(getReviewRating(), that.getReviewRating()) &&
                Objects.equals(getCoverPhoto(), that.getCoverPhoto()) &&
                Objects.equals(getProjects(), that.getProjects()) &&
                Objects.equals(getReviews(), that.getReviews()) &&
                Objects.equals(getExternalReviews(), that.getExternalReviews()) &&
                Objects.equals(getServices(), that.getServices()) &&
                Objects.equals(serviceAreas, that.serviceAreas) &&
                Objects.equals(getHref(), that.getHref()) &&
                Objects.equals(getSamplePhotos(), that.getSamplePhotos());
    }

    /**
     * After the superclass state come this class's strings, numbers and the boxed rating pair. The
     * boxed pair uses writeValue so nulls survive. Every write must keep its position relative to
     * the Parcel constructor's reads. Lists and photos are not written, so they come back null
     * after a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.locale);
        dest.writeString(this.description);
        dest.writeInt(this.companyCategoryId);
        dest.writeString(this.companyCategoryName);
        dest.writeString(this.country);
        dest.writeString(this.city);
        dest.writeString(this.streetAndNumber);
        dest.writeString(this.email);
        dest.writeString(this.zip);
        dest.writeFloat(this.reviewAverage);
        dest.writeInt(this.reviewsCount);
        dest.writeValue(this.reviewRatingsTotal);
        dest.writeValue(this.reviewRating);
        dest.writeString(this.phone);
        dest.writeString(this.services);
        dest.writeString(this.serviceAreas);
        dest.writeString(this.href);
    }

    /**
     * Copies the id, premium flag, display name, email, user type and avatar from a user. Every
     * profile-specific field keeps its default of null, zero or false.
     */
    public Professional(final User user) {
        super(user.getId(), user.isPremium(), user.getDisplayName(), user.getEmail(), user.getUserType(), user.getAvatar());
    }

    /**
     * Reads in exactly the order writeToParcel wrote. For example, locale is read first and href
     * last, and the boxed rating pair is cast back from readValue.
     */
    protected Professional(Parcel in) {
        super(in);
        this.locale = in.readString();
        this.description = in.readString();
        this.companyCategoryId = in.readInt();
        this.companyCategoryName = in.readString();
        this.country = in.readString();
        this.city = in.readString();
        this.streetAndNumber = in.readString();
        this.email = in.readString();
        this.zip = in.readString();
        this.reviewAverage = in.readFloat();
        this.reviewsCount = in.readInt();
        this.reviewRatingsTotal = (Integer) in.readValue(Integer.class.getClassLoader());
        this.reviewRating = (Float) in.readValue(Float.class.getClassLoader());
        this.phone = in.readString();
        this.services = in.readString();
        this.serviceAreas = in.readString();
        this.href = in.readString();
    }

    /**
     * Declared here as well, so unparcelling a Professional yields a Professional and not the
     * superclass's SearchRequest.
     */
    public static final Creator<Professional> CREATOR = new Creator<Professional>() {
        @Override
        public Professional createFromParcel(Parcel source) {
            return new Professional(source);
        }

        @Override
        public Professional[] newArray(int size) {
            return new Professional[size];
        }
    };

    /**
     * The raw review getters stay private, so outside code sees only the configured choice made by
     * getReviewAverage and getReviewsCount.
     */
    private float getReviewAverageRaw() {
        return reviewAverage;
    }

    private Float getReviewRating() {
        return reviewRating;
    }

    private Integer getReviewRatingsTotal() {
        return reviewRatingsTotal;
    }

    private int getReviewsCountRaw() {
        return reviewsCount;
    }

    public int getCompanyCategoryId() {
        return companyCategoryId;
    }

    @NonNull
    public String getCompanyCategoryName() {
        return companyCategoryName == null ? "" : companyCategoryName;
    }

    public Room getCoverPhoto() {
        return coverPhoto;
    }

    @NonNull
    public String getDescription() {
        return description == null ? "" : description;
    }

    public List<Review> getExternalReviews() {
        return externalReviews;
    }

    public String getHref() {
        return href;
    }

    @NonNull
    public String getLocale() {
        return locale == null ? "" : locale;
    }

    public List<Project> getProjects() {
        return projects;
    }

    public int getProjectsCount() {
        return projectsCount;
    }

    /**
     * Returns reviewRating only when ImageConfig.useReviewRating() is true and reviewRating is
     * non-null, and reviewAverage otherwise. Example: with the setting on, reviewRating 4.5 and
     * reviewAverage 3.0 return 4.5; with the setting off, or with reviewRating null, they return
     * 3.0.
     */
    public float getReviewAverage() {
        return ImageConfig.useReviewRating() && getReviewRating() != null ? getReviewRating() : getReviewAverageRaw();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Applies the same choice to counts. For example, with the setting on and reviewRatingsTotal
     * 12, the result is 12 whatever reviewsCount holds. A null total falls back to reviewsCount.
     */
    public int getReviewsCount() {
        return ImageConfig.useReviewRating() && getReviewRatingsTotal() != null ? getReviewRatingsTotal() : getReviewsCountRaw();
    }

    /**
     * Never returns null, so callers can compare or display the email directly.
     */
    @NonNull
    @Override
    public String getEmail() {
        return email == null ? "" : email;
    }

    /**
     * Hashes the same fields that equals compares, with the raw review values, so equal profiles
     * always hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getLocale(), getDescription(), getCompanyCategoryId(),
                getCompanyCategoryName(), getStreetAndNumber(), getZip(), getReviewAverageRaw(),
                getReviewsCountRaw(), getReviewRatingsTotal(), getReviewRating(), getCoverPhoto(),
                getProjects(), getReviews(), getExternalReviews(), getServices(), serviceAreas, getHref(),
                getProjectsCount(), getSamplePhotos());
    }

    public List<Review> getReviews() {
        return reviews;
    }

    public List<Room> getSamplePhotos() {
        return samplePhotos;
    }

    /**
     * Never returns null. A missing phone becomes an empty string.
     */
    @NonNull
    @Override
    public String getPhone() {
        return phone == null ? "" : phone;
    }

    @NonNull
    public String getServices() {
        return services == null ? "" : services;
    }

    /**
     * Unlike most String getters here, this one may return null.
     */
    public String getServiceAreas() {
        return serviceAreas;
    }

    @NonNull
    public String getStreetAndNumber() {
        return streetAndNumber == null ? "" : streetAndNumber;
    }

    @NonNull
    public String getZip() {
        return zip == null ? "" : zip;
    }

    public void setCompanyCategoryName(String companyCategoryName) {
        this.companyCategoryName = companyCategoryName;
    }

    /**
     * Builds the address by adding each non-empty part, so missing parts are skipped. Example:
     * street "Main 1", zip "10115", city "Berlin" and country "DE" give "Main 1, 10115 Berlin,
     * Germany", where the country name depends on the device's default locale.
     */
    public String formatAddress() {
        StringBuilder builder = new StringBuilder(7);
        if (!TextUtils.isEmpty(getStreetAndNumber()))
            builder.append(getStreetAndNumber());
        // Puts a comma between the street and what follows. It is added only when a street was
        // written, since the builder is otherwise still empty.
        if (!builder.toString().isEmpty()) {
            builder.append(", ");
        }
        if (!TextUtils.isEmpty(getZip())) {
            builder.append(getZip());
        }
        if (!TextUtils.isEmpty(getCity())) {
            // No step writes a newline, so a space always goes before the city.
            if (!builder.toString().endsWith("\n")) {
                builder.append(' ');
            }
            builder.append(getCity());
        }
        if (!TextUtils.isEmpty(getCountry())) {
            // The country field is used as a region code, and Locale supplies its readable name in
            // the default locale.
            Locale locale = new Locale("", getCountry());
            // A region with no display name adds nothing, and then no separator is written either.
            if (locale.getDisplayCountry() != null && !locale.getDisplayCountry().isEmpty()) {
                if (!builder.toString().isEmpty())
                    builder.append(", ");
                builder.append(locale.getDisplayCountry());
            }
        }
        return builder.toString();
    }

    /**
     * Prints the raw fields, including several inherited ones, so missing values show as null
     * rather than as the empty strings the getters return.
     */
    @NonNull
    @Override
    public String toString() {
        return "Professional{" +
                "id='" + id + '\'' +
                ", displayName='" + displayName + '\'' +
                ", locale='" + locale + '\'' +
                ", website='" + website + '\'' +
                ", description='" + description + '\'' +
                ", companyCategoryId=" + companyCategoryId +
                ", avatar=" + avatar +
                ", companyCategoryName='" + companyCategoryName + '\'' +
                ", phone='" + phone + '\'' +
                ", latitude=" + latitude +
                ", email='" + email + '\'' +
                ", longitude=" + longitude +
                ", country='" + country + '\'' +
                ", city='" + city + '\'' +
                ", streetAndNumber='" + streetAndNumber + '\'' +
                ", zip='" + zip + '\'' +
                ", reviewAverage=" + reviewAverage +
                ", reviewsCount=" + reviewsCount +
                ", coverPhoto=" + coverPhoto +
                ", projects=" + projects +
                ", reviews=" + reviews +
                ", externalReviews=" + externalReviews +
                ", services='" + services + '\'' +
                ", serviceAreas='" + serviceAreas + '\'' +
                ", href='" + href + '\'' +
                '}';
    }

    /**
     * Row comparison for list adapters. Identity is the user id, and content covers only what a
     * row shows.
     */
    public static final DiffUtil.ItemCallback<Professional> diffCallback = new DiffUtil.ItemCallback<Professional>() {
        // Compares both raw review values and both boxed rating values, so a row refreshes
        // whichever pair ImageConfig selects. The city goes through a getter that turns null into
        // an empty string, so it can be compared with equals.
        @Override
        public boolean areContentsTheSame(@NonNull Professional oldItem, @NonNull Professional newItem) {
            return oldItem.getDisplayName().equals(newItem.getDisplayName()) &&
                    oldItem.getCompanyCategoryName().equals(newItem.getCompanyCategoryName()) &&
                    oldItem.getCity().equals(newItem.getCity()) &&
                    oldItem.getReviewsCountRaw() == newItem.getReviewsCountRaw() &&
                    oldItem.getReviewAverageRaw() == newItem.getReviewAverageRaw() &&
                    Objects.equals(oldItem.getReviewRating(), newItem.getReviewRating()) &&
                    Objects.equals(oldItem.getReviewRatingsTotal(), newItem.getReviewRatingsTotal()) &&
                    oldItem.isPremium() == newItem.isPremium() &&
                    (oldItem.getAvatar() != null ? oldItem.getAvatar().equals(newItem.getAvatar()) : newItem.getAvatar() == null) &&
                    (oldItem.getPhone() != null ? oldItem.getPhone().equals(newItem.getPhone()) : newItem.getPhone() == null);
        }

        // Two profiles are the same row when their ids are equal, or when both ids are null.
        @Override
        public boolean areItemsTheSame(@NonNull Professional oldItem, @NonNull Professional newItem) {
            return oldItem.getId() != null ? oldItem.getId().equals(newItem.getId()) : newItem.getId() == null;
        }
    };

}
