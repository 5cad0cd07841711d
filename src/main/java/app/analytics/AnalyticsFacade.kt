package app.analytics

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.util.DisplayMetrics
import androidx.core.app.NotificationManagerCompat
import logging.AppLogger
import app.session.SessionManager
import app.util.HelperFunctions
import com.online.homify.model.Professional
import com.online.homify.model.Translation2
import com.online.homify.model.User
import com.online.homify.model.UserAccount

/**
 * Single entry point for analytics. Device details are gathered here, and every other call
 * forwards to AnalyticsTracker.
 */
object AnalyticsFacade {
    private val tracker = AnalyticsTracker

    fun setUserIdentity(user: UserAccount) {
        // A null userId records nothing, so no identity is set and any earlier one is left as it
        // was. The id goes into slot 1 of the tracker's indexed items.
        user.userId?.let { tracker.trackIndexedItem(1, it) }
    }

    fun logDeviceInfo(activity: Activity, countryCode: String) {
        val displayMetrics = DisplayMetrics()
        // getRealMetrics reports the full physical display, including areas used by system bars.
        // On a phone with an on-screen navigation bar, this can be larger than the app window.
        activity.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        // Formatted as width first, then height, in pixels, e.g. "1080 x 2340". The order follows
        // the current rotation, so a landscape device reports "2340 x 1080".
        val resolution = displayMetrics.widthPixels.toString() + " x " + displayMetrics
            .heightPixels
        // The value is in dp and does not depend on rotation, e.g. "411" on a typical phone, so it
        // stays stable across orientation changes.
        val width = activity.resources.configuration.smallestScreenWidthDp.toString()
        var dontKeepActivity = false
        // The session is read twice, so a locale change between these two lines could give
        // language and locale from different values. For example, language "de" comes with locale
        // "de_DE".
        val language = SessionManager.getSession().locale.language
        val locale = SessionManager.getSession().locale.toString()
        // This is the "Don't keep activities" developer option. A missing setting falls back to 0,
        // and any non-zero value counts as turned on.
        if (Settings.Global.getInt(
                activity.contentResolver,
                Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0
            ) != 0
        ) {
            dontKeepActivity = true
        }
        val hasCamera = toYesNo(HelperFunctions.isCameraAvailable(activity))
        val hasNavBar = toYesNo(HelperFunctions.hasNavigationBar(activity.resources))
        val lowRamDevice = toYesNo(HelperFunctions.isLowRamDevice(activity))
        // The value is negated, so "yes" means notifications are blocked for this app and "no"
        // means they are allowed.
        val notificationsDisabled = toYesNo(
            !NotificationManagerCompat.from(
                activity
            ).areNotificationsEnabled()
        )
        // This flag is reported as "on"/"off", while the other device flags use "yes"/"no".
        val dontKeep = toOnOff(dontKeepActivity)

        // The builder is created from the activity, so it holds that context for as long as the
        // builder lives.
        val builder = newEventBuilder(activity)
        putProperty(builder, "screen_resolution", resolution)
        putProperty(builder, "screen_smallest_width", width)
        // This is a fixed string. It is always "production", whatever build or server the app
        // actually uses.
        putProperty(builder, "which_server", "production")
        // countryCode is passed through as given by the caller. An empty string is stored as-is.
        putProperty(builder, "country", countryCode)
        putProperty(builder, "language", language)
        putProperty(builder, "locale", locale)
        putProperty(builder, "dont_keep_activities", dontKeep)
        putProperty(builder, "has_camera", hasCamera)
        putProperty(builder, "has_nav_bar", hasNavBar)
        putProperty(builder, "low_ram", lowRamDevice)
        putProperty(builder, "notification_not_enable", notificationsDisabled)
        // Only country, language and locale are written to the app log. The other properties go to
        // the builder only.
        AppLogger.log("country = $countryCode, language = $language, locale = $locale")
        if (dontKeepActivity) {
            AppLogger.log("This user has don't keep activity turned on")
        }
        // This compares the formatted string, so it relies on toYesNo returning exactly "yes" for
        // true.
        if (lowRamDevice == "yes") {
            AppLogger.log("This is a low ram device")
        }
    }

    fun initialize(applicationContext: Context) {
        // The tracker is initialised only when tracking is enabled at this moment. Enabling it
        // later does not initialise it through this method.
        if (tracker.isTrackingEnabled()) {
            // Pass the application context, not an activity, because the tracker may keep a
            // reference beyond any single screen.
            tracker.initTracker(applicationContext)
        }
    }

    /**
     * All device properties pass through this one place, so every value is a String and numbers
     * are converted before they get here.
     */
    private fun putProperty(builder: EventBuilder, key: String, value: String) {
        builder.add(key, value)
    }

