/*
 * Wraps the calls of the Retrofit AccountApi service in one object, so callers pass plain
 * arguments and a RestCallback instead of building requests themselves. Most callback-style
 * methods first store a Gson TypeToken-derived Type in callback.responseType, then create the
 * Retrofit Call and enqueue it, so the result reaches the callback asynchronously. A few of them
 * also return that Call. Three methods instead return an RxJava Single that runs on the io
 * scheduler and delivers on the Android main thread. Some methods change their input before
 * sending: they drop null query values, default missing text, remove duplicate photos, or report
 * an error without sending when an id is missing.
 */
package com.online.homify.api

import app.network.AccountApi
import app.network.RetrofitClient
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.online.homify.model.Article
import com.online.homify.model.ArticleCountry
import com.online.homify.model.Availability
import com.online.homify.model.BookmarkedIds
import com.online.homify.model.CloudinaryPhotoData
import com.online.homify.model.Category
import com.online.homify.model.Conversation
import com.online.homify.model.Country
import com.online.homify.model.CountryDialCode
import com.online.homify.model.EmailVerification
import com.online.homify.model.FcmTokenBody
import com.online.homify.model.FacebookLoginBody
import com.online.homify.model.FacetedResponse
import com.online.homify.model.FreeConsultationRequestBody
import com.online.homify.model.GeocodeResponse
import com.online.homify.model.GoogleLoginBody
import com.online.homify.model.GoogleReview
import com.online.homify.model.IdeaBook
import com.online.homify.model.IdeaBookBody
import com.online.homify.model.LoginBody
import com.online.homify.model.Message
import com.online.homify.model.MessageRequest
import com.online.homify.model.NewMessageBody
import com.online.homify.model.NotificationPreference
import com.online.homify.model.PagedResult
import com.online.homify.model.PhoneNumber
import com.online.homify.model.Photo
import com.online.homify.model.PhotoResponse
import com.online.homify.model.Professional
import com.online.homify.model.Project
import com.online.homify.model.RegisteredPhoto
import com.online.homify.model.Room
import com.online.homify.model.SearchGroups
import com.online.homify.model.SearchResults
import com.online.homify.model.Translation
import com.online.homify.model.Translation2
import com.online.homify.model.UpdateResponse
import com.online.homify.model.UploadResponse
import com.online.homify.model.UserAccount
import com.online.homify.model.WebResource
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import java.io.File
import java.io.IOException
import java.lang.reflect.Type

object HomifyApi {

    /**
     * Created once from RetrofitClient.createService when the object is first initialised. Nothing
     * in this object reassigns it, so every method below shares this one service instance.
     */
    private var apiService: AccountApi = RetrofitClient.createService(AccountApi::class.java)

    /// RXJAVA

