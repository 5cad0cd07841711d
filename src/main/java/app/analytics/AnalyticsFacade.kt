/*
 * Collects the app's analytics calls behind one singleton that forwards to the AnalyticsTracker
 * object. Setup runs through initialize, which starts the tracker only when tracking is enabled,
 * and through setUserIdentity, which sends the account id as a custom dimension. logDeviceInfo
 * reads display, settings and hardware facts from an Activity, turns each into text and writes it
 * as a key and value pair through an EventBuilder made for that Activity. Every other public
 * method is a one-line expression body that passes its arguments unchanged to one tracker method
 * and returns what that method returns, so the tracker call in the body, not the facade name,
 * decides what is recorded.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.util.DisplayMetrics
import androidx.core.app.NotificationManagerCompat
import logging.AppLogger
import app.viewmodel.SessionManager
import app.util.HelperFunctions
import com.online.homify.model.Professional
import com.online.homify.model.Translation2
import com.online.homify.model.User
import com.online.homify.model.UserAccount

/**
 * Being a Kotlin object, there is one shared instance per process; it holds no mutable state of
 * its own, only the tracker reference.
 */
object AnalyticsFacade {
    /**
     * Refers to the AnalyticsTracker object itself, so every call below reaches that single shared
     * tracker.
     */
    private val tracker = AnalyticsTracker

    /**
     * Only the id is read from the account; no other field of UserAccount is used.
     */
    fun setUserIdentity(user: UserAccount) {
        // A null id records nothing, so no identity is set and any earlier one is left as it
        // was. The id goes into custom dimension 1 of each tracker.
        user.id?.let { tracker.trackCustomDimension(1, it) }
    }

    /**
     * Gathers eleven device and settings properties and writes them through a fresh builder, then
     * logs a summary line plus extra lines for two notable cases; countryCode is passed through
     * exactly as given.
     */
    fun logDeviceInfo(activity: Activity, countryCode: String) {
        val displayMetrics = DisplayMetrics()
        // getRealMetrics reports the full display size, including areas taken by system bars, so
        // the size can be larger than the app window.
        activity.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        // Width comes first, so a display 1080 pixels wide and 2340 tall gives the text "1080 x
        // 2340".
        val resolution = displayMetrics.widthPixels.toString() + " x " + displayMetrics
            .heightPixels
        // The smallest width in dp stays the same on rotation, so a phone reports the same value,
        // such as "411", in portrait and landscape.
        val width = activity.resources.configuration.smallestScreenWidthDp.toString()
        var dontKeepActivity = false
        // language holds only the language part, such as "en", while locale below holds the full
        // form, such as "en_US"; both come from SessionManager, not from the Activity.
        val language = SessionManager.getInstance().locale.language
        val locale = SessionManager.getInstance().locale.toString()
        // Reads the developer setting behind "don't keep activities"; a missing value defaults to
        // 0 and counts as off, and any nonzero value counts as on.
        if (Settings.Global.getInt(
                activity.contentResolver,
                Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0
            ) != 0
        ) {
            dontKeepActivity = true
        }
        // Each check is turned into "yes" or "no" text here, because putProperty takes only
        // strings.
        val hasCamera = toYesNo(HelperFunctions.isCameraAvailable(activity))
        val hasNavBar = toYesNo(HelperFunctions.hasNavigationBar(activity.resources))
        val lowRamDevice = toYesNo(HelperFunctions.isLowRamDevice(activity))
        // Negated so the property reads "yes" when notifications for this app are turned off.
        val notificationsDisabled = toYesNo(
            !NotificationManagerCompat.from(
                activity
            ).areNotificationsEnabled()
        )
        // The don't-keep flag alone uses "on" and "off" wording instead of "yes" and "no".
        val dontKeep = toOnOff(dontKeepActivity)

        // The builder must exist before the putProperty calls; each of those is a separate
        // logEvent call on this one builder.
        val builder = newEventBuilder(activity)
        putProperty(builder, "screen_resolution", resolution)
        putProperty(builder, "screen_smallest_width", width)
        // which_server is always the fixed text "production", whatever build runs this code.
        putProperty(builder, "which_server", "production")
        putProperty(builder, "country", countryCode)
        putProperty(builder, "language", language)
        putProperty(builder, "locale", locale)
        putProperty(builder, "dont_keep_activities", dontKeep)
        putProperty(builder, "has_camera", hasCamera)
        putProperty(builder, "has_nav_bar", hasNavBar)
        putProperty(builder, "low_ram", lowRamDevice)
        putProperty(builder, "notification_not_enable", notificationsDisabled)
        // These lines go to AppLogger and are separate from the properties written through the
        // builder above.
        AppLogger.log("country = $countryCode, language = $language, locale = $locale")
        if (dontKeepActivity) {
            AppLogger.log("This user has don't keep activity turned on")
        }
        // Compares the converted text; this works because toYesNo returns exactly "yes" for true.
        if (lowRamDevice == "yes") {
            AppLogger.log("This is a low ram device")
        }
    }