    private fun toOnOff(isEnabled: Boolean): String {
        return if (isEnabled) "on" else "off"
    }

    private fun toYesNo(isEnabled: Boolean): String {
        return if (isEnabled) "yes" else "no"
    }


    /**
     * Builders are created through this method, so the concrete EventBuilder type is chosen in one
     * place.
     */
    private fun newEventBuilder(context: Context): EventBuilder {
        return ContextEventBuilder(context)
    }

    // ---- Delegated tracking methods ----
    fun trackDeepLink(urlTranslation: String, deepLink: String) =
        tracker.trackPageTransition(urlTranslation, deepLink)

    /**
     * From here on, each method forwards its arguments unchanged to the tracker method on the
     * right-hand side and returns that method's result. Facade names and tracker names differ, so
     * look at the right-hand side when tracing an event.
     */
    fun trackAuthorVisit(author: User?) = tracker.trackPlanChange(author)

    fun trackCountrySelected(countryCode: String) = tracker.trackCameraAction(countryCode)

    /**
     * Any of the three values may be null; they are passed through without checks.
     */
    fun trackDimensions(w: Int?, h: Int?, s: Int?) = tracker.trackPhotoIds(w, h, s)

    fun trackUserSignIn(userId: String) = tracker.trackSectionView(userId)

    fun setOptIn(optIn: Boolean) = tracker.trackNewsletterChoice(optIn)

    fun trackUserLocale(userId: String, locale: String) =
        tracker.trackTranslateResult(userId, locale)

    fun flushEvents() = tracker.trackFreeConsultStart()

    fun trackPhotoLike(photoId: String, isLiked: Boolean) =
        tracker.trackPushToggle(photoId, isLiked)

    fun trackQuestionView(questionID: String) = tracker.trackSkipStep(questionID)

    fun trackAuthorFollow(author: User?) = tracker.trackUserSource(author)

    fun trackQuestionAnswer(questionID: String, userId: String, locale: String) =
        tracker.trackQuestionTranslate(questionID, userId, locale)

    /**
     * The same map instance is handed over, so changing it afterwards affects what the tracker
     * sees if it keeps the reference.
     */
    fun trackFilterApplied(filter: HashMap<String, String>) = tracker.trackMetaData(filter)

    fun trackCampaign(campaignData: String) = tracker.trackTutorialOpen(campaignData)

    fun trackQuestionShare(questionID: String, userId: String, locale: String) =
        tracker.trackEventWithParams(questionID, userId, locale)

    fun trackArticleView(articleId: String) = tracker.trackOnboardingStep(articleId)

    fun trackPhotoQuestion(photoId: String, questionID: String, userId: String, locale: String) =
        tracker.trackQuestionCreated(photoId, questionID, userId, locale)

    fun trackArticleShare(articleId: String) = tracker.trackProfileView(articleId)

    fun trackFilterSelect(filter: String) = tracker.trackContactSubmit(filter)

    fun trackArticleRead(articleId: String) = tracker.trackProfileAction(articleId)

    fun trackSearchFilter(filter: String) = tracker.trackCategoryOpen(filter)

    fun trackArticleSave(articleId: String) = tracker.trackMessageEdit(articleId)

    fun trackQuestionImages(questionID: String, locale: String, imageCount: String) =
        tracker.trackCredentials(questionID, locale, imageCount)

    fun trackScreen(screenName: Screen) = tracker.trackSourceItem(screenName)

    fun trackQuestionReply(questionID: String, userId: String, locale: String) =
        tracker.trackDataEvent(questionID, userId, locale)

    fun trackAuthorSave(author: User?) = tracker.trackProfileRole(author)

    fun trackQuestionClose(questionID: String) = tracker.trackTileTap(questionID)

    fun trackSearch(searchTerm: String) = tracker.trackShareFailed(searchTerm)

    fun trackAuthorProfile(authorId: String) = tracker.trackShare(authorId)

    fun trackSearchTerm(searchTerm: String) = tracker.trackMessageSend(searchTerm)

    fun trackAuthorContact(authorId: String) = tracker.trackSubscribe(authorId)

    fun trackSearchResult(searchTerm: String) = tracker.trackTutorialStep(searchTerm)

    fun trackAuthorRating(authorId: String) = tracker.trackSaveAction(authorId)

    fun trackCategoryOpen(searchTerm: String) = tracker.trackReviewOpen(searchTerm)

    fun trackAuthorPortfolio(authorId: String) = tracker.trackPhotoOpen(authorId)

    fun trackAuthorIds(authorIds: String) = tracker.trackTabSwitch(authorIds)

    fun trackAuthorBio(authorId: String) = tracker.trackErrorShown(authorId)

