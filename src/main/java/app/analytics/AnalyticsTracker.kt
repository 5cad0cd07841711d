/*
 * Forwards app analytics to Google Analytics. A single shared object implements EventTracker,
 * holds a list of library Tracker instances and sends every hit to all of them. initTracker must
 * run first: it creates two trackers from XML configuration, sets the same options on each, and,
 * for a signed-in user with a stored account, passes that account to
 * AnalyticsFacade.setUserIdentity. Screen, campaign and custom-dimension calls build screen-view
 * hits directly. Every named track method maps its arguments to a fixed EventCategory, a
 * TrackingEvent action and a label string, usually formatted by an EntrySource helper, and passes
 * them to sendEvent.
 */
package app.analytics

import android.content.Context
import app.util.HelperFunctions
import app.util.SharedPreferenceHelper
import com.online.homify.R
import com.online.homify.model.Professional
import com.online.homify.model.Translation2
import com.online.homify.model.User
import com.online.homify.model.UserAccount
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

/**
 * Being a Kotlin object, there is one instance per process, so the tracker list and the screen
 * name set on each tracker are shared by every caller.
 */
object AnalyticsTracker : EventTracker {
    /**
     * Filled only by initTracker, which appends the app tracker and then the global tracker.
     * Nothing ever removes entries, so each extra initTracker call appends two more trackers, and
     * every hit then goes out once per list entry.
     */
    private val trackers = arrayListOf<Tracker>()

    // Builds one event hit and sends it to every registered tracker
    private fun sendEvent(category: EventCategory, action: TrackingEvent, label: String) {
        // Category and action are converted to strings with toString, and build yields the
        // parameter map that Tracker.send accepts. No event value is set, so the hit carries only
        // category, action and label.
        val event = HitBuilders.EventBuilder()
                .setCategory(category.toString())
                .setAction(action.toString())
                .setLabel(label)
                .build()
        // The same built map goes to each tracker in list order. Before initTracker has run the
        // list is empty, so the event is dropped without any error.
        trackers.forEach {
            it.send(event)
        }
    }

    override fun trackScreen(screenName: Screen) {
        // One empty screen-view hit is built and reused for both trackers. The screen name is not
        // part of the hit; it is set on each tracker just before that tracker sends.
        val data = HitBuilders.ScreenViewBuilder().build()
        trackers.forEach {
            // setScreenName stores the name on the tracker itself. The name therefore travels with
            // every later hit from that tracker, including events from sendEvent, until the next
            // trackScreen call replaces it.
            it.setScreenName(screenName.toString())
            it.send(data)
        }
    }

    /**
     * A fresh screen-view hit is built for each tracker. The library parses the campaign
     * parameters out of the given URL string and adds them to that hit only.
     */
    override fun trackCampaign(campaignData: String) {
        trackers.forEach {
            it.send(HitBuilders.ScreenViewBuilder()
                    .setCampaignParamsFromUrl(campaignData)
                    .build())
        }
    }

    /**
     * The dimension is set on the hit builder, not on the trackers. It therefore applies to this
     * one screen-view hit and is not carried over to later events.
     */
    override fun trackCustomDimension(index: Int, value: String) {
        trackers.forEach {
            it.send(HitBuilders.ScreenViewBuilder()
                    .setCustomDimension(index, value)
                    .build())
        }
    }

    /**
     * Must run before any other call here has an effect, and is meant to run only once, since each
     * call adds trackers. Pass an application context; the same context is also used to read the
     * stored account and sign-in state.
     */
    override fun initTracker(applicationContext: Context) {
        // getInstance returns the library's shared GoogleAnalytics instance. Both trackers are
        // created from it, each configured by its own XML resource.
        val tracker = GoogleAnalytics.getInstance(applicationContext)
        val appTracker = tracker.newTracker(R.xml.app_tracker)
        appTracker.enableAutoActivityTracking(true)
        // IP anonymization is set per tracker. That is why the global tracker below repeats the
        // same two settings.
        appTracker.setAnonymizeIp(true)
        trackers.add(appTracker)

        val globalTracker = tracker.newTracker(R.xml.global_tracker)
        globalTracker.enableAutoActivityTracking(true)
        globalTracker.setAnonymizeIp(true)
        trackers.add(globalTracker)

        // The account comes from shared preferences through the helper's singleton. It can be null
        // even when the user is reported as signed in.
        val storage = SharedPreferenceHelper.getInstance()
        val account: UserAccount? = storage.getUser(applicationContext)

        // Identity is set only when both checks pass. A signed-in user whose stored account is
        // null, or a stored account without sign-in, leaves no identity set. This step runs only
        // after both trackers are already in the list.
        if (HelperFunctions.isUserSignedIn(applicationContext) && account != null) {
            AnalyticsFacade.setUserIdentity(account)
        }
    }

    /**
     * The article id is passed through unchanged as the label. The same holds for every method
     * here whose label is a plain id or term parameter.
     */
    override fun trackShowSavedArticles(articleId: String) {
        sendEvent(EventCategory.SAVE_ARTICLE, TrackingEvent.SHOW_SAVED_ARTICLES, articleId)
    }

