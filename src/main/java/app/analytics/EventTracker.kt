/*
 * Declares the contract an analytics backend implements: one method per user action or outcome,
 * plus initTracker, which receives the application Context, and isTrackingEnabled. The interface
 * holds no state and sets no call order of its own. Parameter shapes mirror the key builders in
 * EntrySource's companion, so arguments line up with helpers such as userType, answersKey,
 * filterQuery and transitionKey. Event names come from TrackingEvent, grouping from EventCategory,
 * and qualifiers from the EntrySource and ItemType labels.
 */
package app.analytics

import android.content.Context
import com.online.homify.model.Professional
import com.online.homify.model.Translation2
import com.online.homify.model.User

interface EventTracker{

    fun initTracker(applicationContext: Context)
    fun isTrackingEnabled(): Boolean
    fun trackHomifySignupFailed()
    fun trackGeneralInfoLeftPage()

    /**
     * A nullable User lets callers report actions by someone not signed in. EntrySource.userType
     * maps null to guest.
     */
    fun trackFreeConsultationCompleted(user: User?)
    fun trackHomifySignupClick()
    /**
     * Answer ids arrive as a Set of Int, the type answersKey renders as Q-prefixed ids.
     */
    fun trackProductSpecificsNext(answers: Set<Int>)
    fun trackGoogleLogin()
    fun trackFacebookLogin()

    fun trackGoogleLoginClick()
    fun trackCampaign(campaignData: String)

    fun trackMessageCenterClick(user: User?)
    fun trackMessageReadViaIcon(user: User?)
    fun trackScreen(screenName: Screen)
    fun trackPhotoUploadFailed(photoFlag: Boolean)
    fun trackCameraClick()
    /**
     * Arguments come in the order questionUserKey takes them: question, user, locale.
     */
    fun trackDiyQuestionImageUploadStart(questionID: String, userId: String, locale: String)
    fun trackMessageTranslateClick(user: User?)
    fun trackMessageSaved(user: User?)
    fun trackGoogleSignup()
    fun trackFacebookSignup()
    fun trackFacebookSignupFailed()
    fun trackShowSavedArticles(articleId: String)
    fun trackPhotoUploaded(photoId: String, photoFlag: Boolean)
    /**
     * The Boolean has two outcomes, matching the paired SAME_ADDRESS and NEW_ADDRESS labels in
     * EntrySource.
     */
    fun trackContactInfoNext(sameAddress: Boolean)
    fun trackSubscribeArticleNotification(countryCode: String)
    fun trackOpenArticleNotification(countryCode: String)
    fun trackContactInfoLeftPage()
    fun trackEditDescriptionClick(authorId: String)
    fun trackHomifyLoginFailed()
    fun trackUnsubscribeArticleNotification(countryCode: String)
    /**
     * The flag pairs with EntrySource's SUBSCRIBED_TO_THE_NEWSLETTER and NO_NEWSLETTER labels.
     */
    fun trackShowMeProsClick(subscribedToNewsletter: Boolean)
    fun trackProfileSaveClick(authorId: String)
    fun trackDiyProjectBookmarked(diyProjectId: String)
    fun trackArticleTranslateFailed(targetLanguageString: String, articleId: String)
    fun trackProfileCameraIconClick(authorId: String)
    fun trackProfessionalBookmarkFailed(professionalId: String)
    fun trackSaveToIdeabookClick(photoId: String)
    fun trackDiyQuestionCreated(questionID: String)
    fun trackAttachmentClick(user: User?)
    fun trackDiyProjectBookmarkFailed(diyProjectId: String)
    fun trackDiyQuestionTranslateClick(diyQuestionId: String)
    fun trackMagazinesSearchClick(searchTerm: String)
    fun trackProfileCancelClick(authorId: String)
    /**
     * userId and locale match userLocaleKey's parameters, which that helper joins as
     * userId_locale.
     */
    fun trackDiyQuestionCreationFailed(userId: String, locale: String)
    fun trackSaveToIdeabookFailed(photoId: String, photoFlag: Boolean)

    fun trackDmsSendClick(user: User?)
    /**
     * Unlike the nullable-User methods, this one, trackLoggedOut and trackLogoutClick require a
     * non-null User.
     */
    fun trackNewsletterSignup(author: User)
    fun trackProfessionalDescriptionTranslateFailed(targetLanguageString: String, professionalId: String)
    fun trackNeedHelpLeftPage()
    fun trackSignInSkip()
    fun trackHomifyLoginClick()
    fun trackHomifyLogin()
    fun trackGalleryClick()
    fun trackRecapLeftPage()

    fun trackShowProjectBookmarks(projectId: String)
    fun trackReviewTranslateClick(professionalId: String)
    fun trackNeedHelpNext(category: String)
    fun trackHomifySignup()
    fun trackLoggedOut(author: User)
    fun trackDiyQuestionImagesUpdateFailed(questionID: String, userId: String, locale: String)
    fun trackDmsShown(authorId: String)
    fun trackDescriptionSaved(authorId: String)
    fun trackDiyQuestionImageUploadFailed(questionID: String, userId: String, locale: String)
    fun trackMessageTranslated(translation: Translation2)
    fun trackDiyProjectTranslated(translation: Translation2, diyProjectId: String)
    fun trackDiyQuestionFilter(filter: String)
    fun trackCustomDimension(index: Int, value: String)
    fun trackIdeabookShare(ideabookId: String)
    fun trackPremiumProfileImpression(professionalId: String)