    /**
     * When tracking is disabled, initTracker is not called, and no other method in this object
     * calls it.
     */
    fun initialize(applicationContext: Context) {
        if (tracker.isTrackingEnabled()) {
            tracker.initTracker(applicationContext)
        }
    }

    /**
     * Funnels every device property through one logEvent call per key and value.
     */
    private fun putProperty(builder: EventBuilder, key: String, value: String) {
        builder.logEvent(key, value)
    }

    /**
     * Used only for the don't-keep-activities flag.
     */
    private fun toOnOff(isEnabled: Boolean): String {
        return if (isEnabled) "on" else "off"
    }

    /**
     * Used for the camera, navigation bar, low RAM and notification checks; logDeviceInfo also
     * compares its output with "yes".
     */
    private fun toYesNo(isEnabled: Boolean): String {
        return if (isEnabled) "yes" else "no"
    }


    /**
     * Returns a new ContextEventBuilder on each call, so every logDeviceInfo run gets its own
     * builder.
     */
    private fun newEventBuilder(context: Context): EventBuilder {
        return ContextEventBuilder(context)
    }

    // ---- Delegated tracking methods ----
    fun trackDeepLink(urlTranslation: String, deepLink: String) =
        tracker.trackDeepLink(urlTranslation, deepLink)

    /**
     * The author may be null and is passed on unchecked, so handling of null is left to the
     * tracker.
     */
    fun trackAuthorVisit(author: User?) = tracker.trackMessageCenterClick(author)

    fun trackCountrySelected(countryCode: String) = tracker.trackSubscribeArticleNotification(countryCode)

    /**
     * w, h and s are passed in that order, with nulls kept as null.
     */
    fun trackDimensions(w: Int?, h: Int?, s: Int?) = tracker.trackDiyQuestionCreateStart(w, h, s)

    fun trackUserSignIn(userId: String) = tracker.trackPhotoRemoved(userId)

    /**
     * Only forwards the flag; this object keeps no record of the opt-in choice.
     */
    fun setOptIn(optIn: Boolean) = tracker.trackPhotoUploadFailed(optIn)

    fun trackUserLocale(userId: String, locale: String) =
        tracker.trackDiyQuestionCreationFailed(userId, locale)

    /**
     * The facade keeps no event queue of its own; this is only a no-argument call to
     * trackGeneralInfoLeftPage.
     */
    fun flushEvents() = tracker.trackGeneralInfoLeftPage()

    fun trackPhotoLike(photoId: String, isLiked: Boolean) =
        tracker.trackPhotoUploaded(photoId, isLiked)

    fun trackQuestionView(questionID: String) = tracker.trackDiyQuestionCreated(questionID)

    fun trackAuthorFollow(author: User?) = tracker.trackFreeConsultationCompleted(author)

    fun trackQuestionAnswer(questionID: String, userId: String, locale: String) =
        tracker.trackDiyQuestionImageUploadStart(questionID, userId, locale)

    /**
     * The same HashMap instance is handed over, so later changes by the caller are visible to the
     * tracker if it keeps the reference.
     */
    fun trackFilterApplied(filter: HashMap<String, String>) = tracker.trackRoomsFilter(filter)

    fun trackCampaign(campaignData: String) = tracker.trackCampaign(campaignData)

    fun trackQuestionShare(questionID: String, userId: String, locale: String) =
        tracker.trackDiyQuestionImagesUpdateFailed(questionID, userId, locale)

    fun trackArticleView(articleId: String) = tracker.trackSaveArticleClick(articleId)

    fun trackPhotoQuestion(photoId: String, questionID: String, userId: String, locale: String) =
        tracker.trackDiyQuestionImageUploaded(photoId, questionID, userId, locale)

    fun trackArticleShare(articleId: String) = tracker.trackSaveArticleFailed(articleId)

