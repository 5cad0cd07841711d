/*
 * Gson-bound image reference with a url and dimensions; only the url has a getter.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

public class Photo {
	@SerializedName("url")
	private String url;
	@SerializedName("height")
	private int height;
	@SerializedName("width")
	private int width;

	public String getUrl() {
		return url;
	}
}
