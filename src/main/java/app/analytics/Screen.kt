/*
 * Names every analytics screen as a fixed constant whose printed form is a dotted label, because
 * toString returns the label instead of the enum name. A caller that turns a screen into a string
 * therefore gets, for example, "Ideabook.photo.notes" for IDEABOOK_PHOTO_NOTES. Looking a screen
 * up by name through valueOf still uses the constant name, not the label.
 */
package app.analytics

/**
 * The label is private, so toString is the only way to read it.
 */
enum class Screen(private val label: String) {
    ROOMS("Rooms"),
    PROFESSIONALS("Professionals"),
    MAGAZINE("Magazine"),
    IDEABOOKS("Ideabooks"),
    PROFILE_SETTING("Profile.setting"),
    FULL_VIEW_PHOTO("Full.view.photo"),
    PHOTO_INFO("Photo.info"),
    PROFESSIONAL_PROFILE("Professional.profile"),
    PROJECT("Project"),
    PROJECT_INFO("Project.info"),
    ARTICLE("Article"),
    IDEABOOK("Ideabook"),
    IDEABOOK_PHOTO("Ideabook.photo"),
    IDEABOOK_PHOTO_NOTES("Ideabook.photo.notes"),
    NEW_IDEABOOK("New.ideabook"),
    EDIT_IDEABOOK("Edit.ideabook"),
    SELECT_EXISTING_IDEABOOK("Select.existing.ideabook"),
    WELCOME("Welcome"),
    COUNTRY_SELECTION("Country.selection"),
    NOTIFICATION_SETTING("Notification.setting"),
    CONVERSATION_LIST("Conversation.list"),
    MESSAGE_SECTION("Message.section"),
    MESSAGE_ATTACHMENT("Message.attachment"),
    /**
     * This constant has the same label, "Conversation.list", as CONVERSATION_LIST, so the two
     * print identically.
     */
    CONVERSATION_EMPTY("Conversation.list"),
    LOGIN("Login"),
    EMAIL_SIGNIN("Email.signin"),
    EMAIL_SIGNUP("Email.signup"),
    ROOM_FILTER("Room.filter"),
    PROFESSIONAL_FILTER("Professional.filter"),
    MAGAZINE_FILTER("Magazine.filter"),
    SELECT_IDEABOOKS("Select.ideabooks"),
    SELECT_PROJECTS("Select.projects"),
    SELECT_IDEABOOK_PHOTO("Select.ideabook.photo"),
    SELECT_PROJECT_PHOTO("Select.project.photo"),
    MESSAGE_ATTACHMENT_MULTIPLE("Message.attachment.multiple"),
    EDIT_PROFILE("Edit.profile"),
    CONTACT_FORM("Contact.form"),
    DIALING_CODE_SELECTOR("Dialing.code.selector"),
    LOCATION_SELECTOR("Location.selector"),
    ONBOARDING_WELCOME("Onboarding.welcome"),
    ONBOARDING_INSPIRATION("Onboarding.inspiration"),
    ONBOARDING_PROFESSIONAL("Onboarding.professional"),
    DMS("Dms"),
    DMS_EDIT_MESSAGE("Dms.edit.message"),
    /**
     * Labels keep their casing exactly as written. This one capitalizes its second segment while
     * Photo.info does not, and string comparisons of labels are case-sensitive.
     */
    FREE_CONSULTATION("Free.Consultation"),
    SEARCH("Search"),
    SEARCH_RESULTS("Search.Results"),
    BOOKMARKS("Bookmarks"),
    PROFESSIONAL_BOOKMARKS("Professional.Bookmarks"),
    PROJECT_BOOKMARKS("Project.Bookmarks"),
    MAGAZINE_BOOKMARKS("Magazine.Bookmarks"),
    CONSULTATION_SPECIFIC_QUESTIONS("Consultation.SpecificQuestions"),
    CONSULTATION_GENERAL_QUESTIONS("Consultation.GeneralQuestions"),
    CONSULTATION_REQUESTS("Consultation.Requests"),
    CONSULTATION_OUTDATED_REQUESTS("Consultation.OutdatedRequests"),
    CONSULTATION_PROFESSIONALS("Consultation.Professionals"),
    CONSULTATION_PROJECTS("Consultation.Projects"),
    CONSULTATION_REQUEST_REMARK("Consultation.RequestRemark"),
    DIY_BOOKMARKS("DIY.Bookmarks"),
    DIY_FILTER("DIY.filter"),
    DIY_INFO("DIY.Info"),
    DIY_DISCUSSIONS_INFO("DIY.Discussions.Info"),
    DIY_DISCUSSIONS("DIY.Discussions"),
    DIY("DIY"),
    DIY_DISCUSSIONS_CREATE_QUESTION("DIY.Discussions.CreateQuestion");

    /**
     * Returns the label, so PROFILE_SETTING prints as "Profile.setting", not as "PROFILE_SETTING".
     */
    override fun toString() = label
}
