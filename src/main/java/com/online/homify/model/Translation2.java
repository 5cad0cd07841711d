package com.online.homify.model;

import com.google.gson.annotations.SerializedName;

/**
 * A text and the language to translate it to; sent to be translated, and tracked once translated.
 */
public class Translation2 {

    @SerializedName("text")
    private String text;

    @SerializedName("language")
    private String language;

    /**
     * Set only by the three-argument constructor and never read in this class. Gson sends it along
     * with the text and language.
     */
    @SerializedName("source")
    private String source;

    public Translation2(String text, String language) {
        this.text = text;
        this.language = language;
    }

    public Translation2(String text, String language, String source) {
        this(text, language);
        this.source = source;
    }

    public String getText() {
        return text;
    }

    public String getLanguage() {
        return language;
    }
}