    /**
     * Homify, Google and Facebook sign-in and sign-up events all share the LOGIN category. The
     * label (VIA_HOMIFY, VIA_GOOGLE or VIA_FACEBOOK) tells the provider, and the action tells the
     * step: click, success or failure.
     */
    override fun trackHomifySignupFailed() {
        sendEvent(EventCategory.LOGIN, TrackingEvent.FAILED_SIGNUP, EntrySource.VIA_HOMIFY.toString())
    }

    /**
     * `user` may be null. The label is built by `userTypeOrGuest`.
     */
    override fun trackFreeConsultationCompleted(user: User?) {
        sendEvent(EventCategory.FREE_CONSULTATION, TrackingEvent.COMPLETED_FREE_CONSULTATION,
                EntrySource.userTypeOrGuest(user))
    }

    /**
     * The subscribe, open and unsubscribe notification events differ only in their action. Each
     * sends the country code unchanged as the label.
     */
    override fun trackSubscribeArticleNotification(countryCode: String) {
        sendEvent(EventCategory.NOTIFICATIONS, TrackingEvent.CLICKED_SUBSCRIBE_ARTICLE, countryCode)
    }

    override fun trackOpenArticleNotification(countryCode: String) {
        sendEvent(EventCategory.NOTIFICATIONS, TrackingEvent.CLICKED_OPEN_ARTICLE, countryCode)
    }

    /**
     * The author id is sent as given, with no check or formatting.
     */
    override fun trackEditDescriptionClick(authorId: String) {
        sendEvent(EventCategory.PHOTO_IDEABOOK_DESCRIPTION, TrackingEvent.CLICKED_EDIT_ICON, authorId)
    }

    /**
     * The label combines the translated text, its language and the project id, via
     * `pairIdKey`.
     */
    override fun trackDiyProjectTranslated(translation: Translation2, diyProjectId: String) {
        sendEvent(EventCategory.TRANSLATE, TrackingEvent.TRANSLATED_DIY_PROJECT,
                EntrySource.pairIdKey(translation.text, translation.language, diyProjectId))
    }

    override fun trackUnsubscribeArticleNotification(countryCode: String) {
        sendEvent(EventCategory.NOTIFICATIONS, TrackingEvent.CLICKED_UNSUBSCRIBE_ARTICLE, countryCode)
    }

    /**
     * The flag is not sent as a raw Boolean: ideabookKey merges it with the photo id. The
     * failed-save and ideabook-saved events call the same helper, so all three get labels
     * formatted the same way.
     */
    override fun trackPhotoUploaded(photoId: String, photoFlag: Boolean) {
        sendEvent(EventCategory.UPLOAD_PHOTO, TrackingEvent.UPLOADED_PHOTO, EntrySource.ideabookKey(photoId, photoFlag))
    }

    override fun trackProfileSaveClick(authorId: String) {
        sendEvent(EventCategory.PROFILE, TrackingEvent.CLICKED_SAVE, authorId)
    }

    override fun trackDiyProjectBookmarked(diyProjectId: String) {
        sendEvent(EventCategory.BOOKMARK_DIY_PROJECT, TrackingEvent.DIY_PROJECT_BOOKMARKED, diyProjectId)
    }

    override fun trackGeneralInfoLeftPage() {
        // Free-consultation pages left with the back button send CLICKED_BACK_BUTTON as the label.
        // The need-help and all-done pages send CLICKED_X instead.
        sendEvent(EventCategory.FREE_CONSULTATION, TrackingEvent.GENERAL_INFO_LEFT_PAGE, EntrySource.CLICKED_BACK_BUTTON.toString())
    }

    /**
     * The nullable user goes to userType. How a null user appears in the label is decided there,
     * unlike the free-consultation event, which uses a different helper.
     */
    override fun trackMessageCenterClick(user: User?) {
        sendEvent(EventCategory.CONTACT, TrackingEvent.CLICKED_MESSAGE_CENTER, EntrySource.userType(user))
    }

    /**
     * Both read-message events use the READ_MESSAGE action. userTypeKey adds the entry point:
     * VIA_MESSAGE_ICON here and VIA_NOTIFICATION in trackMessageReadViaNotification.
     */
    override fun trackMessageReadViaIcon(user: User?) {
        sendEvent(EventCategory.CONTACT, TrackingEvent.READ_MESSAGE,
                EntrySource.userTypeKey(user, EntrySource.VIA_MESSAGE_ICON.toString()))
    }

    override fun trackProfileCameraIconClick(authorId: String) {
        sendEvent(EventCategory.PROFILE, TrackingEvent.CLICKED_CAMERA_ICON, authorId)
    }

    override fun trackHomifySignupClick() {
        sendEvent(EventCategory.LOGIN, TrackingEvent.CLICKED_SIGNUP, EntrySource.VIA_HOMIFY.toString())
    }

