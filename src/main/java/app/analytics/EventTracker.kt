package app.analytics

import android.content.Context
import com.online.homify.model.Professional
import com.online.homify.model.Translation
import com.online.homify.model.User

/**
 * Contract for an analytics backend; initTracker takes the Context and is meant to run before the
 * track calls.
 */
interface EventTracker{

    fun initTracker(context: Context)
    /**
     * Lets callers skip building event strings when tracking is off.
     */
    fun isTrackingEnabled(): Boolean
    fun trackStartup()
    fun trackPause()

    fun trackUserEvent(user: User)
    fun trackRetry()
    fun trackSelectionMade(selection: Set<Int>)
    fun trackFinishFlow()
    fun trackRefresh()

    fun trackExitApp()
    fun trackAlertShown(value : String)

    fun trackUserSource(user: User)
    fun trackUserRole(user: User)
    fun trackSourceItem(source: Screen)
    fun trackNewsletterChoice(subscribeToNewsletter: Boolean)
    fun trackOnboardingSkip()
    /**
     * Credential flags are passed as strings, not booleans.
     */
    fun trackCredentials(username: String, hasUsername: String, hasUsernameAndPassword: String)
    fun trackSourceEntry(user: User)
    fun trackAddressSource(user : User)
    fun trackLoginScreen()
    fun trackNewsletterSignup()
    fun trackLogout()
    fun trackNotificationOpen(isOpening: String)
    /**
     * The source is a string while the chosen state is a boolean.
     */
    fun trackPushToggle(fromToggle: String, select: Boolean)
    fun trackAcceptPush(acceptPush: Boolean)
    fun trackPhotoPreview(isPreviewing: String)
    fun trackSaveAction(isSaving: String)
    fun trackSwipe()
    fun trackPhotoDelete(isDeleting: String)
    fun trackShowPreview()
    fun trackArticleOpen(isOpening: String)
    fun trackReadFlag(isRead: Boolean)
    fun trackMessageOpen(isOpening: String)
    fun trackTranslate(isTranslating: String)
    fun trackTranslateResult(isTranslating: String, success: String)
    fun trackOnboardingStep(result: String)
    fun trackSkipStep(skipWhat: String)
    fun trackSourceScreen(screenClicked: String)
    fun trackCameraAction(isCapturing: String)
    fun trackSignupSource(user: User)
    fun trackSignupStep(completed: String)
    fun trackTabSwitch(tab: String)
    fun trackListAction(action: String)
    fun trackPage(isLoading: String)
    fun trackPageTransition(from:String, to : String)
    fun trackIdeabookChange(selected: String, create: Boolean)

    fun trackRoleEntry(user: User)
    fun trackFormSource(user: User)
    fun trackFieldChange(field: String, isEditing: String)
    fun trackBackPress()
    fun trackSearchClose()
    fun trackSearchStart()
    fun trackFreeConsultStart()
    fun trackFinishClick()
    fun trackCancelClick()

    fun trackBookmark(isBookmarking : String)
    fun trackFilter(isFiltering : String)
    fun trackContactSubmit(isContacting : String)
    fun trackPremiumShown()
    fun trackUserTap(user : User)
    fun trackDataEvent(value: String, category: String, isSending: String)
    fun trackProfileEdit(isEditing: String)
    fun trackSectionView(isViewing: String)
    /**
     * Two overloads share this name: this one sends one category and one label.
     */
    fun trackEventWithParams(value: String, category: String, label : String)
    fun trackItemRemoved(item: Translation)
    fun trackItemClicked(item: Translation, isOpening: String)
    fun trackShare(isSharing : String)
    fun trackIndexedItem(index: Int, view: String)
    fun trackErrorShown(what: String)
    fun trackTextEntry(field: String)

    fun trackItemOpen(item: Translation, isOpening: String)
    fun trackPhotoOpen(isOpening: String)
    fun trackAnswersSelected(topics: MutableSet<Int>)
    /**
     * A HashMap has no defined order, so entries may arrive in any order.
     */
    fun trackFilterChange(filter: HashMap<String,String>)
    fun trackPhotoAction(isRemoving: String)
    fun trackModeChange(launching: String)
    /**
     * Any of the three ids may be null; joinIds in EntrySource drops null ones.
     */
    fun trackPhotoIds(categoryId: Int?, vid: Int?, imgId: Int?)
    fun trackDraftSave(saving: String)
    fun trackGalleryOpen(user: User)
    fun trackPlanChange(user : User)
    fun trackRoomClose()
    fun trackCategoryOpen(isOpening: String)
    /**
     * This overload adds a second category to the category and label.
     */
    fun trackEventWithParams(value: String, category1 : String, label1 : String, category2: String)
    fun trackItemDetail(item: Translation, action: String)
    fun trackToggle(isToggle: String, turnOn: Boolean)

    fun trackMetaData(metaData: HashMap<String,String>)

    fun trackShareSheet()
    fun trackAuthorView(author : Professional)
    fun trackDeepLink(target: String, category: String)
    fun trackItemSend(item: Translation, isSending: String)
    fun trackItemSaved(item: Translation, source: String)
    fun trackShareFailed(success : String)
    /**
     * The attachment count is an Int; transitionKey adds it only when it is above zero.
     */
    fun trackAttachmentSent(fromUser: User, toUser: User, attachments: Int)
    fun trackUploadSuccess(isSuccess: String)

    fun trackMessageCenterClick()
    fun trackDmsShown()
    fun trackDmsClose()

    /**
     * These one-string methods take a prebuilt value, such as a key from the EntrySource helpers.
     */
    fun trackCallClick(value: String)
    fun trackMessageClick(value: String)
    fun trackMessageSent(value: String)
    fun trackAttachmentClick(value: String)
    fun trackMessageTranslated(value: String)
    fun trackSignedUp(value: String)
    fun trackLoggedIn(value: String)
    fun trackSignupFailed(value: String)
    fun trackLoginFailed(value: String)
    fun trackArticleSubscribe(value: String)
    fun trackArticleUnsubscribe(value: String)
    fun trackProfileImpression(value: String)
    fun trackPhotoImpression(value: String)
    fun trackWebsiteClick(value: String)
    fun trackMapClick(value: String)
    fun trackPhotoUploaded(value: String)
    fun trackUploadFailed(value: String)
    fun trackSearchFound(value: String)
    fun trackArticleSaved(value: String)
    fun trackSaveArticleFailed(value: String)
    fun trackReviewTranslated(value: String)
    fun trackDescriptionTranslated(value: String)
    fun trackProjectBookmarked(value: String)
    fun trackProfessionalBookmarked(value: String)
    fun trackQuestionCreated(value: String)
    fun trackQuestionImageUploaded(value: String)
    fun trackQuestionUpdated(value: String)
    fun trackDiyProjectTranslated(value: String)

    fun trackTranslateClick(category: String, label: String)
    fun trackBookmarkResult(category: String, label: String)
    fun trackFilterApplied(category: String, label: String)

    /**
     * imageCount is a string, and questionImageKey in EntrySource joins the three values with
     * underscores.
     */
    fun trackQuestionImageUpload(questionId: String, locale: String, imageCount: String)

    fun trackProfileView(user: User)
    fun trackLoginSuccess(user: User)

    fun trackProfessionalContact(author: Professional)

    fun trackSearchParams(params: HashMap<String,String>)

}
