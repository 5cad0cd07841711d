/*
 * Gson-bound user profile, also passed between Android components as a Parcelable. Display name,
 * company, first name and last name start as "", and like city and country they read back as ""
 * through their getters when null. Because equals and hashCode go through the getters, null and ""
 * count as equal for those fields. Coordinates are nullable Doubles, so an unset location is null
 * rather than 0.0. The Parcel constructor and writeToParcel share one fixed field order.
 */
package com.online.homify.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class User implements Parcelable {
	public static final Creator<User> CREATOR = new Creator<User>() {
		@Override
		public User createFromParcel(Parcel in) {
			return new User(in);
		}

		@Override
		public User[] newArray(int size) {
			return new User[size];
		}
	};
	public static String professionalType = "Professional";

	@SerializedName("id")
	protected String id;
	/**
	 * The six-argument constructor can overwrite this "" with null, which is why getDisplayName
	 * maps null back to "".
	 */
	@SerializedName("display_name")
	protected String displayName = "";
	@SerializedName("website")
	protected String website = "";
	@SerializedName("avatar")
	protected Image avatar;
	@SerializedName("phone")
	protected String phone;
	@SerializedName("email")
	protected String email;
	@SerializedName("premium")
	protected boolean premium;
	@SerializedName("user_type")
	protected String userType;
	@SerializedName("city")
	protected String city;
	@SerializedName("country")
	protected String country;
	@SerializedName("latitude")
	protected Double latitude;
	@SerializedName("longitude")
	protected Double longitude;
	@SerializedName("company_name")
	protected String companyName = "";
	@SerializedName("first_name")
	public String firstName = "";
	@SerializedName("last_name")
	public String lastName = "";
	@SerializedName("google_review")
	public boolean googleReview = false;

	/**
	 * Reads the fields in the order writeToParcel writes them. Latitude and longitude come through
	 * readValue, which keeps a null as null instead of forcing a number.
	 */
	protected User(Parcel in) {
		id = in.readString();
		displayName = in.readString();
		website = in.readString();
		avatar = in.readParcelable(Image.class.getClassLoader());
		phone = in.readString();
		email = in.readString();
		premium = in.readByte() != 0;
		userType = in.readString();
		city = in.readString();
		country = in.readString();
		latitude = (Double) in.readValue(Double.class.getClassLoader());
		longitude = (Double) in.readValue(Double.class.getClassLoader());
		companyName = in.readString();
		firstName = in.readString();
		lastName = in.readString();
	}

	/**
	 * Builds a user with only an avatar and an email; the other strings keep their "" or null
	 * initial values.
	 */
	public User(Image avatar, String email) {
		this.avatar = avatar;
		this.email = email;
	}

	/**
	 * Sets identity, type, avatar and email, while website, company and the name fields keep their
	 * "" initial values.
	 */
	public User(String id, Boolean premium, String displayName, String email, String userType, Image avatar) {
		this.id = id;
		this.premium = premium;
		this.displayName = displayName;
		this.userType = userType;
		this.avatar = avatar;
		this.email = email;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		User user = (User) o;
		// Compares through getters, so a city of null and a city of "" are equal. Phone, email,
		// website and the coordinates compare their raw values.
		return isPremium() == user.isPremium() &&
				isGoogleReview() == user.isGoogleReview() &&
				Objects.equals(getId(), user.getId()) &&
				Objects.equals(getDisplayName(), user.getDisplayName()) &&
				Objects.equals(getWebsite(), user.getWebsite()) &&
				Objects.equals(getAvatar(), user.getAvatar()) &&
				Objects.equals(getPhone(), user.getPhone()) &&
				Objects.equals(getEmail(), user.getEmail()) &&
				Objects.equals(getUserType(), user.getUserType()) &&
				Objects.equals(getCity(), user.getCity()) &&
				Objects.equals(getCountry(), user.getCountry()) &&
				Objects.equals(getLatitude(), user.getLatitude()) &&
				Objects.equals(getLongitude(), user.getLongitude()) &&
				Objects.equals(getCompanyName(), user.getCompanyName()) &&
				Objects.equals(getFirstName(), user.getFirstName()) &&
				Objects.equals(getLastName(), user.getLastName());
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public Image getAvatar() {
		return avatar;
	}

	public String getCity() {
		return city == null ? "" : city;
	}

	public String getCompanyName() {
		return companyName == null ? "" : companyName;
	}

	public String getCountry() {
		return country == null ? "" : country;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getDisplayName() {
		return displayName == null ? "" : displayName;
	}

	public String getEmail() {
		return email;
	}

	public String getFirstName() {
		return firstName == null ? "" : firstName;
	}

	public String getId() {
		return id;
	}

	@Override
	public int hashCode() {
		// Feeds the same getters as equals into Objects.hash, so users that are equal also hash
		// alike.
		return Objects.hash(getId(),
				getDisplayName(), getWebsite(), getAvatar(), getPhone(), getEmail(), isPremium(), getUserType(),
				getCity(), getCountry(), getLatitude(), getLongitude(), getCompanyName(), getFirstName(), getLastName(), isGoogleReview());
	}

	public String getLastName() {
		return lastName == null ? "" : lastName;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public String getPhone() {
		return phone;
	}

	public String getUserType() {
		return userType;
	}

	public String getWebsite() {
		return website;
	}

	public boolean isGoogleReview() {
		return googleReview;
	}

	public boolean isPremium() {
		return premium;
	}

	public void setAvatar(Image avatar) {
		this.avatar = avatar;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(displayName);
		dest.writeString(website);
		// Image is itself Parcelable, so the avatar is written with writeParcelable and read back
		// with the Image class loader. A null avatar comes back as null.
		dest.writeParcelable(avatar, flags);
		dest.writeString(phone);
		dest.writeString(email);
		// The boolean travels as a byte, 1 for true and 0 for false, and the reader treats any
		// non-zero byte as true.
		dest.writeByte(premium ? (byte) 1 : (byte) 0);
		dest.writeString(userType);
		dest.writeString(city);
		dest.writeString(country);
		// writeValue tags the type, so a null coordinate survives the round trip as null.
		dest.writeValue(latitude);
		dest.writeValue(longitude);
		dest.writeString(companyName);
		dest.writeString(firstName);
		dest.writeString(lastName);
	}

	/**
	 * Leaves every field at its declared initial value.
	 */
	public User() {
	}
}