    /**
     * photoKey receives four values in this order: photo id, question id, user id, locale. The
     * upload-start and upload-failed events use questionUserKey, which has the same inputs minus
     * the photo id.
     */
    override fun trackDiyQuestionImageUploaded(photoId: String, questionID: String, userId: String, locale: String) {
        sendEvent(EventCategory.DIY_DISCUSSIONS, TrackingEvent.DIY_QUESTION_IMAGE_UPLOADED_SUCCESSFULLY,
                EntrySource.photoKey(photoId, questionID, userId, locale))
    }

    override fun trackMessageTranslateClick(user: User?) {
        sendEvent(EventCategory.CONTACT, TrackingEvent.CLICKED_TRANSLATE, EntrySource.userType(user))
    }

    override fun trackMessageSaved(user: User?) {
        sendEvent(EventCategory.DMS, TrackingEvent.MESSAGE_SAVED, EntrySource.userType(user))
    }

    /**
     * Only the flag reaches the label, through existingOrNew. No photo id is passed in, so none is
     * sent.
     */
    override fun trackPhotoUploadFailed(photoFlag: Boolean) {
        sendEvent(EventCategory.UPLOAD_PHOTO, TrackingEvent.UPLOAD_FAILED, EntrySource.existingOrNew(photoFlag))
    }

    override fun trackGoogleLogin() {
        sendEvent(EventCategory.LOGIN, TrackingEvent.LOGGED_IN, EntrySource.VIA_GOOGLE.toString())
    }

    override fun trackProfessionalBookmarkFailed(professionalId: String) {
        sendEvent(EventCategory.BOOKMARK_PROFESSIONAL, TrackingEvent.BOOKMARK_PROFESSIONAL_FAILED, professionalId)
    }

    /**
     * The Boolean picks the label constant. For example, true sends SAME_ADDRESS.toString() and
     * false sends NEW_ADDRESS.toString(). The parentheses make toString apply to whichever
     * constant the if selected.
     */
    override fun trackContactInfoNext(sameAddress: Boolean) {
        sendEvent(EventCategory.FREE_CONSULTATION, TrackingEvent.CONTACT_INFO_CLICKED_NEXT,
                (if (sameAddress) EntrySource.SAME_ADDRESS else EntrySource.NEW_ADDRESS).toString())
    }

    override fun trackAttachmentClick(user: User?) {
        sendEvent(EventCategory.CONTACT, TrackingEvent.CLICKED_ATTACHMENT, EntrySource.userType(user))
    }

    override fun trackProjectBookmarked(projectId: String) {
        sendEvent(EventCategory.BOOKMARK_PROJECT, TrackingEvent.PROJECT_BOOKMARKED, projectId)
    }

    override fun trackFacebookLogin() {
        sendEvent(EventCategory.LOGIN, TrackingEvent.LOGGED_IN, EntrySource.VIA_FACEBOOK.toString())
    }

    override fun trackSaveToIdeabookClick(photoId: String) {
        sendEvent(EventCategory.SAVE_TO_IDEABOOK, TrackingEvent.CLICKED_SAVE_BUTTON, photoId)
    }

    /**
     * The start and failure events for a question image call questionUserKey with the same three
     * arguments, so their labels are formatted alike.
     */
    override fun trackDiyQuestionImageUploadStart(questionID: String, userId: String, locale: String) {
        sendEvent(EventCategory.DIY_DISCUSSIONS, TrackingEvent.ON_UPLOAD_DIY_QUESTION_IMAGE,
                EntrySource.questionUserKey(questionID, userId, locale))
    }

    override fun trackGoogleLoginClick() {
        sendEvent(EventCategory.LOGIN, TrackingEvent.CLICKED_GOOGLE, EntrySource.VIA_GOOGLE.toString())
    }

    override fun trackDiyQuestionCreated(questionID: String) {
        sendEvent(EventCategory.DIY_DISCUSSIONS, TrackingEvent.DIY_QUESTION_CREATED_SUCCESSFULLY, questionID)
    }

    /**
     * The whole filter map is turned into one label string by `filterQuery`.
     */
    override fun trackProfessionalsFilter(filter: HashMap<String, String>) {
        sendEvent(EventCategory.APPLY_FILTER, TrackingEvent.CLICKED_FILTER_PROFESSIONALS, EntrySource.filterQuery(filter))
    }

    override fun trackDiyProjectBookmarkFailed(diyProjectId: String) {
        sendEvent(EventCategory.BOOKMARK_DIY_PROJECT, TrackingEvent.BOOKMARK_DIY_PROJECT_FAILED, diyProjectId)
    }

    /**
     * idKey combines the target language string with the article id. Every translate-failed event
     * uses this helper. Successful translations use pairIdKey, which also receives the translated
     * text.
     */
    override fun trackArticleTranslateFailed(targetLanguageString: String, articleId: String) {
        sendEvent(EventCategory.TRANSLATE, TrackingEvent.TRANSLATE_ARTICLE_FAILED,
                EntrySource.idKey(targetLanguageString, articleId))
    }

