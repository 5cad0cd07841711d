/*
 * Extends User with a user name, a type, a badge count of notification messages, a role, a
 * nickname, an enabled flag and the selected country. It can be parcelled and compared by value.
 * Parcelling and equality first go to User and then cover these fields. Several inherited string
 * getters are overridden to return an empty string instead of null.
 */
package com.online.homify.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SearchRequest extends User {

    @SerializedName("user_name") private String userName;
    @SerializedName("type") private String type;
    /**
     * The JSON key is camelCase, unlike the other keys.
     */
    @SerializedName("badgeNotificationMessages") private int badgeNotificationMessages;
    /**
     * role, nickname and enabled have no JSON key annotation. They are still parcelled and
     * compared.
     */
    private String role;
    private String nickname;
    private boolean enabled = false;
    /**
     * Written to the parcel as a Country Parcelable, so it keeps only what Country itself writes.
     */
    @SerializedName("selected_country") private Country selectedCountry;

    /**
     * Builds SearchRequest instances. Subclasses that need their own type back must declare their
     * own CREATOR, as Professional does.
     */
    public static final Parcelable.Creator<SearchRequest> CREATOR = new Parcelable.Creator<SearchRequest>() {

        public SearchRequest createFromParcel(Parcel in) {
            return new SearchRequest(in);
        }

        public SearchRequest[] newArray(int size) {
            return new SearchRequest[size];
        }

    };

    /**
     * Passes the avatar and display name to User and sets the first and last names directly.
     */
    public SearchRequest(final String firstName, final String lastName, final Image avatar,
                         final String displayName) {
        super(avatar, displayName);
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public SearchRequest() {
        super();
    }

    /**
     * Sets inherited fields directly instead of calling a matching User constructor.
     */
    public SearchRequest(String id, boolean premium, String displayName, String email, String userType, Image avatar) {
        this.id = id;
        this.premium = premium;
        this.displayName = displayName;
        this.email = email;
        this.userType = userType;
        this.avatar = avatar;
    }

    /**
     * Requires User's equality first. Uses getUserNameRaw, so a null name and an empty name are
     * different here even though getUserName returns "" for both. The selected country is compared
     * with Objects.equals, and Country defines no equals, so two countries match only when both
     * are null or are the same instance.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SearchRequest)) return false;
        if (!super.equals(obj)) return false;
        SearchRequest that = (SearchRequest) obj;
        return getBadgeNotificationMessages() == that.getBadgeNotificationMessages() &&
                isEnabled() == that.isEnabled() &&
                Objects.equals(getUserNameRaw(), that.getUserNameRaw()) &&
                Objects.equals(getType(), that.getType()) &&
                Objects.equals(getNickname(), that.getNickname()) &&
                Objects.equals(getRole(), that.getRole()) &&
                Objects.equals(getSelectedCountry(), that.getSelectedCountry());
    }

    /**
     * Reads in the same order writeToParcel writes: User state, then the user name, type, badge
     * count, nickname, role, the enabled byte and the country.
     */
    protected SearchRequest(Parcel in) {
        super(in);
        userName = in.readString();
        type = in.readString();
        badgeNotificationMessages = in.readInt();
        nickname = in.readString();
        role = in.readString();
        // Any non-zero byte counts as true. writeToParcel writes 1 or 0.
        enabled = in.readByte() != 0;
        selectedCountry = in.readParcelable(Country.class.getClassLoader());
    }

    public int getBadgeNotificationMessages() {
        return badgeNotificationMessages;
    }

    public String getRole() {
        return role;
    }

    public String getNickname() {
        return nickname;
    }

    public Country getSelectedCountry() {
        return selectedCountry;
    }

    public String getType() {
        return type;
    }

    /**
     * Never returns null. Use getUserNameRaw when the difference between a missing name and an
     * empty one matters.
     */
    @NonNull
    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getUserNameRaw() {
        return userName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setBadgeNotificationMessages(int badgeNotificationMessages) {
        this.badgeNotificationMessages = badgeNotificationMessages;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setUserName(String unique_name) {
        this.userName = unique_name;
    }

    /**
     * Never returns null. A missing city becomes an empty string.
     */
    @NonNull
    @Override
    public String getCity() {
        return city == null ? "" : city;
    }

    @NonNull
    @Override
    public String getCompanyName() {
        return companyName == null ? "" : companyName;
    }

    @NonNull
    @Override
    public String getCountry() {
        return country == null ? "" : country;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String getEmail() {
        return email == null ? "" : email;
    }

    /**
     * Hashes the raw user name and the same fields equals compares, so objects that are equal
     * always hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getUserNameRaw(), getType(),
                getBadgeNotificationMessages(), getNickname(), getRole(), isEnabled(), getSelectedCountry());
    }

    /**
     * Writes the User state first and then this class's fields. Subclasses call this method before
     * writing their own fields, so this order is part of their parcel layout too.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(userName);
        parcel.writeString(type);
        parcel.writeInt(badgeNotificationMessages);
        parcel.writeString(nickname);
        parcel.writeString(role);
        parcel.writeByte((byte) (enabled ? 1 : 0));
        parcel.writeParcelable(selectedCountry, i);
    }
}
