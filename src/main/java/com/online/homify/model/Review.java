/*
 * Gson-bound review with an author, body text, a date string and an integer rating. It also has
 * two transient fields that Gson skips, a translation and a selected flag, which the app sets
 * locally. Equality and hashing include those local fields, so toggling selection or adding a
 * translation changes both results.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Review {
	@SerializedName("user")
	private User user;
	@SerializedName("body")
	private String body;
	@SerializedName("date")
	private String date;
	@SerializedName("rating")
	private int rating;
	private transient String translation;
	private transient boolean selected;


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Review review = (Review) o;
		return getRating() == review.getRating() &&
				isSelected() == review.isSelected() &&
				Objects.equals(getUser(), review.getUser()) &&
				Objects.equals(getBody(), review.getBody()) &&
				Objects.equals(getDate(), review.getDate()) &&
				Objects.equals(getTranslation(), review.getTranslation());
	}

	@Override
	public int hashCode() {
		return Objects.hash(getUser(), getBody(), getDate(), getRating(), getTranslation(), isSelected());
	}

	public String getBody() {
		// Trims surrounding whitespace and maps null to "", so equals treats "  ok " and "ok" as
		// the same body.
		return body == null ? "" : body.trim();
	}

	public String getTranslation() {
		return translation;
	}

	public String getDate() {
		return date;
	}

	public int getRating() {
		return rating;
	}

	public User getUser() {
		return user;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setTranslation(String translation) {
		this.translation = translation;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