    /**
     * Camera and gallery clicks both use the CLICKED_CAMERA action and differ only by their label,
     * CAMERA or GALLERY.
     */
    override fun trackCameraClick() {
        sendEvent(EventCategory.UPLOAD_PHOTO, TrackingEvent.CLICKED_CAMERA, EntrySource.CAMERA.toString())
    }

    override fun trackDmsSendClick(user: User?) {
        sendEvent(EventCategory.DMS, TrackingEvent.CLICKED_SEND, EntrySource.userType(user))
    }

    override fun trackSaveArticleFailed(articleId: String) {
        sendEvent(EventCategory.SAVE_ARTICLE, TrackingEvent.SAVE_ARTICLE_FAILED, articleId)
    }

    override fun trackGoogleSignup() {
        sendEvent(EventCategory.LOGIN, TrackingEvent.SIGNED_UP, EntrySource.VIA_GOOGLE.toString())
    }

    override fun trackDiyQuestionTranslateClick(diyQuestionId: String) {
        sendEvent(EventCategory.TRANSLATE, TrackingEvent.CLICKED_TRANSLATE_DIY_QUESTION, diyQuestionId)
    }

    override fun trackMagazinesSearchClick(searchTerm: String) {
        sendEvent(EventCategory.SEARCH, TrackingEvent.CLICKED_MAGAZINES, searchTerm)
    }

    override fun trackFacebookSignup() {
        sendEvent(EventCategory.LOGIN, TrackingEvent.SIGNED_UP, EntrySource.VIA_FACEBOOK.toString())
    }

    override fun trackFacebookSignupFailed() {
        sendEvent(EventCategory.LOGIN, TrackingEvent.FAILED_SIGNUP, EntrySource.VIA_FACEBOOK.toString())
    }

    /**
     * Only the user id and locale reach the label here. The other question events take a question
     * id as input.
     */
    override fun trackDiyQuestionCreationFailed(userId: String, locale: String) {
        sendEvent(EventCategory.DIY_DISCUSSIONS, TrackingEvent.DIY_QUESTION_CREATION_FAILED,
                EntrySource.userLocaleKey(userId, locale))
    }

    override fun trackSaveToIdeabookFailed(photoId: String, photoFlag: Boolean) {
        sendEvent(EventCategory.SAVE_TO_IDEABOOK, TrackingEvent.FAILED, EntrySource.ideabookKey(photoId, photoFlag))
    }

    override fun trackProfileCancelClick(authorId: String) {
        sendEvent(EventCategory.PROFILE, TrackingEvent.CLICKED_CANCEL, authorId)
    }

    override fun trackContactInfoLeftPage() {
        sendEvent(EventCategory.FREE_CONSULTATION, TrackingEvent.CONTACT_INFO_LEFT_PAGE, EntrySource.CLICKED_BACK_BUTTON.toString())
    }

    /**
     * The professional id is the label as given.
     */
    override fun trackMessageClick(professionalId: String) {
        sendEvent(EventCategory.CONTACT, TrackingEvent.CLICKED_MESSAGE, professionalId)
    }

    override fun trackProfessionalDescriptionTranslateFailed(targetLanguageString: String, professionalId: String) {
        sendEvent(EventCategory.TRANSLATE, TrackingEvent.TRANSLATE_PROFESSIONAL_DESCRIPTION_FAILED,
                EntrySource.idKey(targetLanguageString, professionalId))
    }

    /**
     * The translated text itself, along with its language and the article id, is handed to
     * pairIdKey to form the label.
     */
    override fun trackArticleTranslated(translation: Translation2, articleId: String) {
        sendEvent(EventCategory.TRANSLATE, TrackingEvent.TRANSLATED_ARTICLE,
                EntrySource.pairIdKey(translation.text, translation.language, articleId))
    }

    /**
     * authorKey builds the label from the whole Professional object. Which of its fields appear is
     * decided inside that helper.
     */
    override fun trackWebsiteClick(professional: Professional) {
        sendEvent(EventCategory.OUTBOUND, TrackingEvent.CLICKED_WEBSITE, EntrySource.authorKey(professional))
    }

    override fun trackShowProjectBookmarks(projectId: String) {
        sendEvent(EventCategory.BOOKMARK_PROJECT, TrackingEvent.SHOW_PROJECT_BOOKMARKS, projectId)
    }

    override fun trackReviewTranslateClick(professionalId: String) {
        sendEvent(EventCategory.TRANSLATE, TrackingEvent.CLICKED_TRANSLATE_REVIEW, professionalId)
    }

    override fun trackHomifyLoginFailed() {
        sendEvent(EventCategory.LOGIN, TrackingEvent.FAILED_LOGIN, EntrySource.VIA_HOMIFY.toString())
    }

    /**
     * Here the user parameter is non-null, unlike in the message events, but it is formatted by
     * the same userType helper.
     */
    override fun trackNewsletterSignup(author: User) {
        sendEvent(EventCategory.LOGIN, TrackingEvent.SIGNED_UP_WITH_NEWSLETTER, EntrySource.userType(author))
    }