    fun trackArticleTranslated(translation: Translation2, articleId: String)
    fun trackShowIdeabook(photoId: String)
    fun trackGeneralInfoNext(answers: Set<Int>)
    /**
     * Filters arrive as raw key-value maps, the type filterQuery accepts and shortens through
     * mapParamKey.
     */
    fun trackProfessionalsFilter(filter: HashMap<String, String>)
    fun trackPhotoShare(photoId: String)
    fun trackProjectBookmarkClick(projectId: String)
    /**
     * Takes three nullable Ints in the same order as joinIds' categoryId, vid and imgId, where
     * null values are dropped.
     */
    fun trackDiyQuestionCreateStart(first: Int?, second: Int?, third: Int?)
    fun trackCloseDmsClick(authorId: String)
    fun trackEditMessageClick(user: User?)
    fun trackMessageReadViaNotification(user: User?)
    fun trackGoogleSignupFailed()
    fun trackProjectShare(projectId: String)
    /**
     * Argument order matches photoKey, which joins them as photoId_questionID_userId_locale.
     */
    fun trackDiyQuestionImageUploaded(photoId: String, questionID: String, userId: String, locale: String)
    fun trackReviewTranslated(translation: Translation2, professionalId: String)
    fun trackIdeabookSaved(photoId: String, photoFlag: Boolean)

    fun trackRoomsFilter(filter: HashMap<String, String>)

    fun trackProductSpecificsLeftPage()
    /**
     * Takes the whole Professional, the type from which authorKey reads id and href.
     */
    fun trackWebsiteClick(professional: Professional)
    /**
     * The two strings match screenDeepLink's pair, which joins them with a colon.
     */
    fun trackDeepLink(urlTranslation: String, deepLink: String)
    fun trackDiyQuestionTranslated(translation: Translation2, diyQuestionId: String)
    fun trackProfessionalDescriptionTranslated(translation: Translation2, professionalId: String)
    fun trackDiyProjectTranslateClick(diyProjectId: String)
    /**
     * sender, recipient and count line up with transitionKey's started, ended and attachment,
     * where only a positive count adds a suffix.
     */
    fun trackMessageSent(sender: User?, recipient: User?, count: Int)
    fun trackDmsMessageSent(authorIds: String)

    fun trackSignUpSkip()
    fun trackAllDoneLeftPage()
    fun trackFacebookLoginClick()

    fun trackCallClick(professionalId: String)
    fun trackMessageClick(professionalId: String)
    fun trackSaveArticleClick(articleId: String)
    fun trackDiyProjectFilter(filter: String)
    fun trackIdeabookPhotoShare(ideabookPhotoId: String)
    fun trackDiyQuestionImagesUpdated(questionID: String)
    fun trackArticleTranslateClick(articleId: String)
    fun trackProfessionalBookmarkClick(professionalId: String)
    fun trackProfileSaved(authorId: String)
    fun trackShowDiyProjectBookmarks(diyProjectId: String)
    fun trackRoomsSearchClick(searchTerm: String)
    fun trackEditProfileClick(authorId: String)
    fun trackArticleShare(articleId: String)
    fun trackDiyProjectBookmarkClick(diyProjectId: String)
    fun trackMapClick(professionalId: String)
    fun trackProfessionalsSearchClick(searchTerm: String)
    fun trackProjectBookmarkFailed(projectId: String)
    fun trackSearchFound(searchTerm: String)
    fun trackArticleSaved(articleId: String)
    fun trackSaveArticleFailed(articleId: String)
    fun trackProfessionalDescriptionTranslateClick(professionalId: String)
    fun trackShowProfessionalBookmarks(professionalId: String)
    fun trackProjectBookmarked(projectId: String)
    fun trackProfessionalBookmarked(professionalId: String)
    fun trackPhotoInfoSwipeUp(photoId: String)
    fun trackProfessionalShare(professionalId: String)
    fun trackProfilePhotoSaved(authorId: String)
    fun trackPhotoRemoved(userId: String)

    fun trackDiyQuestionTranslateFailed(targetLanguageString: String, diyQuestionId: String)
    fun trackReviewTranslateFailed(targetLanguageString: String, professionalId: String)
    fun trackDiyProjectTranslateFailed(targetLanguageString: String, diyProjectId: String)

    /**
     * imageCount is a String, matching questionImageKey, which appends it after the question id
     * and locale.
     */
    fun trackDiyQuestionImagesUpdateStart(questionID: String, locale: String, imageCount: String)

    fun trackSearchClick(user: User?)
    fun trackLogoutClick(author: User)

    fun trackPhotoInfoClick(professional: Professional)

    fun trackMagazinesFilter(filter: HashMap<String, String>)

}