    /**
     * profId is not checked against either user. Both users may be null.
     */
    fun trackAuthorPair(author: User?, profAuthor: User?, profId: Int) =
        tracker.trackAttachmentSent(author, profAuthor, profId)

    fun trackAuthorList(authorId: String) = tracker.trackListAction(authorId)

    fun trackArticleOpen(articleId: String) = tracker.trackPhotoSelect(articleId)

    fun trackAuthorSocial(authorId: String) = tracker.trackDetailView(authorId)

    fun trackIdeabookOpen(ideabookId: String) = tracker.trackProjectFilter(ideabookId)

    fun trackAuthorHire(authorId: String) = tracker.trackPhotoPreview(authorId)

    fun trackIdeabookPhotoOpen(ideabookPhotoId: String) =
        tracker.trackPhotoLike(ideabookPhotoId)

    fun trackHome() = tracker.trackSearchStart()

    fun trackPhotoOpen(photoId: String) = tracker.trackIdeabookOpen(photoId)

    /**
     * Set semantics mean repeated answer ids are reported once.
     */
    fun trackAnswers(answers: Set<Int>) = tracker.trackSelectionMade(answers)

    fun trackProfessionalOpen(professionalId: String) =
        tracker.trackProfessionalTranslation(professionalId)

    fun trackPhotoShare(photoId: String) = tracker.trackPhotoAction(photoId)

    fun trackProjectOpen(projectId: String) = tracker.trackAccountAction(projectId)

    fun trackPhotoFavorite(photoId: String, isFavorite: Boolean) =
        tracker.trackIdeabookChange(photoId, isFavorite)

    fun trackPhotoSave(photoId: String) = tracker.trackNotificationOpen(photoId)

    fun trackPhotoHide(photoId: String, isHidden: Boolean) =
        tracker.trackToggle(photoId, isHidden)

    fun trackRefresh() = tracker.trackLogout()

    fun trackLogout() = tracker.trackRefresh()

    fun trackAccountSettings() = tracker.trackShareSheet()

    fun trackPause() = tracker.trackSwipe()

    fun trackResume() = tracker.trackHelpOpen()

    fun trackNotifications() = tracker.trackOnboardingSkip()

    fun trackSync() = tracker.trackDialogDismissed()

    fun trackReset() = tracker.trackExitApp()

    fun trackBackground() = tracker.trackCancelClick()

    fun trackForeground() = tracker.trackRetry()

    fun trackStart() = tracker.trackStart()

    fun trackAuthorSubscribe(author: User?) = tracker.trackAddressSource(author)

    fun trackStop() = tracker.trackNewsletterSignup()

    fun flush() = tracker.trackSettingsOpen()

    fun trackDiyProjectOpen(diyProjectId: String) = tracker.trackSourceScreen(diyProjectId)

    fun trackMenu() = tracker.trackBackPress()

    /**
     * This takes a non-null User, unlike most author methods here, so callers must resolve the
     * author first.
     */
    fun trackAuthorFollowed(author: User) = tracker.trackSignupSource(author)

    fun trackDiyProjectShare(diyProjectId: String) = tracker.trackPhotoDelete(diyProjectId)

    fun trackAuthorUnfollow(author: User) = tracker.trackUserTap(author)

    fun trackAuthorVisited(authorId: String) = tracker.trackRoomOpen(authorId)

    fun trackDiyProjectSave(diyProjectId: String) = tracker.trackDiySave(diyProjectId)

    fun trackAuthorBlocked(author: User) = tracker.trackGalleryOpen(author)

    /**
     * This is the only method that undoes setUserIdentity. It takes no arguments, so it applies to
     * whatever identity is currently set.
     */
    fun clearUser() = tracker.trackStartup()

    fun trackDiyProjectLike(diyProjectId: String) = tracker.trackFilter(diyProjectId)

    fun trackFilterClear(filter: HashMap<String, String>) = tracker.trackFilterChange(
        filter
    )

    fun trackLogoutAll() = tracker.trackPause()

    fun trackProfessionalFollow(professionalId: String) = tracker.trackModeChange(professionalId)

    fun trackIdeabookSave(author: User?) = tracker.trackSourceEntry(author)

    fun setCountry(countryCode: String) = tracker.trackBookmark(countryCode)

    fun trackProfessionalUnfollow(professionalId: String) = tracker.trackArticleOpen(
        professionalId
    )

    fun trackProfessionalView(professionalId: String) = tracker.trackProfessionalOpen(
        professionalId
    )

    fun setCountryCode(countryCode: String) = tracker.trackTranslate(countryCode)

    fun trackProfessionalContact(professionalId: String) = tracker.trackAlertShown(
        professionalId
    )

    fun trackProjectLike(author: User?) = tracker.trackLocationSource(author)