    override fun trackNeedHelpNext(category: String) {
        sendEvent(EventCategory.FREE_CONSULTATION, TrackingEvent.NEED_HELP_CLICKED_NEXT, category)
    }

    override fun trackPhotoInfoClick(professional: Professional) {
        // A `Professional` is passed to `userType`, the same formatter that the `User`-based
        // events use.
        sendEvent(EventCategory.PHOTO_INFORMATION, TrackingEvent.CLICKED_INFO, EntrySource.userType(professional))
    }

    override fun trackDmsShown(authorId: String) {
        sendEvent(EventCategory.CONTACT, TrackingEvent.DMS_SHOWS, authorId)
    }

    override fun trackDescriptionSaved(authorId: String) {
        sendEvent(EventCategory.PHOTO_IDEABOOK_DESCRIPTION, TrackingEvent.SAVED_DESCRIPTION, authorId)
    }

    override fun trackDiyQuestionFilter(filter: String) {
        sendEvent(EventCategory.APPLY_FILTER, TrackingEvent.CLICKED_FILTER_DIY_QUESTION, filter)
    }

    /**
     * Ideabook, photo, project, ideabook-photo, article and professional shares all use
     * CLICKED_SHARE. itemKey combines each id with its ItemType, so these shares differ only in
     * their label.
     */
    override fun trackIdeabookShare(ideabookId: String) {
        sendEvent(EventCategory.SHARE, TrackingEvent.CLICKED_SHARE, EntrySource.itemKey(ItemType.IDEABOOK, ideabookId))
    }

    override fun trackNeedHelpLeftPage() {
        sendEvent(EventCategory.FREE_CONSULTATION, TrackingEvent.NEED_HELP_LEFT_PAGE, EntrySource.CLICKED_X.toString())
    }

    override fun trackMapClick(professionalId: String) {
        sendEvent(EventCategory.OUTBOUND, TrackingEvent.CLICKED_MAP, professionalId)
    }

    override fun trackPremiumProfileImpression(professionalId: String) {
        sendEvent(EventCategory.PREMIUM, TrackingEvent.PROFILE_IMPRESSION, professionalId)
    }

    /**
     * The label is an empty literal. The sign-in and sign-up skip events differ only by action.
     */
    override fun trackSignInSkip() {
        sendEvent(EventCategory.TUTORIALS, TrackingEvent.CLICKED_SIGNIN_SKIP, "")
    }

    override fun trackLoggedOut(author: User) {
        sendEvent(EventCategory.LOGOUT, TrackingEvent.LOGGED_OUT, EntrySource.userType(author))
    }

    /**
     * Any of the three ids may be null. How nulls appear in the label is left to `joinIds`.
     */
    override fun trackDiyQuestionCreateStart(first: Int?, second: Int?, third: Int?) {
        sendEvent(EventCategory.DIY_DISCUSSIONS, TrackingEvent.ON_CREATE_DIY_QUESTION, EntrySource.joinIds(first, second, third))
    }

    /**
     * The photo id is sent unchanged. The click and saved ideabook events format their labels
     * through ideabookKey instead.
     */
    override fun trackShowIdeabook(photoId: String) {
        sendEvent(EventCategory.SAVE_TO_IDEABOOK, TrackingEvent.SHOW_IDEABOOK, photoId)
    }

    override fun trackHomifyLoginClick() {
        sendEvent(EventCategory.LOGIN, TrackingEvent.CLICKED_LOGIN, EntrySource.VIA_HOMIFY.toString())
    }

    override fun trackArticleSaved(articleId: String) {
        sendEvent(EventCategory.SAVE_ARTICLE, TrackingEvent.ARTICLE_SAVED, articleId)
    }

    override fun trackPhotoShare(photoId: String) {
        sendEvent(EventCategory.SHARE, TrackingEvent.CLICKED_SHARE, EntrySource.itemKey(ItemType.PHOTO, photoId))
    }

    override fun trackProjectBookmarkClick(projectId: String) {
        sendEvent(EventCategory.BOOKMARK_PROJECT, TrackingEvent.CLICKED_BOOKMARK_PROJECT, projectId)
    }

    /**
     * The set of selected answer ids is turned into one label string by `answersKey`.
     */
    override fun trackProductSpecificsNext(answers: Set<Int>) {
        sendEvent(EventCategory.FREE_CONSULTATION, TrackingEvent.PRODUCT_SPECIFICS_CLICKED_NEXT, EntrySource.answersKey(answers))
    }

    override fun trackCloseDmsClick(authorId: String) {
        sendEvent(EventCategory.CONTACT, TrackingEvent.CLICKED_CLOSE_DMS, authorId)
    }

    override fun trackHomifyLogin() {
        sendEvent(EventCategory.LOGIN, TrackingEvent.LOGGED_IN, EntrySource.VIA_HOMIFY.toString())
    }

    override fun trackGalleryClick() {
        sendEvent(EventCategory.UPLOAD_PHOTO, TrackingEvent.CLICKED_CAMERA, EntrySource.GALLERY.toString())
    }

