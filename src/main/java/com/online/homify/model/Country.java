/*
 * Describes a country the app can serve: its code, locale, language names, display name, icon, web
 * and support links, dialing code and location, filled from JSON. It travels between Android
 * components as a Parcelable, and list adapters use its DiffUtil callback to decide which rows
 * changed. The parcel carries only the code, the five display and contact strings and the
 * location, in a fixed order that the Parcel constructor reads back in the same sequence.
 * isComplete reports whether every field the list compares has been filled.
 */
package com.online.homify.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

public class Country  implements Parcelable {

    @SerializedName("code") String code;
    @SerializedName("locale") String locale;
    @SerializedName("language") String language;
    @SerializedName("display_name") String displayName;
    @SerializedName("icon_url") String iconUrl;
    @SerializedName("website_url") String websiteUrl;
    @SerializedName("support_url") String supportUrl;
    @SerializedName("dialing_code") String dialingCode;
    /**
     * Written to the parcel with the caller's flags and read back with GeoLocation's class loader.
     */
    @SerializedName("location") GeoLocation location;
    @SerializedName("language_name") String languageName;
    @SerializedName("language_name_original") String languageNameOriginal;

    /**
     * Builds a country from just its code and locale, leaving every other field null.
     */
    public Country(final String code, final String locale) {
        this.code = code;
        this.locale = locale;
    }

    public Country(String code) {
        this.code = code;
    }

    public Country(String code, String displayName, String iconUrl, String websiteUrl, String supportUrl, String dialingCode) {
        this.code = code;
        this.displayName = displayName;
        this.iconUrl = iconUrl;
        this.websiteUrl = websiteUrl;
        this.supportUrl = supportUrl;
        this.dialingCode = dialingCode;
    }

    /**
     * Writes six strings and then the location. The Parcel constructor reads them in exactly this
     * order, so adding, removing or reordering a write here needs the same change there, or every
     * later value shifts into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.displayName);
        dest.writeString(this.iconUrl);
        dest.writeString(this.websiteUrl);
        dest.writeString(this.supportUrl);
        dest.writeString(this.dialingCode);
        dest.writeParcelable(this.location, flags);
    }

    /**
     * Reads the values in the order writeToParcel wrote them. Fields that are not written, such as
     * locale and language, stay null.
     */
    protected Country(Parcel in) {
        this.code = in.readString();
        this.displayName = in.readString();
        this.iconUrl = in.readString();
        this.websiteUrl = in.readString();
        this.supportUrl = in.readString();
        this.dialingCode = in.readString();
        this.location = in.readParcelable(GeoLocation.class.getClassLoader());
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel source) {
            return new Country(source);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getDialingCode() {
        return dialingCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int describeContents() {
        return 0;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguageNameOriginal() {
        return languageNameOriginal;
    }

    public String getLocale() {
        return locale;
    }

    public GeoLocation getLocation() {
        return location;
    }

    /**
     * Never returns null. A missing support URL falls back to a fixed default address.
     */
    @NonNull
    public String getSupportUrl() {
        return supportUrl == null ? "https://support.interiors.example/hc/en-us" : supportUrl;
    }

    /**
     * Never returns null. A missing website URL falls back to a fixed default address.
     */
    @NonNull
    public String getWebsiteUrl() {
        return websiteUrl == null ? "https://www.interiors.example/" : websiteUrl;
    }

    /**
     * Each comparison is null-safe: two nulls count as equal, and a null against a value counts as
     * different. The country code is compared only in areItemsTheSame, so a row keeps its identity
     * while its texts or icon change.
     */
    public static final DiffUtil.ItemCallback<Country> diffCallback = new DiffUtil.ItemCallback<Country>() {
        @Override
        public boolean areContentsTheSame(@NonNull Country old, @NonNull Country upd) {
            return  (old.locale != null ? old.locale.equals(upd.locale) : upd.locale == null) &&
                    (old.language != null ? old.language.equals(upd.language) : upd.language == null) &&
                    (old.displayName != null ? old.displayName.equals(upd.displayName) : upd.displayName == null) &&
                    (old.iconUrl != null ? old.iconUrl.equals(upd.iconUrl) : upd.iconUrl == null) &&
                    (old.languageName != null ? old.languageName.equals(upd.languageName) : upd.languageName == null) &&
                    (old.languageNameOriginal != null ? old.languageNameOriginal.equals(upd.languageNameOriginal) : upd.languageNameOriginal == null);
        }

        // Two entries are the same item when their codes are equal, or when both codes are null.
        @Override
        public boolean areItemsTheSame(@NonNull Country old, @NonNull Country upd) {
            return old.code != null ? old.code.equals(upd.code) : upd.code == null;
        }
    };

    /**
     * True only when the code, locale, language, display name, icon URL and both language names
     * are all non-null. The website, support, dialing-code and location fields are not checked.
     */
    public boolean isComplete() {
        return this.code != null && this.locale != null && this.language != null && this.displayName != null &&
                this.iconUrl != null && this.languageName != null && this.languageNameOriginal != null;
    }

    /**
     * Prints the code, the display name, the icon and the three contact fields, showing raw
     * values, so missing links appear as null rather than as their defaults.
     */
    @NonNull
    @Override
    public String toString() {
        return "Country{" +
                "code='" + code + "', " +
                "displayName='" + displayName + "', " +
                "iconUrl='" + iconUrl + "', " +
                "websiteUrl='" + websiteUrl + "', " +
                "supportUrl='" + supportUrl + "', " +
                "dialingCode='" + dialingCode + "'}";
    }
}