    fun trackFilterSelect(filter: String) = tracker.trackDiyProjectFilter(filter)

    fun trackArticleRead(articleId: String) = tracker.trackShowSavedArticles(articleId)

    fun trackSearchFilter(filter: String) = tracker.trackDiyQuestionFilter(filter)

    fun trackArticleSave(articleId: String) = tracker.trackArticleSaved(articleId)

    fun trackQuestionImages(questionID: String, locale: String, imageCount: String) =
        tracker.trackDiyQuestionImagesUpdateStart(questionID, locale, imageCount)

    fun trackScreen(screenName: Screen) = tracker.trackScreen(screenName)

    fun trackQuestionReply(questionID: String, userId: String, locale: String) =
        tracker.trackDiyQuestionImageUploadFailed(questionID, userId, locale)

    fun trackAuthorSave(author: User?) = tracker.trackMessageReadViaNotification(author)

    fun trackQuestionClose(questionID: String) = tracker.trackDiyQuestionImagesUpdated(questionID)

    fun trackSearch(searchTerm: String) = tracker.trackSearchFound(searchTerm)

    fun trackAuthorProfile(authorId: String) = tracker.trackEditDescriptionClick(authorId)

    fun trackSearchTerm(searchTerm: String) = tracker.trackMagazinesSearchClick(searchTerm)

    fun trackAuthorContact(authorId: String) = tracker.trackDescriptionSaved(authorId)

    fun trackSearchResult(searchTerm: String) = tracker.trackProfessionalsSearchClick(searchTerm)

    fun trackAuthorRating(authorId: String) = tracker.trackProfileCameraIconClick(authorId)

    fun trackCategoryOpen(searchTerm: String) = tracker.trackRoomsSearchClick(searchTerm)

    fun trackAuthorPortfolio(authorId: String) = tracker.trackProfilePhotoSaved(authorId)

    fun trackAuthorIds(authorIds: String) = tracker.trackDmsMessageSent(authorIds)

    fun trackAuthorBio(authorId: String) = tracker.trackEditProfileClick(authorId)

    /**
     * Both users may be null, and profId is an Int, unlike the String ids used by most other
     * methods here.
     */
    fun trackAuthorPair(author: User?, profAuthor: User?, profId: Int) =
        tracker.trackMessageSent(author, profAuthor, profId)

    fun trackAuthorList(authorId: String) = tracker.trackProfileSaveClick(authorId)

    fun trackArticleOpen(articleId: String) = tracker.trackArticleShare(articleId)

    fun trackAuthorSocial(authorId: String) = tracker.trackProfileCancelClick(authorId)

    fun trackIdeabookOpen(ideabookId: String) = tracker.trackIdeabookShare(ideabookId)

    fun trackAuthorHire(authorId: String) = tracker.trackProfileSaved(authorId)

    fun trackIdeabookPhotoOpen(ideabookPhotoId: String) =
        tracker.trackIdeabookPhotoShare(ideabookPhotoId)

    fun trackHome() = tracker.trackCameraClick()

    fun trackPhotoOpen(photoId: String) = tracker.trackPhotoShare(photoId)

    /**
     * The set of answer numbers is forwarded unchanged; an empty set arrives as empty.
     */
    fun trackAnswers(answers: Set<Int>) = tracker.trackGeneralInfoNext(answers)

    fun trackProfessionalOpen(professionalId: String) =
        tracker.trackProfessionalShare(professionalId)

    fun trackPhotoShare(photoId: String) = tracker.trackSaveToIdeabookClick(photoId)

    fun trackProjectOpen(projectId: String) = tracker.trackProjectShare(projectId)

    fun trackPhotoFavorite(photoId: String, isFavorite: Boolean) =
        tracker.trackSaveToIdeabookFailed(photoId, isFavorite)

    fun trackPhotoSave(photoId: String) = tracker.trackShowIdeabook(photoId)

    fun trackPhotoHide(photoId: String, isHidden: Boolean) =
        tracker.trackIdeabookSaved(photoId, isHidden)

    /**
     * This and the following no-argument methods each call a tracker method that also takes no
     * argument, and they return its result.
     */
    fun trackRefresh() = tracker.trackHomifySignupClick()

    fun trackLogout() = tracker.trackHomifyLoginFailed()

    fun trackAccountSettings() = tracker.trackFacebookSignupFailed()

    fun trackPause() = tracker.trackFacebookLogin()

    fun trackResume() = tracker.trackGoogleSignupFailed()

