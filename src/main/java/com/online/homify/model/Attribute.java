/*
 * Gson-bound holder for a key and its description, read through two getters with no setters.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

public class Attribute {
	@SerializedName("description")
	protected String description;
	@SerializedName("key")
	protected String key;

	public String getDescription() {
		return description;
	}

	public String getKey() {
		return key;
	}
}
