/*
 * Holds upload parameters received as JSON and turns them into the two forms the Cloudinary
 * Android SDK takes: an options map for the upload call and a Signature object. Both methods read
 * only through the getters, so they reflect whatever Gson filled in.
 */
package com.online.homify.model;

import android.text.TextUtils;

import com.cloudinary.android.signed.Signature;
import com.cloudinary.utils.ObjectUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class CloudinaryUploadParams {

    @SerializedName(value = "public_id")
    private String publicId;

    @SerializedName(value = "folder")
    private String folder;

    @SerializedName(value = "timestamp")
    private int timestamp;

    @SerializedName(value = "signature")
    private String signature;

    @SerializedName(value = "api_key")
    private String apiKey;

    @SerializedName(value = "return_delete_token")
    private boolean returnDeleteToken;

    public Map toMap() {
        // ObjectUtils.asMap pairs alternating key and value arguments. The keys match the JSON
        // names above, and the int timestamp and the boolean are boxed as they go in.
        Map map = ObjectUtils.asMap("return_delete_token", isReturnDeleteToken(),
                "public_id", getPublicId(),
                "signature", getSignature(),
                "api_key", getApiKey(),
                "timestamp", getTimestamp());

        // TextUtils.isEmpty is true for both null and "", so in either case the folder key is left
        // out of the map entirely rather than sent empty.
        if (!TextUtils.isEmpty(getFolder())) {
            map.put("folder", getFolder());
        }
        return map;
    }

    public Signature createSignature() {
        // Built from the same signature, api key and timestamp that toMap puts in the map.
        return new Signature(getSignature(), getApiKey(), getTimestamp());
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getFolder() {
        return folder;
    }

    public String getPublicId() {
        return publicId;
    }

    public String getSignature() {
        return signature;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public boolean isReturnDeleteToken() {
        return returnDeleteToken;
    }

}