    override fun trackProjectShare(projectId: String) {
        sendEvent(EventCategory.SHARE, TrackingEvent.CLICKED_SHARE, EntrySource.itemKey(ItemType.PROJECT, projectId))
    }

    override fun trackDiyProjectTranslateClick(diyProjectId: String) {
        sendEvent(EventCategory.TRANSLATE, TrackingEvent.CLICKED_TRANSLATE_DIY_PROJECT, diyProjectId)
    }

    /**
     * The flag selects the label constant. For example, true sends
     * SUBSCRIBED_TO_THE_NEWSLETTER.toString() and false sends NO_NEWSLETTER.toString().
     */
    override fun trackShowMeProsClick(subscribedToNewsletter: Boolean) {
        sendEvent(EventCategory.FREE_CONSULTATION, TrackingEvent.ALL_DONE_CLICKED_SHOW_ME_PROS,
                (if (subscribedToNewsletter) EntrySource.SUBSCRIBED_TO_THE_NEWSLETTER else EntrySource.NO_NEWSLETTER).toString())
    }

    /**
     * imageCount already arrives as a String and goes into questionImageKey together with the
     * question id and locale.
     */
    override fun trackDiyQuestionImagesUpdateStart(questionID: String, locale: String, imageCount: String) {
        sendEvent(EventCategory.DIY_DISCUSSIONS, TrackingEvent.ON_UPDATE_DIY_QUESTION_WITH_IMAGES,
                EntrySource.questionImageKey(questionID, locale, imageCount))
    }

    /**
     * The authorIds string is sent exactly as given. Any joining of several ids happens in the
     * caller.
     */
    override fun trackDmsMessageSent(authorIds: String) {
        sendEvent(EventCategory.CONTACT, TrackingEvent.SENT_MESSAGE_DMS, authorIds)
    }

    override fun trackSaveArticleClick(articleId: String) {
        sendEvent(EventCategory.SAVE_ARTICLE, TrackingEvent.CLICKED_SAVE_ARTICLE, articleId)
    }

    override fun trackDiyProjectFilter(filter: String) {
        sendEvent(EventCategory.APPLY_FILTER, TrackingEvent.CLICKED_FILTER_DIY_PROJECT, filter)
    }

    override fun trackIdeabookPhotoShare(ideabookPhotoId: String) {
        sendEvent(EventCategory.SHARE, TrackingEvent.CLICKED_SHARE, EntrySource.itemKey(ItemType.IDEABOOK_PHOTO, ideabookPhotoId))
    }

    /**
     * pairKey takes only the translated text and its language. Unlike the other translation
     * events, a message translation carries no item id.
     */
    override fun trackMessageTranslated(translation: Translation2) {
        sendEvent(EventCategory.CONTACT, TrackingEvent.TRANSLATED_MESSAGE,
                EntrySource.pairKey(translation.text, translation.language))
    }

    override fun trackDiyQuestionTranslateFailed(targetLanguageString: String, diyQuestionId: String) {
        sendEvent(EventCategory.TRANSLATE, TrackingEvent.TRANSLATE_DIY_QUESTION_FAILED,
                EntrySource.idKey(targetLanguageString, diyQuestionId))
    }

    override fun trackRecapLeftPage() {
        sendEvent(EventCategory.FREE_CONSULTATION, TrackingEvent.RECAP_LEFT_PAGE, EntrySource.CLICKED_BACK_BUTTON.toString())
    }

    /**
     * Both users may be null, and transitionKey receives them together with the count. This is the
     * only label here built from two users.
     */
    override fun trackMessageSent(sender: User?, recipient: User?, count: Int) {
        sendEvent(EventCategory.CONTACT, TrackingEvent.SENT_MESSAGE,
                EntrySource.transitionKey(sender, recipient, count))
    }

    override fun trackHomifySignup() {
        sendEvent(EventCategory.LOGIN, TrackingEvent.SIGNED_UP, EntrySource.VIA_HOMIFY.toString())
    }

    /**
     * A translated review is labelled with the professional's id, not a review id.
     */
    override fun trackReviewTranslated(translation: Translation2, professionalId: String) {
        sendEvent(EventCategory.TRANSLATE, TrackingEvent.TRANSLATED_REVIEW,
                EntrySource.pairIdKey(translation.text, translation.language, professionalId))
    }

    override fun trackGoogleSignupFailed() {
        sendEvent(EventCategory.LOGIN, TrackingEvent.FAILED_SIGNUP, EntrySource.VIA_GOOGLE.toString())
    }

    override fun trackProfessionalBookmarked(professionalId: String) {
        sendEvent(EventCategory.BOOKMARK_PROFESSIONAL, TrackingEvent.PROFESSIONAL_BOOKMARKED, professionalId)
    }

    override fun trackDiyQuestionImagesUpdated(questionID: String) {
        sendEvent(EventCategory.DIY_DISCUSSIONS, TrackingEvent.UPDATE_DIY_QUESTION_WITH_IMAGES_SUCCESS, questionID)
    }