    fun observeStats(
        countryIso: String?,
        guestId: String?
    ): Single<PhoneNumber> {
        // The returned Single is cold: the request starts only on subscribe and runs on the io
        // scheduler, and the PhoneNumber or error arrives on the Android main thread. guestId is
        // passed first and countryIso second, the reverse of this method's parameter order.
        return apiService.validatePhoneNumberObservable(guestId, countryIso)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun observeDefault(): Single<Country> {
        // Uses the same threading as observeStats. The lookup sends the fixed literal "default",
        // so no caller input reaches this request.
        return apiService.getCountryByIpObservable("default")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun observeRecord(
        page: String?
    ): Single<EmailVerification> {
        // page is passed through unchanged. As with the other two Single methods, nothing is sent
        // until a subscriber attaches.
        return apiService.validateEmailObservable(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // COMPLETION

    class FetchAccountType : TypeToken<UploadResponse>()
    /**
     * Each subclass of TypeToken captures its full generic argument, such as List<Professional>,
     * which erasure would otherwise lose. Calling .type on a new instance yields the
     * java.lang.reflect.Type that the methods below store on the callback. Several tokens wrap
     * Void for calls whose body is not read.
     */
    class FetchDefaultConfigType : TypeToken<Country>()
    class FetchConfigType : TypeToken<Country>()
    class FetchPageOfType : TypeToken<NotificationPreference>()
    class SearchListingsType : TypeToken<List<Professional>>()
    class FetchListingType : TypeToken<Professional>()
    class FetchDetailsType : TypeToken<UserAccount>()
    class FetchSummaryType : TypeToken<Project>()
    class FetchItemType : TypeToken<Room>()
    class SearchItemsType : TypeToken<PagedResult<Room>>()
    class QueryWithParamsType : TypeToken<PagedResult<Room>>()
    class FetchItemListType : TypeToken<List<Room>>()
    class FetchSuggestionsType : TypeToken<PagedResult<String>>()
    class SearchNearbyType : TypeToken<PagedResult<Professional>>()
    class SearchNearbyItemsType : TypeToken<PagedResult<Room>>()
    class SearchNearbyAdsType : TypeToken<PagedResult<Article>>()
    class FetchReviewsType : TypeToken<SearchGroups>()
    class SubmitRequestType : TypeToken<RegisteredPhoto>()
    class FetchFilteredType : TypeToken<List<Message>>()
    class CreateRecordType : TypeToken<Message>()
    class MarkAsReadType : TypeToken<Void>()
    class CreateOrderType : TypeToken<UserAccount>()
    class FetchOffersType : TypeToken<UpdateResponse>()
    class DeleteAccountType : TypeToken<Void>()
    class FetchProfileType : TypeToken<Availability>()
    class UpdateOrderType : TypeToken<UserAccount>()
    class FetchRecommendationsType : TypeToken<IdeaBook>()
    class SubmitQuoteType : TypeToken<UserAccount>()
    class UpdateProfileType : TypeToken<UserAccount>()
    class FetchAvailabilityType : TypeToken<Article>()
    class SetFavoriteType : TypeToken<Void>()
    class RequestQuoteType : TypeToken<Translation>()
    class SetRatingType : TypeToken<Void>()
    class FetchInvoiceType : TypeToken<WebResource>()
    class UpdateStatusType : TypeToken<Void>()
    class RegisterDeviceType : TypeToken<Void>()
    class SyncItemsType : TypeToken<Void>()
    class LoginType : TypeToken<Article>()
    class UploadPhotoFileType : TypeToken<Photo>()
    class FetchSnapshotType : TypeToken<BookmarkedIds>()
    class UploadPhotoBytesType : TypeToken<Photo>()
    class FetchCategoryItemsType : TypeToken<List<Category>>()
    class UploadFilesType : TypeToken<List<PhotoResponse>>()
    class FetchAggregateType : TypeToken<SearchResults>()
    class SubmitFormType : TypeToken<UserAccount>()
    class FetchStatisticsType : TypeToken<GeocodeResponse>()
    class FetchIdsType : TypeToken<List<Int>>()
    class FetchOrderStatusType : TypeToken<EmailVerification>()
    class FetchCategoryIdsType : TypeToken<List<Int>>()
    class FetchPagedType : TypeToken<Conversation>()
    class FetchStatsRangeType : TypeToken<PhoneNumber>()
    class SearchPagedType : TypeToken<Conversation>()
    class FetchSearchResultsType : TypeToken<List<Conversation>>()

    fun fetchAccount(callback: RestCallback<UploadResponse>) {
        // This step repeats throughout the object: the Type is assigned before enqueue, so it is
        // already on the callback when Retrofit later delivers the response or failure on another
        // thread.
        callback.responseType = FetchAccountType().type
        apiService.getUploadLimits().enqueue(callback)
    }

    fun fetchWithToken(accessToken: String, userId: Int,  callback: RestCallback<JsonElement>) {
        // No responseType is assigned here, so the callback keeps whatever value it already held.
        apiService.getFreeConsultationInquiry(accessToken, userId).enqueue(callback)
    }

    fun fetchDefaultConfig(callback: RestCallback<Country>) {
        callback.responseType = FetchDefaultConfigType().type
        // Sends the same "default" literal as observeDefault, but through an enqueued Call instead
        // of a Single.
        apiService.getCountryByIp("default").enqueue(callback)
    }

    fun fetchConfig(countryIso: String?, callback: RestCallback<Country>) {
        callback.responseType = FetchConfigType().type
        // countryIso may be null and is handed to getCountryByLanguage unchanged.
        apiService.getCountryByLanguage(countryIso).enqueue(callback)
    }

    fun fetchPageOf(catId: String?, pageNum: Int, callback: RestCallback<NotificationPreference>) {
        callback.responseType = FetchPageOfType().type
        // catId and pageNum are passed in that order to getEmailSubscriptionStatus.
        apiService.getEmailSubscriptionStatus(catId, pageNum).enqueue(callback)
    }

    fun searchListings(
        title: String?,
        areaLabel: String?,
        language: String?,
        latitude: Double,
        longitude: Double,
        maxResults: Int,
        countryIso: String?,
        mirrorFlag: String?,
        callback: RestCallback<List<Professional>>
    ) {
        callback.responseType = SearchListingsType().type
        // The values false, 6 and 0 are fixed here and cannot be set by callers. maxResults goes
        // in fourth position, and longitude comes before latitude in the argument list.
        apiService.getProfessionalSuggestions(title, areaLabel, language, maxResults, false, longitude, latitude, 6, 0, countryIso, mirrorFlag).enqueue(callback)
    }

    fun fetchListing(
        catId: String?,
        countryCode: String?,
        branchId: String?,
        callback: RestCallback<Professional>
    ) {
        callback.responseType = FetchListingType().type
        // The arguments are ordered catId, branchId, countryCode, which differs from the parameter
        // order. Any reordering must match the AccountApi signature.
        apiService.getProfessional(catId, branchId, countryCode).enqueue(callback)
    }

    fun fetchProfessionals(countryCode: String?, languageCode: String?, callback: RestCallback<List<Category>>) {
        // Trace: fetchProfessionals("de", "en", cb) calls fetchCategoryItems("professional", "de",
        // "en", cb), which calls getCategories("professional", "en", "de"). The literal therefore
        // takes the countryCode slot of fetchCategoryItems.
        fetchCategoryItems("professional", countryCode, languageCode, callback)
    }

    fun fetchDetails(pageSlug: String?, callback: RestCallback<UserAccount>) {
        callback.responseType = FetchDetailsType().type
        // pageSlug may be null and is forwarded unchanged to getMyProfile.
        apiService.getMyProfile(pageSlug).enqueue(callback)
    }

    fun fetchSummary(imgTitle: String?, countryCode: String?, teamTag: String?, callback: RestCallback<Project>) {
        callback.responseType = FetchSummaryType().type
        // The arguments are sent as imgTitle, teamTag, countryCode, not in the order they are
        // declared.
        apiService.getProject(imgTitle, teamTag, countryCode).enqueue(callback)
    }

    fun fetchItem(branchId: String?, countryCode: String?, locale: String?, pageId: Int, callback: RestCallback<Room>) {
        callback.responseType = FetchItemType().type
        // pageId, the only Int, goes first, followed by branchId, countryCode and locale.
        apiService.getPhoto(pageId, branchId, countryCode, locale).enqueue(callback)
    }

    fun fetchRooms(countryCode: String?, languageCode: String?, callback: RestCallback<List<Category>>) {
        // Works the same way as fetchProfessionals with the literal "room": for ("de", "en") it
        // sends getCategories("room", "en", "de").
        fetchCategoryItems("room", countryCode, languageCode, callback)
    }

    fun searchItems(
        countryCode: Int,
        queryText: Int,
        imgTitle: String?,
        branchId: String?,
        countryIso: String?,
        mirrorFlag: String?,
        phoneNumber: String?,
        albumId: String?,
        languageCode: String?,
        localeCode: String?,
        latitude: Double?,
        longitude: Double?,
        callback: RestCallback<PagedResult<Room>>
    ) {
        callback.responseType = SearchItemsType().type
        // The Int parameters countryCode and queryText fill the second and third positions, and
        // the fourth and eighth positions are always null. searchNearbyItems calls the same
        // endpoint with a different set of filled slots.
        apiService.searchPhotos(
            imgTitle, countryCode, queryText, null, branchId, countryIso, mirrorFlag, null, phoneNumber, albumId,
            languageCode, localeCode, latitude, longitude
        ).enqueue(callback)
    }

    fun queryWithParams(
        countryIso: String?,
        languageCode: String?,
        params: HashMap<String, String?>,
        callback: RestCallback<PagedResult<Room>>
    ) {
        callback.responseType = QueryWithParamsType().type
        // apply returns the same map it was called on, so newQueryMap is the caller's params
        // object. The caller's map therefore gains the "language" and "country" keys and loses its
        // null entries.
        val newQueryMap = params.apply {
            put("language", languageCode)
            put("country", countryIso)
        }
        // Removing null from the values view drops every entry whose value is null. Example:
        // {"page":"2","q":null} with languageCode "en" and countryIso null becomes
        // {"page":"2","language":"en"}.
        newQueryMap.values.removeAll(setOf(null))
        apiService.getPhotoListing(newQueryMap).enqueue(callback)
    }

    fun fetchItemList(
        imgTitle: String?,
        albumId: Int,
        queryText: Int,
        albumNameRaw: String?,
        language: String,
        callback: RestCallback<List<Room>>
    ) {
        callback.responseType = FetchItemListType().type
        // albumNameRaw comes before language, and the two Ints (albumId, queryText) come last in
        // the argument list.
        apiService.getProjectPhotos(imgTitle, albumNameRaw, language, albumId, queryText)
            .enqueue(callback)
    }

    fun fetchSuggestions(
        countryIso: String?,
        languageCode: String?,
        countryCode: String?,
        queryText: Int,
        appSession: Int,
        callback: RestCallback<PagedResult<String>>
    ) {
        callback.responseType = FetchSuggestionsType().type
        // countryIso and countryCode are moved to the end. languageCode leads, followed by
        // queryText and appSession.
        apiService.getFilteredItems(languageCode, queryText, appSession, countryIso, countryCode).enqueue(callback)
    }

    fun searchNearby(
        queryText: Int,
        phoneNumber: Int,
        detailLevel: String?,
        branchId: String?,
        codeCountry: String?,
        countryCode: String?,
        cityName: String?,
        latitude: Double?,
        longitude: Double?,
        callback: RestCallback<PagedResult<Professional>>
    ) {
        callback.responseType = SearchNearbyType().type
        // The third and twelfth positions are always true, and three slots are always null.
        // cityName is passed last, after latitude and longitude.
        apiService.getProfessionalListing(
            detailLevel, branchId, queryText, phoneNumber, true, null, codeCountry, countryCode, null, latitude, longitude,
            true, cityName
        ).enqueue(callback)
    }

    fun searchNearbyItems(
        queryText: Int,
        phoneNumber: Int,
        detailLevel: String?,
        branchId: String?,
        codeCountry: String?,
        countryCode: String?,
        cityName: String?,
        latitude: Double?,
        longitude: Double?,
        callback: RestCallback<PagedResult<Room>>
    ) {
        callback.responseType = SearchNearbyItemsType().type
        // Calls searchPhotos like searchItems does, but codeCountry fills the fourth slot and
        // cityName and countryCode fill the tenth and eleventh. Four other slots are sent as null.
        apiService.searchPhotos(
            detailLevel, queryText, phoneNumber, codeCountry, branchId, null, null, null,
            null, cityName, countryCode, null, latitude, longitude).enqueue(callback)
    }

    fun searchNearbyAds(
        queryText: Int,
        phoneNumber: Int,
        detailLevel: String?,
        branchId: String?,
        codeCountry: String?,
        countryCode: String?,
        latitude: Double?,
        longitude: Double?,
        callback: RestCallback<PagedResult<Article>>
    ) {
        callback.responseType = SearchNearbyAdsType().type
        // The argument layout matches searchNearby's without the boolean and city arguments: two
        // null slots, with latitude and longitude last.
        apiService.getArticleListing(
            detailLevel, branchId, queryText, phoneNumber, null, codeCountry, countryCode, null,
            latitude, longitude).enqueue(callback)
    }

    fun fetchReviews(localeCode: String?, pageTitle: String?, callback: RestCallback<SearchGroups>) {
        callback.responseType = FetchReviewsType().type
        // pageTitle is passed before localeCode, the reverse of the parameter order.
        apiService.getCompleteSuggestion(pageTitle, localeCode).enqueue(callback)
    }

    fun submitRequest(pageTitle: String?,  message: CloudinaryPhotoData?, callback: RestCallback<RegisteredPhoto>) {
        callback.responseType = SubmitRequestType().type
        // A null message is forwarded as-is; this method does not check for it.
        apiService.registerPhoto(pageTitle, message).enqueue(callback)
    }

    // A missing id is reported as an error without sending the request.
    fun deleteRecord(deviceToken: String?, requestId: Int?, callback: RestCallback<Void>) {
        // The fallback 0 exists only so a Call can be built even when the id is null. That Call is
        // never enqueued in the null case.
        val responseObservable = apiService.removeProfessionalBookmark(deviceToken, requestId ?: 0)
        if (requestId == null) {
            // The URL of the unsent request, built with id 0, goes into a HomifyException created
            // from a fresh IOException. The error is delivered through onError2, synchronously on
            // the calling thread.
            callback.onError2(HomifyException.fromIOException(responseObservable.request().url.toString(), IOException()))
        } else {
            responseObservable.enqueue(callback)
        }
    }

    fun deleteAttachment(authToken: String?, attachmentId: Int?, callback: RestCallback<Void>) {
        // Uses the same null-id guard as deleteRecord, here around removeProjectBookmark. No
        // responseType is set on any branch.
        val observable: Call<Void> = apiService.removeProjectBookmark(authToken, attachmentId ?: 0)
        if (attachmentId == null) {
            callback.onError2(HomifyException.fromIOException(observable.request().url.toString(), IOException()))
        } else {
            observable.enqueue(callback)
        }
    }

    fun submitRating(pageTitle: String?, email: String?, message: String?, callback: RestCallback<Void>) {
        // ArticleCountry is built with message first and email second. postComment uses the same
        // body type with a different endpoint.
        val translation = ArticleCountry(message, email)
        apiService.addIdeabookArticle(pageTitle, translation).enqueue(callback)
    }

    fun fetchFiltered(pageTitle: String?, filter: NewMessageBody?, callback: RestCallback<List<Message>>) {
        callback.responseType = FetchFilteredType().type
        // The filter object is sent as given, including null, to sendMultipleMessages.
        apiService.sendMultipleMessages(pageTitle, filter).enqueue(callback)
    }

    fun createRecord(locale: String?, message: MessageRequest?, callback: RestCallback<Message>) {
        callback.responseType = CreateRecordType().type
        // Replaces a null content with an empty string on the caller's own MessageRequest. If
        // message itself is null, nothing changes and null is sent.
        if (message?.content == null) message?.content = ""
        apiService.sendMessage(locale, message).enqueue(callback)
    }

    fun sendMessage(str: String?, id: String?, callback: RestCallback<Void>) {
        // str and id are forwarded unchanged. No responseType is set.
        apiService.updateDeviceLocale(str, id).enqueue(callback)
    }

    fun cancelRequest(deviceToken: String?, requestId: Int?, callback: RestCallback<Void>) {
        // Uses the same null-id guard as deleteRecord, around addProfessionalBookmark.
        val responseObservable = apiService.addProfessionalBookmark(deviceToken, requestId ?: 0)
        if (requestId == null) {
            callback.onError2(HomifyException.fromIOException(responseObservable.request().url.toString(), IOException()))
        } else {
            responseObservable.enqueue(callback)
        }
    }

    fun markAsRead(locale: String?, orderId: Int, order: Int, callback: RestCallback<Void>) {
        callback.responseType = MarkAsReadType().type
        // orderId and order are both Ints and go in that order after locale.
        apiService.subscribeEmail(locale, orderId, order).enqueue(callback)
    }

    fun cancelReservation(deviceToken: String?, reservationId: Int?, callback: RestCallback<Void>) {
        // Uses the same null-id guard as deleteRecord, around addProjectBookmark.
        val responseObservable = apiService.addProjectBookmark(deviceToken, reservationId ?: 0)
        if (reservationId == null) {
            callback.onError2(HomifyException.fromIOException(responseObservable.request().url.toString(), IOException()))
        } else {
            responseObservable.enqueue(callback)
        }
    }

    fun createOrder(ratingValue: LoginBody?, callback: RestCallback<UserAccount>) {
        callback.responseType = CreateOrderType().type
        // The LoginBody is passed through as the request body, and null is not checked.
        apiService.login(ratingValue).enqueue(callback)
    }

    fun fetchOffers(
        os: String,
        pageTitle: String?,
        page: Int,
        callback: RestCallback<UpdateResponse>
    ): Call<UpdateResponse> {
        callback.responseType = FetchOffersType().type
        // The Call is enqueued and then returned, so the caller keeps a handle to the request that
        // is already in flight, for example to cancel it.
        val request = apiService.getAppUpdate(os, page, pageTitle)
        request.enqueue(callback)
        return request
    }

    fun deleteAccount(accessToken: String?, callback: RestCallback<Void>) {
        callback.responseType = DeleteAccountType().type
        // Uses a Void token because this call's response body is not parsed into a model.
        apiService.logout(accessToken).enqueue(callback)
    }

    fun fetchProfile(accessToken: String?, callback: RestCallback<Availability>) {
        callback.responseType = FetchProfileType().type
        // The token is forwarded unchanged to checkUsernameAvailability, which produces an
        // Availability.
        apiService.checkUsernameAvailability(accessToken).enqueue(callback)
    }

    fun updateOrder(ratingValue: LoginBody?, callback: RestCallback<UserAccount>) {
        callback.responseType = UpdateOrderType().type
        // Takes the same LoginBody type as createOrder but sends it to signUp.
        apiService.signUp(ratingValue).enqueue(callback)
    }

    fun fetchRecommendations(accessToken: String?, newDraft: IdeaBookBody?, callback: RestCallback<IdeaBook>) {
        callback.responseType = FetchRecommendationsType().type
        // newDraft is sent as the body, together with the access token.
        apiService.getMyIdeabook(accessToken, newDraft).enqueue(callback)
    }

    fun submitQuote(newOrderRequest: FacebookLoginBody?, callback: RestCallback<UserAccount>) {
        callback.responseType = SubmitQuoteType().type
        // The FacebookLoginBody is passed through unchanged, and null is not checked.
        apiService.authenticateWithFacebook(newOrderRequest).enqueue(callback)
    }

    fun logout(accessToken: String, quoteId: Int, callback: RestCallback<Void>) {
        // No responseType is set. quoteId is sent as given.
        apiService.deactivateFreeConsultationRequest(accessToken, quoteId).enqueue(callback)
    }

    fun updateProfile(
        accessToken: GoogleLoginBody?,
        callback: RestCallback<UserAccount>
    ) {
        callback.responseType = UpdateProfileType().type
        // The GoogleLoginBody is forwarded as-is.
        apiService.authenticateWithGoogle(accessToken).enqueue(callback)
    }

    fun postComment(countryIso: String?, languageCode: String?, str: String?, callback: RestCallback<Void>) {
        val translation = ArticleCountry(str, languageCode)
        // The body is ArticleCountry(str, languageCode), and countryIso is sent as the first
        // argument to removeIdeabookArticle.
        apiService.removeIdeabookArticle(countryIso, translation).enqueue(callback)
    }

    fun fetchAvailability(accessToken: String?, countryIso: String?, itemId: String?, callback: RestCallback<Article>) {
        callback.responseType = FetchAvailabilityType().type
        // All three strings may be null and are forwarded in their declared order.
        apiService.translateArticle(accessToken, countryIso, itemId).enqueue(callback)
    }

    fun setFavorite(accessToken: String?, itemId: Int, callback: RestCallback<Void>) {
        callback.responseType = SetFavoriteType().type
        // The Void token is set, and itemId is passed to deleteIdeabook.
        apiService.deleteIdeabook(accessToken, itemId).enqueue(callback)
    }

    fun requestQuote(idempotencyKey: String?, ratingText: String?, callback: RestCallback<Translation>) {
        callback.responseType = RequestQuoteType().type
        // The text to translate (idempotencyKey) goes first in the body, its target language
        // (ratingText) second.
        val ratingValue = Translation2(idempotencyKey, ratingText)
        apiService.translateText(ratingValue).enqueue(callback)
    }

    fun setRating(imgTitle: String?, userId: Int, itemId: Int, callback: RestCallback<Void>) {
        callback.responseType = SetRatingType().type
        // Sends the same three arguments as updateStatus, but to removeIdeabookPhoto.
        apiService.removeIdeabookPhoto(imgTitle, userId, itemId).enqueue(callback)
    }

    fun fetchInvoice(userId: String?, callback: RestCallback<WebResource>): Call<WebResource> {
        callback.responseType = FetchInvoiceType().type
        // Returns the enqueued Call, as fetchOffers does, so the caller can hold on to it.
        val request = apiService.getWebResource(userId)
        request.enqueue(callback)
        return request
    }

    fun updateStatus(imgTitle: String?, userId: Int, itemId: Int, callback: RestCallback<Void>) {
        callback.responseType = UpdateStatusType().type
        // Sends the same three arguments as setRating, but to deletePhotoFromIdeabook.
        apiService.deletePhotoFromIdeabook(imgTitle, userId, itemId).enqueue(callback)
    }

    fun registerDevice(
        userId: String?,
        os: String,
        phone: String?,
        callback: RestCallback<Void>
    ): Call<Void> {
        callback.responseType = RegisterDeviceType().type
        // FcmTokenBody takes phone first and os second. The Call is returned after it has been
        // enqueued.
        val call = apiService.updateFcmToken(userId, FcmTokenBody(phone, os))
        call.enqueue(callback)
        return call
    }

    fun syncItems(accessToken: String?, photo: FreeConsultationRequestBody?, callback: RestCallback<Void>) {
        callback.responseType = SyncItemsType().type
        // Photos with an already seen public id are dropped.
        val uniquePhotos = photo?.photos?.distinctBy { it.publicId }?.toList() ?: arrayListOf()
        // This writes the de-duplicated list back into the caller's object. When photo is null,
        // nothing is assigned and null is sent.
        photo?.photos = uniquePhotos
        // The second argument is always the literal "Android".
        apiService.createFreeConsultationRequest(accessToken, "Android", photo).enqueue(callback)
    }

    fun updateText(accessToken: String, itemId: Int, value: String?, callback: RestCallback<Void>) {
        // A null value is sent as an empty text/plain body, so the request always carries a body.
        val videoBody = (value ?: "").toRequestBody("text/plain".toMediaTypeOrNull())
        apiService.updateFreeConsultationRemark(accessToken, itemId, videoBody).enqueue(callback)
    }

    fun login(username: String?, password: String?, callback: RestCallback<Article>): Call<Article> {
        callback.responseType = LoginType().type
        // The Call is returned after enqueue, so the caller can cancel the request.
        val call = apiService.getArticle(username, password)
        call.enqueue(callback)
        return call
    }

    fun uploadPhotoFile(authToken: String?, filePath: String, callback: RestCallback<Photo>): Call<Photo> {
        val file = File(filePath)
        // asRequestBody does not read the file at this point; the contents are read when OkHttp
        // writes the request. A missing or unreadable file therefore shows up as a failed call,
        // not as an exception here.
        val videoBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        // The form field is "picture", and the part keeps the file's own name.
        val bodyPart = MultipartBody.Part.createFormData("picture", file.name, videoBody)
        callback.responseType = UploadPhotoFileType().type
        val call = apiService.uploadProfilePicture(authToken, bodyPart)
        call.enqueue(callback)
        return call
    }

    fun fetchSnapshot(accessToken: String?, callback: RestCallback<BookmarkedIds>) {
        callback.responseType = FetchSnapshotType().type
        apiService.getAllBookmarkIds(accessToken).enqueue(callback)
    }

    fun uploadPhotoBytes(authToken: String?, image: ByteArray, callback: RestCallback<Photo>): Call<Photo> {
        val bodyPart = MultipartBody.Part
            .createFormData("picture", "image.jpg", image.toRequestBody("image/*".toMediaTypeOrNull()))
        callback.responseType = UploadPhotoBytesType().type
        val call = apiService.uploadProfilePicture(authToken, bodyPart)
        call.enqueue(callback)
        return call
    }

    fun fetchCategoryItems(countryCode: String?, languageCode: String?, localeCode: String?, callback: RestCallback<List<Category>>) {
        callback.responseType = FetchCategoryItemsType().type
        // The service receives countryCode, localeCode, languageCode, so the last two parameters
        // are swapped when passed on.
        apiService.getCategories(countryCode, localeCode, languageCode).enqueue(callback)
    }

    fun uploadFiles(authToken: String?, type: String, files: List<File>, callback: RestCallback<List<PhotoResponse>>) {
        var requestBody: RequestBody
        val images = mutableListOf<MultipartBody.Part>()
        for (file in files) {
            // Each part is labelled text/plain under the field "file", whatever the file type. An
            // empty files list still sends the request with no parts.
            requestBody = file.asRequestBody("text/plain".toMediaTypeOrNull())
            images.add(MultipartBody.Part.createFormData("file", file.name, requestBody))
        }
        callback.responseType = UploadFilesType().type
        apiService.uploadFiles(authToken, type, images).enqueue(callback)
    }

    fun fetchAggregate(adId: String?, countryCode: String?, language: String?, callback: RestCallback<SearchResults>) {
        callback.responseType = FetchAggregateType().type
        // adId, countryCode and language are forwarded in their declared order to searchPlaces.
        apiService.searchPlaces(adId, countryCode, language).enqueue(callback)
    }

    fun submitForm(username: String?, data: GoogleReview?, callback: RestCallback<UserAccount>) {
        callback.responseType = SubmitFormType().type
        apiService.updateProfile(username, data).enqueue(callback)
    }

    fun fetchStatistics(pageSlug: String?, formKey: String?, tag: String?, callback: RestCallback<GeocodeResponse>) {
        callback.responseType = FetchStatisticsType().type
        // The three strings are forwarded unchanged to getPlaceDetails.
        apiService.getPlaceDetails(pageSlug, formKey, tag).enqueue(callback)
    }

    fun fetchIds(groupId: Int, callback: RestCallback<List<Int>>) {
        callback.responseType = FetchIdsType().type
        // groupId is the only argument, and the result is parsed as a list of Ints.
        apiService.getFreeConsultationProfessionalCategories(groupId).enqueue(callback)
    }

    fun fetchOrderStatus(countryCode: String?, callback: RestCallback<EmailVerification>) {
        callback.responseType = FetchOrderStatusType().type
        apiService.validateEmail(countryCode).enqueue(callback)
    }

    fun fetchCategoryIds(type: Int, callback: RestCallback<List<Int>>) {
        callback.responseType = FetchCategoryIdsType().type
        // Has the same shape as fetchIds but calls the project-categories endpoint.
        apiService.getFreeConsultationProjectCategories(type).enqueue(callback)
    }

    fun fetchPaged(categoryId: String?, countryIso: String?, langCode: String?, page: Int, pageSize: Int, callback: RestCallback<Conversation>) {
        callback.responseType = FetchPagedType().type
        // countryIso comes before categoryId here. searchPaged uses the same argument layout, but
        // its own parameters are declared in a different order.
        apiService.getConversationMessages(countryIso, categoryId, langCode, page, pageSize).enqueue(callback)
    }

    fun fetchStatsRange(categoryId: String?, countryIso: String?, callback: RestCallback<PhoneNumber>) {
        callback.responseType = FetchStatsRangeType().type
        // categoryId and countryIso are passed in that order to validatePhoneNumber.
        apiService.validatePhoneNumber(categoryId, countryIso).enqueue(callback)
    }

    fun searchPaged(categoryId: String?, countryIso: String?, page: Int, pageSize: Int, langCode: String?, callback: RestCallback<Conversation>) {
        callback.responseType = SearchPagedType().type
        // The argument layout matches fetchPaged, but the call goes to
        // getUserConversationMessages.
        apiService.getUserConversationMessages(countryIso, categoryId, langCode, page, pageSize).enqueue(callback)
    }

    fun fetchSearchResults(localeCode: String?, countryIso: String?, languageCode: String?, categoryId: Int, countryCode: Int, callback: RestCallback<List<Conversation>>): Call<List<Conversation>> {
        callback.responseType = FetchSearchResultsType().type
        // The two Ints come second and third, the strings are moved to the end, and the enqueued
        // Call is returned.
        val call = apiService.getUserConversations(localeCode, categoryId, countryCode, countryIso, languageCode)
        call.enqueue(callback)
        return call
    }

    fun fetchAll(callback: RestCallback<List<Country>>) {
        // FetchAllType is declared below this method, which Kotlin allows inside an object.
        callback.responseType = FetchAllType().type
        apiService.getCountries().enqueue(callback)
    }

    fun fetchRaw(path: String, accessToken: String?, params: Map<String, String>?, responseType: Type?, callback: RestCallback<JsonElement>) {
        callback.responseType = responseType
        // The URL is built by plain concatenation: a base of ".../api/" and a path of "items" give
        // ".../api/items", with no separator added or removed. The caller's Type, which may be
        // null, becomes the responseType as given.
        apiService.getByUrl(RetrofitClient.getBaseUrl() + path, accessToken, params).enqueue(callback)
    }

    class FetchAllType : TypeToken<List<Country>>()

    fun fetchLookup(lang: String?, itemRef: String?, callback: RestCallback<Map<String, CountryDialCode>>) {
        callback.responseType = FetchLookupType().type
        /**
         * The result is parsed as a Map from String keys to CountryDialCode.
         */
        val observable = apiService.getDialingCodes(lang, itemRef)
        observable.enqueue(callback)
    }

    class FetchLookupType : TypeToken<Map<String, CountryDialCode>>()

    fun fetchLocalized(
        authToken: String?,
        countryCode: String,
        os: String,
        languageCode: String?,
        params: HashMap<String, String>,
        callback: RestCallback<FacetedResponse>
    ) {
        callback.responseType = FetchLocalizedType().type
        /**
         * Copies params into a new map, so unlike queryWithParams this method leaves the caller's
         * map unchanged.
         */
        val body = HashMap<String, String?>(params)
            body["language"] = languageCode
            body["country"] = countryCode
            body["device"] = os
        /**
         * Only "language" can be null here, since the other values are non-null Strings. Example:
         * {"q":"sofa"} with languageCode null, "de" and "android" sends
         * {"q":"sofa","country":"de","device":"android"}.
         */
        body.values.removeAll(setOf(null))
        apiService.getFacetedItems(authToken, body).enqueue(callback)
    }

    class FetchLocalizedType : TypeToken<FacetedResponse>()
}