    fun trackNotifications() = tracker.trackGoogleLogin()

    fun trackSync() = tracker.trackHomifySignupFailed()

    fun trackReset() = tracker.trackHomifyLogin()

    fun trackBackground() = tracker.trackFacebookSignup()

    fun trackForeground() = tracker.trackFacebookLoginClick()

    fun trackStart() = tracker.trackGoogleSignup()

    fun trackAuthorSubscribe(author: User?) = tracker.trackAttachmentClick(author)

    fun trackStop() = tracker.trackGoogleLoginClick()

    /**
     * flush and flushEvents call different tracker methods, so they cannot be swapped for each
     * other.
     */
    fun flush() = tracker.trackHomifySignup()

    fun trackDiyProjectOpen(diyProjectId: String) = tracker.trackDiyProjectBookmarkClick(diyProjectId)

    fun trackMenu() = tracker.trackHomifyLoginClick()

    /**
     * Takes a non-null User, unlike the User? parameters on most other author methods.
     */
    fun trackAuthorFollowed(author: User) = tracker.trackNewsletterSignup(author)

    fun trackDiyProjectShare(diyProjectId: String) = tracker.trackDiyProjectBookmarkFailed(diyProjectId)

    fun trackAuthorUnfollow(author: User) = tracker.trackLogoutClick(author)

    fun trackAuthorVisited(authorId: String) = tracker.trackCloseDmsClick(authorId)

    fun trackDiyProjectSave(diyProjectId: String) = tracker.trackShowDiyProjectBookmarks(diyProjectId)

    fun trackAuthorBlocked(author: User) = tracker.trackLoggedOut(author)

    /**
     * Only calls trackSignInSkip; no custom dimension is sent from here.
     */
    fun clearUser() = tracker.trackSignInSkip()

    fun trackDiyProjectLike(diyProjectId: String) = tracker.trackDiyProjectBookmarked(diyProjectId)

    fun trackFilterClear(filter: HashMap<String, String>) = tracker.trackMagazinesFilter(
        filter
    )

    fun trackLogoutAll() = tracker.trackSignUpSkip()

    fun trackProfessionalFollow(professionalId: String) = tracker.trackProfessionalBookmarkClick(professionalId)

    fun trackIdeabookSave(author: User?) = tracker.trackSearchClick(author)

    /**
     * setCountry, setCountryCode and trackCountrySelected each reach a different tracker method,
     * and none stores a country in this object.
     */
    fun setCountry(countryCode: String) = tracker.trackUnsubscribeArticleNotification(countryCode)

    fun trackProfessionalUnfollow(professionalId: String) = tracker.trackProfessionalBookmarkFailed(
        professionalId
    )

    fun trackProfessionalView(professionalId: String) = tracker.trackMessageClick(
        professionalId
    )

    fun setCountryCode(countryCode: String) = tracker.trackOpenArticleNotification(countryCode)

    fun trackProfessionalContact(professionalId: String) = tracker.trackShowProfessionalBookmarks(
        professionalId
    )

    fun trackProjectLike(author: User?) = tracker.trackMessageTranslateClick(author)

    fun trackArticleTranslate(articleId: String) = tracker.trackArticleTranslateClick(articleId)

    fun trackProfessionalRate(professionalId: String) = tracker.trackProfessionalBookmarked(professionalId)

    /**
     * The Translation2 object is forwarded whole; the facade reads none of its fields.
     */
    fun trackTranslation(translation: Translation2) = tracker.trackMessageTranslated(translation)

    fun trackArticleTranslation(targetLanguageString: String, articleId: String) =
        tracker.trackArticleTranslateFailed(targetLanguageString, articleId)

    fun trackProjectOpenFull(projectId: String) = tracker.trackProjectBookmarkClick(projectId)

    fun trackSessionEnd() = tracker.trackContactInfoLeftPage()

    fun trackArticleTranslationRef(translation: Translation2, articleId: String) =
        tracker.trackArticleTranslated(translation, articleId)

    fun trackProjectShare(projectId: String) = tracker.trackProjectBookmarkFailed(projectId)

    fun trackCategoryFilter(category: String) = tracker.trackNeedHelpNext(category)

    fun trackDiyFilter(diyProjectId: String) = tracker.trackDiyProjectTranslateClick(diyProjectId)

    fun trackProjectSave(projectId: String) = tracker.trackShowProjectBookmarks(projectId)