    override fun trackArticleTranslateClick(articleId: String) {
        sendEvent(EventCategory.TRANSLATE, TrackingEvent.CLICKED_TRANSLATE_ARTICLE, articleId)
    }

    override fun trackRoomsFilter(filter: HashMap<String, String>) {
        sendEvent(EventCategory.APPLY_FILTER, TrackingEvent.CLICKED_FILTER_ROOMS, EntrySource.filterQuery(filter))
    }

    override fun trackProfessionalBookmarkClick(professionalId: String) {
        sendEvent(EventCategory.BOOKMARK_PROFESSIONAL, TrackingEvent.CLICKED_BOOKMARK_PROFESSIONAL, professionalId)
    }

    override fun trackProfileSaved(authorId: String) {
        sendEvent(EventCategory.PROFILE, TrackingEvent.PROFILE_SAVED, authorId)
    }

    override fun trackShowDiyProjectBookmarks(diyProjectId: String) {
        sendEvent(EventCategory.BOOKMARK_DIY_PROJECT, TrackingEvent.SHOW_DIY_PROJECT_BOOKMARKS, diyProjectId)
    }

    override fun trackRoomsSearchClick(searchTerm: String) {
        sendEvent(EventCategory.SEARCH, TrackingEvent.CLICKED_ROOMS, searchTerm)
    }

    /**
     * The search term is the label unchanged, as in the magazines, rooms and professionals search
     * clicks.
     */
    override fun trackSearchFound(searchTerm: String) {
        sendEvent(EventCategory.SEARCH, TrackingEvent.SEARCH_FOUND, searchTerm)
    }

    override fun trackIdeabookSaved(photoId: String, photoFlag: Boolean) {
        sendEvent(EventCategory.SAVE_TO_IDEABOOK, TrackingEvent.IDEABOOK_SAVED, EntrySource.ideabookKey(photoId, photoFlag))
    }

    /**
     * screenDeepLink merges the translated URL string and the deep link into one INBOUND label.
     */
    override fun trackDeepLink(urlTranslation: String, deepLink: String) {
        sendEvent(EventCategory.INBOUND, TrackingEvent.DEEP_LINK_APP_OPEN, EntrySource.screenDeepLink(urlTranslation, deepLink))
    }

    override fun trackDiyQuestionImageUploadFailed(questionID: String, userId: String, locale: String) {
        sendEvent(EventCategory.DIY_DISCUSSIONS, TrackingEvent.DIY_QUESTION_IMAGE_UPLOAD_FAILED,
                EntrySource.questionUserKey(questionID, userId, locale))
    }

    override fun trackEditProfileClick(authorId: String) {
        sendEvent(EventCategory.PROFILE, TrackingEvent.CLICKED_EDIT_PROFILE, authorId)
    }

    override fun trackArticleShare(articleId: String) {
        sendEvent(EventCategory.SHARE, TrackingEvent.CLICKED_SHARE, EntrySource.itemKey(ItemType.ARTICLE, articleId))
    }

    /**
     * This uses the same answersKey formatting as the product-specifics page, so both pages'
     * selections share one label format.
     */
    override fun trackGeneralInfoNext(answers: Set<Int>) {
        sendEvent(EventCategory.FREE_CONSULTATION, TrackingEvent.GENERAL_INFO_CLICKED_NEXT, EntrySource.answersKey(answers))
    }

    override fun trackEditMessageClick(user: User?) {
        sendEvent(EventCategory.DMS, TrackingEvent.CLICK_EDIT_MESSAGE, EntrySource.userType(user))
    }

    override fun trackCallClick(professionalId: String) {
        sendEvent(EventCategory.CONTACT, TrackingEvent.CLICKED_CALL, professionalId)
    }

    override fun trackDiyQuestionTranslated(translation: Translation2, diyQuestionId: String) {
        sendEvent(EventCategory.TRANSLATE, TrackingEvent.TRANSLATED_DIY_QUESTION,
                EntrySource.pairIdKey(translation.text, translation.language, diyQuestionId))
    }

    override fun trackDiyProjectBookmarkClick(diyProjectId: String) {
        sendEvent(EventCategory.BOOKMARK_DIY_PROJECT, TrackingEvent.CLICKED_BOOKMARK_DIY_PROJECT, diyProjectId)
    }

    override fun trackProfessionalsSearchClick(searchTerm: String) {
        sendEvent(EventCategory.SEARCH, TrackingEvent.CLICKED_PROFESSIONALS, searchTerm)
    }

    /**
     * Same READ_MESSAGE action as the icon path. Only the VIA_NOTIFICATION part of the label tells
     * the two apart.
     */
    override fun trackMessageReadViaNotification(user: User?) {
        sendEvent(EventCategory.CONTACT, TrackingEvent.READ_MESSAGE,
                EntrySource.userTypeKey(user, EntrySource.VIA_NOTIFICATION.toString()))
    }

    override fun trackProjectBookmarkFailed(projectId: String) {
        sendEvent(EventCategory.BOOKMARK_PROJECT, TrackingEvent.BOOKMARK_PROJECT_FAILED, projectId)
    }

