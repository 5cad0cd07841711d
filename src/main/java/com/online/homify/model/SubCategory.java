/*
 * Holds a subcategory's name, id and business type from JSON. It implements Serializable, so it
 * can go through Java serialization, for example as a Bundle extra. businessType has no getter.
 */
package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubCategory implements Serializable {
    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "business_type")
    private String businessType;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Labels the business type with its JSON key, business_type, not its field name.
        return "SubCategory{" +
                "name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", business_type='" + businessType + '\'' +
                '}';
    }
}
