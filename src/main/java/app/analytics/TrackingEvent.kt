/*
 * Names each action and outcome that can be reported, with the exact label that toString sends
 * out. Most labels are lowercase verb phrases. Flows that can succeed or fail get a click, success
 * and failure trio, and the consultation funnel uses step-and-action labels. Many EventTracker
 * methods share names with these constants, such as trackCallClick with CLICKED_CALL.
 */
package app.analytics

/**
 * Renaming a constant changes its name but not the emitted text, while editing a label changes
 * what is reported.
 */
enum class TrackingEvent(private val label: String){
    CLICKED_CALL("clicked call"),
    CLICKED_MESSAGE("clicked message"),
    CLICKED_MESSAGE_CENTER("clicked message center"),
    SENT_MESSAGE("sent message"),
    READ_MESSAGE("read message"),
    CLICKED_ATTACHMENT("clicked attachment"),
    PHOTO_REMOVED("photo removed"),
    CLICKED_TRANSLATE("clicked translate"),
    TRANSLATED_MESSAGE("translated message"),
    CLICKED_FACEBOOK("clicked facebook"),
    CLICKED_GOOGLE("clicked google"),
    CLICKED_APPLE("clicked apple"),
    CLICKED_LOGIN("clicked login"),
    CLICKED_SIGNUP("clicked signup"),
    SIGNED_UP("signed up"),
    LOGGED_IN("logged in"),
    FAILED_SIGNUP("failed signup"),
    FAILED_LOGIN("failed login"),
    SIGNED_UP_WITH_NEWSLETTER("signed up with newsletter"),
    CLICKED_OPEN_ARTICLE("clicked open article"),
    CLICKED_OPEN_MESSAGE("clicked open message"),
    CLICKED_SUBSCRIBE_ARTICLE("clicked subscribe article"),
    CLICKED_UNSUBSCRIBE_ARTICLE("clicked unsubscribe article"),
    ALLOW_PUSH_NOTIFICATION("allow push notification"),
    REJECT_PUSH_NOTIFICATION("reject push notification"),
    PROFILE_IMPRESSION("profile impression"),
    PHOTO_IMPRESSION("photo impression"),
    CLICKED_SAVE_BUTTON("clicked save button"),
    IDEABOOK_SAVED("ideabook saved"),
    /**
     * FAILED is a generic outcome whose label names no subject, unlike the specific failure
     * constants below.
     */
    FAILED("failed"),
    SHOW_IDEABOOK("show ideabook"),
    CLICKED_CAMERA("clicked camera"),
    UPLOADED_PHOTO("uploaded photo"),
    UPLOAD_FAILED("upload failed"),
    CLICKED_WEBSITE("clicked website"),
    CLICKED_MAP("clicked map"),
    DEEP_LINK_APP_OPEN("deep link app open"),
    CLICKED_SHARE("clicked share"),
    SHARED("shared"),
    /**
     * These are three separate skip events for onboarding, signup and signin, apart from the plain
     * CLICKED_SKIP further down.
     */
    CLICKED_ONBOARDING_SKIP("clicked onboarding skip"),
    CLICKED_SIGNUP_SKIP("clicked signup skip"),
    CLICKED_SIGNIN_SKIP("clicked signin skip"),
    CLICKED_EDIT_PROFILE("clicked edit profile"),
    CLICKED_SAVE("clicked save"),
    CLICKED_CANCEL("clicked cancel"),
    CLICKED_CAMERA_ICON("clicked camera icon"),
    PROFILE_PHOTO_SAVED("profile photo saved"),
    PROFILE_SAVED("profile saved"),
    CLICKED_LOGOUT("clicked logout"),
    LOGGED_OUT("logged out"),
    CLICKED_INFO("clicked info"),
    SWIPED_UP("swiped up"),
    CLICKED_EDIT_ICON("clicked edit icon"),
    SAVED_DESCRIPTION("saved description"),
    CLICK_EDIT_MESSAGE("click edit message"),
    MESSAGE_SAVED("message saved"),
    CLICKED_SKIP("clicked skip"),
    CLICKED_SEND("clicked send"),
    CLICKED_SEARCH("clicked search"),
    SEARCH_FOUND("search found"),
    CLICKED_ROOMS("clicked rooms"),
    CLICKED_PROFESSIONALS("clicked professionals"),
    CLICKED_MAGAZINES("clicked magazines"),
    /**
     * Translate, save and bookmark features each follow the click, success and failure pattern.
     * Some also have a show constant for listing saved items.
     */
    CLICKED_TRANSLATE_ARTICLE("clicked translate article"),
    TRANSLATED_ARTICLE("translated article"),
    TRANSLATE_ARTICLE_FAILED("translate article failed"),
    CLICKED_SAVE_ARTICLE("clicked save article"),
    ARTICLE_SAVED("article saved"),
    SAVE_ARTICLE_FAILED("save article failed"),
    SHOW_SAVED_ARTICLES("show saved articles"),
    CLICKED_TRANSLATE_REVIEW("clicked translate review"),
    TRANSLATED_REVIEW("translated review"),
    TRANSLATE_REVIEW_FAILED("translate review failed"),
    CLICKED_TRANSLATE_PROFESSIONAL_DESCRIPTION("clicked translate professional description"),
    TRANSLATED_PROFESSIONAL_DESCRIPTION("translated professional description"),
    TRANSLATE_PROFESSIONAL_DESCRIPTION_FAILED("translate professional description failed"),
    /**
     * These three DMS labels are capitalised, unlike the lowercase labels around them, so any text
     * matching must keep case.
     */
    DMS_SHOWS("DMS shows"),
    CLICKED_CLOSE_DMS("Clicked Close DMS"),
    SENT_MESSAGE_DMS("Sent Message DMS"),
    CLICKED_FILTER_ROOMS("clicked filter rooms"),
    CLICKED_FILTER_PROFESSIONALS("clicked filter professionals"),
    CLICKED_FILTER_MAGAZINES("clicked filter magazines"),