    override fun trackProfessionalDescriptionTranslated(translation: Translation2, professionalId: String) {
        sendEvent(EventCategory.TRANSLATE, TrackingEvent.TRANSLATED_PROFESSIONAL_DESCRIPTION,
                EntrySource.pairIdKey(translation.text, translation.language, professionalId))
    }

    override fun trackProductSpecificsLeftPage() {
        sendEvent(EventCategory.FREE_CONSULTATION, TrackingEvent.PRODUCT_SPECIFICS_LEFT_PAGE, EntrySource.CLICKED_BACK_BUTTON.toString())
    }

    override fun trackProfessionalDescriptionTranslateClick(professionalId: String) {
        sendEvent(EventCategory.TRANSLATE, TrackingEvent.CLICKED_TRANSLATE_PROFESSIONAL_DESCRIPTION, professionalId)
    }

    override fun trackDiyQuestionImagesUpdateFailed(questionID: String, userId: String, locale: String) {
        sendEvent(EventCategory.DIY_DISCUSSIONS, TrackingEvent.UPDATE_DIY_QUESTION_WITH_IMAGES_FAILED,
                EntrySource.questionUserKey(questionID, userId, locale))
    }

    override fun trackShowProfessionalBookmarks(professionalId: String) {
        sendEvent(EventCategory.BOOKMARK_PROFESSIONAL, TrackingEvent.SHOW_PROFESSIONAL_BOOKMARKS, professionalId)
    }

    /**
     * The generic search click carries the user type as its label. The section-specific search
     * clicks carry the search term instead.
     */
    override fun trackSearchClick(user: User?) {
        sendEvent(EventCategory.SEARCH, TrackingEvent.CLICKED_SEARCH, EntrySource.userType(user))
    }

    override fun trackPhotoInfoSwipeUp(photoId: String) {
        sendEvent(EventCategory.PHOTO_INFORMATION, TrackingEvent.SWIPED_UP, photoId)
    }

    /**
     * Returns true unconditionally, even before initTracker has created any tracker. A true result
     * therefore does not mean that hits are actually being sent.
     */
    override fun isTrackingEnabled(): Boolean {
        return true
    }

    /**
     * Magazines, rooms and professionals filters all turn their map into a label with filterQuery.
     * The DIY filters pass a ready String instead.
     */
    override fun trackMagazinesFilter(filter: HashMap<String, String>) {
        sendEvent(EventCategory.APPLY_FILTER, TrackingEvent.CLICKED_FILTER_MAGAZINES, EntrySource.filterQuery(filter))
    }

    override fun trackProfessionalShare(professionalId: String) {
        sendEvent(EventCategory.SHARE, TrackingEvent.CLICKED_SHARE, EntrySource.itemKey(ItemType.PROFESSIONAL, professionalId))
    }

    override fun trackSignUpSkip() {
        // Empty label, as in trackSignInSkip. The CLICKED_SIGNUP_SKIP action alone identifies the
        // event.
        sendEvent(EventCategory.TUTORIALS, TrackingEvent.CLICKED_SIGNUP_SKIP, "")
    }

    override fun trackReviewTranslateFailed(targetLanguageString: String, professionalId: String) {
        sendEvent(EventCategory.TRANSLATE, TrackingEvent.TRANSLATE_REVIEW_FAILED,
                EntrySource.idKey(targetLanguageString, professionalId))
    }

    override fun trackAllDoneLeftPage() {
        sendEvent(EventCategory.FREE_CONSULTATION, TrackingEvent.ALL_DONE_LEFT_PAGE, EntrySource.CLICKED_X.toString())
    }

    override fun trackDiyProjectTranslateFailed(targetLanguageString: String, diyProjectId: String) {
        sendEvent(EventCategory.TRANSLATE, TrackingEvent.TRANSLATE_DIY_PROJECT_FAILED,
                EntrySource.idKey(targetLanguageString, diyProjectId))
    }

    /**
     * The user must be non-null here. The label is formatted by userType, the same helper
     * trackLoggedOut uses.
     */
    override fun trackLogoutClick(author: User) {
        sendEvent(EventCategory.LOGOUT, TrackingEvent.CLICKED_LOGOUT, EntrySource.userType(author))
    }

    override fun trackProfilePhotoSaved(authorId: String) {
        sendEvent(EventCategory.PROFILE, TrackingEvent.PROFILE_PHOTO_SAVED, authorId)
    }

    /**
     * The user id is passed through unchanged as the label.
     */
    override fun trackPhotoRemoved(userId: String) {
        sendEvent(EventCategory.CONTACT, TrackingEvent.PHOTO_REMOVED, userId)
    }

    /**
     * The label is VIA_FACEBOOK, the same as the Facebook login, signup and signup-failed events.
     * The CLICKED_FACEBOOK action marks this as the button click.
     */
    override fun trackFacebookLoginClick() {
        sendEvent(EventCategory.LOGIN, TrackingEvent.CLICKED_FACEBOOK, EntrySource.VIA_FACEBOOK.toString())
    }
}
