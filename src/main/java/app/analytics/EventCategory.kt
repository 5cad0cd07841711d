/*
 * Lists the event categories. Each constant carries the display label that toString returns, so
 * templates emit Save to Ideabook rather than SAVE_TO_IDEABOOK.
 */
package app.analytics

enum class EventCategory(private val label: String){
    CONTACT("Contact"),
    LOGIN("Login"),
    NOTIFICATIONS("Notifications"),
    PREMIUM("Premium"),
    SAVE_TO_IDEABOOK("Save to Ideabook"),
    UPLOAD_PHOTO("Upload photo"),
    PROFESSIONAL_SEARCH("Professional Search"),
    OUTBOUND("Outbound"),
    INBOUND("Inbound"),
    SHARE("Share"),
    TUTORIALS("Tutorials"),
    PROFILE("Profile"),
    LOGOUT("Logout"),
    PHOTO_INFORMATION("Photo information"),
    PHOTO_IDEABOOK_DESCRIPTION("Photo ideabook description"),
    DMS("DMS"),
    SEARCH("Search"),
    TRANSLATE("Translate"),
    SAVE_ARTICLE("Save Article"),
    APPLY_FILTER("Apply Filter"),

    /**
     * The categories below follow the same rule: the label, not the constant name, is the text
     * that gets emitted.
     */
    FREE_CONSULTATION("Free Consultation"),
    BOOKMARK_PROFESSIONAL("Bookmark Professional"),
    BOOKMARK_PROJECT("Bookmark Project"),
    BOOKMARK_DIY_PROJECT("Bookmark DIY Project"),

    DIY_DISCUSSIONS("DIY Discussions")
    ;

    override fun toString(): String {
        return label
    }

}