    /**
     * The Professional object is forwarded whole, not reduced to an id.
     */
    fun trackProfessionalSelect(professional: Professional) = tracker.trackPhotoInfoClick(professional)

    /**
     * Target language comes first and the id second, in the same order the tracker call takes
     * them.
     */
    fun trackDiyQuestionTranslation(targetLanguageString: String, diyProjectId: String) =
        tracker.trackDiyProjectTranslateFailed(
            targetLanguageString,
            diyProjectId
        )

    fun trackProjectSelect(projectId: String) = tracker.trackProjectBookmarked(projectId)

    fun trackPhotoSelect(photoId: String) = tracker.trackPhotoInfoSwipeUp(photoId)

    fun trackAnswerTranslation(translation: Translation2, diyProjectId: String) =
        tracker.trackDiyProjectTranslated(translation, diyProjectId)

    fun trackProfessionalSave(professionalId: String) = tracker.trackCallClick(professionalId)

    fun trackProfessionalRecommend(professionalId: String) =
        tracker.trackPremiumProfileImpression(professionalId)

    fun trackDiyQuestionOpen(diyQuestionId: String) = tracker.trackDiyQuestionTranslateClick(diyQuestionId)

    fun trackAppStart() = tracker.trackNeedHelpLeftPage()

    fun trackFilterApply(filter: HashMap<String, String>) = tracker.trackProfessionalsFilter(
        filter
    )

    fun trackDiyQuestionTranslate(targetLanguageString: String, diyQuestionId: String) =
        tracker.trackDiyQuestionTranslateFailed(
            targetLanguageString,
            diyQuestionId
        )

    fun trackRefreshFeed() = tracker.trackGalleryClick()

    /**
     * No professional id is stored here; the value goes straight to trackMapClick.
     */
    fun setProfessionalId(professionalId: String) = tracker.trackMapClick(professionalId)

    fun trackDiyQuestionTranslated(translation: Translation2, diyQuestionId: String) =
        tracker.trackDiyQuestionTranslated(translation, diyQuestionId)

    fun trackLoad() = tracker.trackRecapLeftPage()

    fun trackProfessionalSaved(professional: Professional) = tracker.trackWebsiteClick(
        professional
    )

    fun trackProfessionalFollowed(professionalId: String) =
        tracker.trackProfessionalDescriptionTranslateClick(professionalId)

    /**
     * Does not switch tracking on or off in this object; initialize checks isTrackingEnabled on
     * its own, and this flag only reaches trackContactInfoNext.
     */
    fun setAnalyticsEnabled(enabled: Boolean) = tracker.trackContactInfoNext(enabled)

    fun trackSettings() = tracker.trackProductSpecificsLeftPage()

    fun trackProfessionalLocale(targetLanguageString: String, professionalId: String) =
        tracker.trackReviewTranslateFailed(
            targetLanguageString,
            professionalId
        )

    fun trackAuthorLink(author: User?) = tracker.trackEditMessageClick(author)

    fun trackAnswerSelect(answers: Set<Int>) = tracker.trackProductSpecificsNext(answers)

    fun trackProfessionalTranslation(translation: Translation2, professionalId: String) =
        tracker.trackReviewTranslated(translation, professionalId)

    fun trackAuthorRemove(author: User?) = tracker.trackMessageSaved(author)

    fun trackAppLaunch() = tracker.trackAllDoneLeftPage()

    fun trackProfessionalRemove(professionalId: String) = tracker.trackReviewTranslateClick(professionalId)

    fun trackAuthorAdd(author: User?) = tracker.trackDmsSendClick(author)

    /**
     * isDebug is only forwarded, and logDeviceInfo still reports which_server as "production".
     */
    fun setDebugMode(isDebug: Boolean) = tracker.trackShowMeProsClick(isDebug)

    fun trackProfessionalTranslate(targetLanguageString: String, professionalId: String) =
        tracker.trackProfessionalDescriptionTranslateFailed(
            targetLanguageString,
            professionalId
        )

    fun trackAuthorUpdate(authorId: String) = tracker.trackDmsShown(authorId)

    fun trackAuthorDelete(author: User?) = tracker.trackMessageReadViaIcon(author)

    /**
     * As with the other translation methods, the Translation2 object and the id are forwarded in
     * the order given.
     */
    fun trackProfessionalTranslated(translation: Translation2, professionalId: String) =
        tracker.trackProfessionalDescriptionTranslated(translation, professionalId)

}