    /**
     * These labels combine a funnel step and an action with a spaced hyphen. Most steps have a
     * forward event and a left page event, and Recap has only the left page event.
     */
    NEED_HELP_CLICKED_NEXT("Need help? - clicked next"),
    NEED_HELP_LEFT_PAGE("Need help? - left page"),
    PRODUCT_SPECIFICS_CLICKED_NEXT("Product Specifics - clicked next"),
    PRODUCT_SPECIFICS_LEFT_PAGE("Product Specifics - left page"),
    GENERAL_INFO_CLICKED_NEXT("General Info - clicked next"),
    GENERAL_INFO_LEFT_PAGE("General Info - left page"),
    CONTACT_INFO_CLICKED_NEXT("Contact Info - clicked next"),
    CONTACT_INFO_LEFT_PAGE("Contact Info - left page"),
    COMPLETED_FREE_CONSULTATION("Completed Free Consultation"),
    RECAP_LEFT_PAGE("Recap - left page"),
    ALL_DONE_CLICKED_SHOW_ME_PROS("All done - clicked show me pros"),
    ALL_DONE_LEFT_PAGE("All done - left page"),
    CLICKED_BOOKMARK_PROFESSIONAL("clicked bookmark professional"),
    PROFESSIONAL_BOOKMARKED("professional bookmarked"),
    BOOKMARK_PROFESSIONAL_FAILED("bookmark professional failed"),
    SHOW_PROFESSIONAL_BOOKMARKS("show professional bookmarks"),
    CLICKED_BOOKMARK_PROJECT("clicked bookmark project"),
    PROJECT_BOOKMARKED("project bookmarked"),
    BOOKMARK_PROJECT_FAILED("bookmark project failed"),
    SHOW_PROJECT_BOOKMARKS("show project bookmarks"),


    CLICKED_BOOKMARK_DIY_PROJECT("clicked bookmark diy project"),
    DIY_PROJECT_BOOKMARKED("diy project bookmarked"),
    BOOKMARK_DIY_PROJECT_FAILED("bookmark diy project failed"),
    SHOW_DIY_PROJECT_BOOKMARKS("show diy project bookmarks"),

    CLICKED_TRANSLATE_DIY_PROJECT("clicked translate diy project"),
    TRANSLATED_DIY_PROJECT("translated diy project"),
    TRANSLATE_DIY_PROJECT_FAILED("translate diy project failed"),
    CLICKED_FILTER_DIY_PROJECT("clicked filter diy project"),

    /**
     * The DIY_QUESTION constants emit the word discussion in their labels, so any search by label
     * text must use discussion rather than question.
     */
    CLICKED_TRANSLATE_DIY_QUESTION("clicked translate diy discussion"),
    TRANSLATED_DIY_QUESTION("translated diy discussion"),
    TRANSLATE_DIY_QUESTION_FAILED("translate diy discussion failed"),
    CLICKED_FILTER_DIY_QUESTION("clicked filter diy discussion"),

    /**
     * Creation, image upload and image update each have start, success and failure constants, and
     * their labels omit diy.
     */
    ON_CREATE_DIY_QUESTION("on create question"),
    DIY_QUESTION_CREATED_SUCCESSFULLY("question created successfully"),
    DIY_QUESTION_CREATION_FAILED("question creation failed"),

    ON_UPLOAD_DIY_QUESTION_IMAGE("on upload question image"),
    DIY_QUESTION_IMAGE_UPLOADED_SUCCESSFULLY("question image uploaded successfully"),
    DIY_QUESTION_IMAGE_UPLOAD_FAILED("question image upload failed"),

    ON_UPDATE_DIY_QUESTION_WITH_IMAGES("on update question with images"),
    UPDATE_DIY_QUESTION_WITH_IMAGES_SUCCESS("update question with images success"),
    UPDATE_DIY_QUESTION_WITH_IMAGES_FAILED("update question with images failed")

    ;


    /**
     * toString returns the label, so valueOf cannot parse a label back; finding a constant from
     * its text needs a search over the values' labels.
     */
    override fun toString(): String {
        return label
    }

}