    fun trackArticleTranslate(articleId: String) = tracker.trackProjectOpen(articleId)

    fun trackProfessionalRate(professionalId: String) = tracker.trackMenuOpen(professionalId)

    fun trackTranslation(translation: Translation2) = tracker.trackItemRemoved(translation)

    fun trackArticleTranslation(targetLanguageString: String, articleId: String) =
        tracker.trackDeepLink(targetLanguageString, articleId)

    fun trackProjectOpenFull(projectId: String) = tracker.trackMenu(projectId)

    fun trackSessionEnd() = tracker.trackPremiumShown()

    fun trackArticleTranslationRef(translation: Translation2, articleId: String) =
        tracker.trackItemSaved(translation, articleId)

    fun trackProjectShare(projectId: String) = tracker.trackTextEntry(projectId)

    fun trackCategoryFilter(category: String) = tracker.trackDescriptionSave(category)

    fun trackDiyFilter(diyProjectId: String) = tracker.trackPhotoShare(diyProjectId)

    fun trackProjectSave(projectId: String) = tracker.trackProfileEdit(projectId)

    fun trackProfessionalSelect(professional: Professional) = tracker.trackAuthorTap(professional)

    fun trackDiyQuestionTranslation(targetLanguageString: String, diyProjectId: String) =
        tracker.trackKeyValue(
            targetLanguageString,
            diyProjectId
        )

    fun trackProjectSelect(projectId: String) = tracker.trackQuestionClose(projectId)

    fun trackPhotoSelect(photoId: String) = tracker.trackDraftSave(photoId)

    fun trackAnswerTranslation(translation: Translation2, diyProjectId: String) =
        tracker.trackItemClicked(translation, diyProjectId)

    fun trackProfessionalSave(professionalId: String) = tracker.trackHomeOpen(professionalId)

    fun trackProfessionalRecommend(professionalId: String) =
        tracker.trackInboundTap(professionalId)

    fun trackDiyQuestionOpen(diyQuestionId: String) = tracker.trackRoomSelect(diyQuestionId)

    fun trackAppStart() = tracker.trackSearchClose()

    fun trackFilterApply(filter: HashMap<String, String>) = tracker.trackFilterParams(
        filter
    )

    fun trackDiyQuestionTranslate(targetLanguageString: String, diyQuestionId: String) =
        tracker.trackFieldChange(
            targetLanguageString,
            diyQuestionId
        )

    fun trackRefreshFeed() = tracker.trackShowPreview()

    fun setProfessionalId(professionalId: String) = tracker.trackProfessionalSearch(professionalId)

    fun trackDiyQuestionTranslated(translation: Translation2, diyQuestionId: String) =
        tracker.trackItemSend(translation, diyQuestionId)

    fun trackLoad() = tracker.trackWebsiteClick()

    fun trackProfessionalSaved(professional: Professional) = tracker.trackAuthorView(
        professional
    )

    fun trackProfessionalFollowed(professionalId: String) = tracker.trackDetailOpen(professionalId)

    /**
     * Enabling here does not call initialize, so initTracker still depends on the check made when
     * initialize ran.
     */
    fun setAnalyticsEnabled(enabled: Boolean) = tracker.trackReadFlag(enabled)

    fun trackSettings() = tracker.trackFinishFlow()

    fun trackProfessionalLocale(targetLanguageString: String, professionalId: String) =
        tracker.trackLinkOpen(
            targetLanguageString,
            professionalId
        )

    fun trackAuthorLink(author: User?) = tracker.trackUserRole(author)

    fun trackAnswerSelect(answers: Set<Int>) = tracker.trackAnswersSelected(answers)

    fun trackProfessionalTranslation(translation: Translation2, professionalId: String) =
        tracker.trackItemDetail(translation, professionalId)

    fun trackAuthorRemove(author: User?) = tracker.trackRoleEntry(author)

    fun trackAppLaunch() = tracker.trackLaunch()

    fun trackProfessionalRemove(professionalId: String) = tracker.trackSignupStep(professionalId)

    fun trackAuthorAdd(author: User?) = tracker.trackFormSource(author)

    fun setDebugMode(isDebug: Boolean) = tracker.trackAcceptPush(isDebug)

    fun trackProfessionalTranslate(targetLanguageString: String, professionalId: String) =
        tracker.trackPairEvent(
            targetLanguageString,
            professionalId
        )

    fun trackAuthorUpdate(authorId: String) = tracker.trackArticleSave(authorId)

    fun trackAuthorDelete(author: User?) = tracker.trackUserEvent(author)

    fun trackProfessionalTranslated(translation: Translation2, professionalId: String) =
        tracker.trackItemOpen(translation, professionalId)

}
