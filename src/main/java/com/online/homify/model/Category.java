/*
 * Gson-bound category record that is also Java-serializable. It carries a name, an id, a key, a
 * raw default-values string and a nested list of sub-categories. Callers read it through getters,
 * and getIdOrKey picks whichever identifier is present.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Category implements Serializable {
	@SerializedName("name")
	private String name;
	@SerializedName("id")
	private String id;
	@SerializedName("key")
	private String key;
	@SerializedName("defaultValues")
	private String defaultValues;
	@SerializedName("sub_categories")
	private ArrayList<SubCategory> subCategories;

	public Category() {
	}

	public String getKey() {
		return key;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/** The id, or the key for a facet sent without an id. */
	public String getIdOrKey() {
		// For example, id null and key "style" gives "style"; when both are null the result is
		// null.
		return id != null ? id : key;
	}

	public ArrayList<SubCategory> getSubCategories() {
		return subCategories;
	}

	@Override
	public String toString() {
		return "Category{" +
				"name='" + name + '\'' +
				", id='" + id + '\'' +
				", key='" + key + '\'' +
				", defaultValues='" + defaultValues + '\'' +
				", sub_categories=" + subCategories +
				'}';
	}
}
