/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, with one method per request
 * and the verb, path and parameter bindings given by annotations. A Retrofit instance generates
 * the implementation, and paths without a scheme resolve against its base URL, while getByUrl can
 * target any URL. Most methods return a Call, which sends nothing until execute or enqueue runs
 * and can run only once, so a retry needs clone. The Single variants send their request when
 * subscribed. Requests that act for a user carry the token in an access_token header, and country
 * and language query values select the locale of the content returned.
 */
package app.network;

import com.google.gson.JsonElement;
import com.online.homify.model.Article;
import com.online.homify.model.ArticleCountry;
import com.online.homify.model.Availability;
import com.online.homify.model.CloudinaryPhotoData;
import com.online.homify.model.CloudinaryUploadParams;
import com.online.homify.model.Conversation;
import com.online.homify.model.Country;
import com.online.homify.model.CountryDialCode;
import com.online.homify.model.EmailVerification;
import com.online.homify.model.FacebookLoginBody;
import com.online.homify.model.FacetedResponse;
import com.online.homify.model.FcmTokenBody;
import com.online.homify.model.FreeConsultationRequestBody;
import com.online.homify.model.GoogleLoginBody;
import com.online.homify.model.GoogleReview;
import com.online.homify.model.IdeaBook;
import com.online.homify.model.IdeaBookBody;
import com.online.homify.model.LoginBody;
import com.online.homify.model.Message;
import com.online.homify.model.MessageRequest;
import com.online.homify.model.NewMessageBody;
import com.online.homify.model.PagedResult;
import com.online.homify.model.PhoneNumber;
import com.online.homify.model.Professional;
import com.online.homify.model.Project;
import com.online.homify.model.RegisteredPhoto;
import com.online.homify.model.Room;
import com.online.homify.model.SearchGroups;
import com.online.homify.model.Translation;
import com.online.homify.model.Translation2;
import com.online.homify.model.UpdateResponse;
import com.online.homify.model.UploadResponse;
import com.online.homify.model.UserAccount;
import com.online.homify.model.WebResource;
import com.online.homify.model.PhotoResponse;
import com.online.homify.model.Photo;
import com.online.homify.model.BookmarkedIds;
import com.online.homify.model.Category;
import com.online.homify.model.GeocodeResponse;
import com.online.homify.model.SearchResults;
import com.online.homify.model.NotificationPreference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface AccountApi {

    /**
     * Each map entry becomes its own query parameter, so the set of filters can vary without
     * changing this signature; the type value fills the path segment.
     */
    @GET("faceted/{type}")
    Call<FacetedResponse> getFacetedItems(
            @Path("type") String type,
            @QueryMap HashMap<String, String> map);

    @GET("ipaddress/{ip}/country")
    Call<Country> getCountryByIp(@Path("ip") String ip);

    /**
     * Call<Void> discards any response body, so the outcome is read only from the status code, for
     * example through isSuccessful.
     */
    @PUT("user/fcm-token")
    Call<Void> updateFcmToken(@Header("access_token") String accessToken, @Body FcmTokenBody fcmTokenBody);

    /**
     * The id is a required int in the path, while null user, language or country strings are
     * simply left out of the query.
     */
    @GET("photo/{id}")
    Call<Room> getPhoto(@Path("id") int id, @Query("user_id") String userId, @Query("language") String userLanguage, @Query("country") String userCountry);

    /**
     * Takes no access_token header and only a query value, like the validate calls below.
     */
    @GET("usernameAvailability")
    Call<Availability> checkUsernameAvailability(@Query("username") String username);

    /**
     * Paging pairs page_no with entries_per_page; the same pairing recurs in the message, photo
     * and listing calls further down.
     */
    @GET("users/conversations")
    Call<List<Conversation>> getUserConversations(
            @Header("access_token") String accessToken,
            @Query("page_no") int pageNo,
            @Query("entries_per_page") int entriesPerPage,
            @Query("country") String country,
            @Query("language") String language
    );

    /**
     * validatePhoneNumberObservable sends this identical request but returns a Single.
     */
    @GET("validate/phonenumber")
    Call<PhoneNumber> validatePhoneNumber(@Query("number") String number, @Query("country_code") String countryCode);

    @GET("country-by-language")
    Call<Country> getCountryByLanguage(@Query("language") String langCode);

    /**
     * Unlike the listing calls, the coordinates, space category, premium flag and paging values
     * are primitives, so they are always sent; a caller without a location still sends whatever
     * numbers it passes, such as 0.0.
     */
    @GET("professionals/suggestions")
    Call<List<Professional>> getProfessionalSuggestions(
            @Query("professional_id") String professionalId,
            @Query("company_category_id") String companyCategoryId,
            @Query("parent_message_id") String parentMessageId,
            @Query("space_category_id") int spaceCategoryId,
            @Query("only_premiums") boolean onlyPremiums,
            @Query("lat") double latitude,
            @Query("long") double longitude,
            @Query("page_size") int pageSize,
            @Query("page_number") int pageNumber,
            @Query("country") String country,
            @Query("language") String language
    );

    @GET("validate/email")
    Call<EmailVerification> validateEmail(@Query("email") String email);

    /**
     * The conversation id goes into the path and the token into a header; unlike
     * getUserConversations no language is sent.
     */
    @GET("conversations/{conversationId}/messages")
    Call<Conversation> getConversationMessages(
            @Path("conversationId") String conversationId,
            @Header("access_token") String accessToken,
            @Query("country") String country,
            @Query("entries_per_page") int entriesPerPage,
            @Query("page_no") int pageNo
    );

    /**
     * getCloudinarySignatureForInquiry hits the same path and adds an inquiry_id query parameter.
     */
    @GET("cloudinary/signature")
    Call<CloudinaryUploadParams> getCloudinarySignature(@Header("access_token") String accessToken);

    @GET("users/all-bookmark-ids")
    Call<BookmarkedIds> getAllBookmarkIds(@Header("access_token") String accessToken);

    @PUT("free-consultation/deactivate-request")
    Call<Void> deactivateFreeConsultationRequest(
            @Header("access_token") String accessToken,
            @Query("inquiry_request_id") int inquiryRequestId
    );

    @PUT("device-locale")
    Call<Void> updateDeviceLocale(
            @Header("access_token") String accessToken,
            @Query("device_locale") String deviceLocale
    );

    /**
     * Project ids are strings here and in getProjectPhotos but ints in the project bookmark calls.
     */
    @GET("project/{id}")
    Call<Project> getProject(
            @Path("id") String projectId,
            @Query("language") String language,
            @Query("country") String country
    );

    /**
     * Same endpoint and parameters as validatePhoneNumber, returned as a Single instead of a Call.
     */
    @GET("validate/phonenumber")
    Single<PhoneNumber> validatePhoneNumberObservable(
            @Query("number") String number,
            @Query("country_code") String countryCode
    );

    /**
     * Bookmarks are added and removed through separate PUT paths, each taking the numeric id as a
     * query parameter rather than using DELETE.
     */
    @PUT("users/remove-project-bookmark")
    Call<Void> removeProjectBookmark(
            @Header("access_token") String accessToken,
            @Query("project_id") int projectId
    );

    /**
     * Latitude and longitude are boxed Doubles, so passing null leaves location out of the query;
     * null tag, search and location strings are dropped the same way.
     */
    @GET("article/listing")
    Call<PagedResult<Article>> getArticleListing(
            @Query("country") String country,
            @Query("language") String language,
            @Query("entries_per_page") int entriesPerPage,
            @Query("page_no") int pageNo,
            @Query("tag_id") String tagId,
            @Query("search_term") String searchTerm,
            @Query("search_in_country") String searchInCountry,
            @Query("location") String location,
            @Query("latitude") Double latitude,
            @Query("longitude") Double longitude
    );

    /**
     * Like signUp, login and authenticateWithGoogle, this sends no access_token header and returns
     * the account from the response body.
     */
    @POST("authenticate-with-facebook")
    Call<UserAccount> authenticateWithFacebook(@Body FacebookLoginBody loginBody);

    /**
     * The platform fills the path and the version is a primitive int, so it is always sent.
     */
    @GET("update/{os}")
    Call<UpdateResponse> getAppUpdate(
            @Path("os") String os,
            @Query("version") int version,
            @Query("language") String language
    );

    @POST("logout")
    Call<Void> logout(@Header("access_token") String accessToken);

    @POST("signup")
    Call<UserAccount> signUp(@Body LoginBody loginBody);

    @PUT("users/add-ideabook-article")
    Call<Void> addIdeabookArticle(
            @Header("access_token") String accessToken,
            @Body ArticleCountry articleCountry
    );

    /**
     * Identifies the photo through query parameters, whereas removeIdeabookPhoto puts both ids in
     * the path of a different route.
     */
    @DELETE("ideabook-photo")
    Call<Void> deletePhotoFromIdeabook(
            @Header("access_token") String accessToken,
            @Query("idea_book_id") int ideaBookId,
            @Query("photo_id") int photoId
    );

    /**
     * target_lang picks the translation language; getArticle fetches the same article by id with
     * only a country.
     */
    @GET("article/translate/{id}")
    Call<Article> translateArticle(
            @Path("id") String articleId,
            @Query("country") String country,
            @Query("target_lang") String targetLanguage
    );

    @GET
    Call<JsonElement> getByUrl(
            @Url String url,
            @Header("access_token") String accessToken,
            @QueryMap Map<String, String> queryParams
    );

    @PUT("users/add-project-bookmark")
    Call<Void> addProjectBookmark(
            @Header("access_token") String accessToken,
            @Query("project_id") int projectId
    );

    @GET("upload/limits")
    Call<UploadResponse> getUploadLimits();

    /**
     * The trailing slash is kept as written, so the request goes to register/photo/ and not
     * register/photo.
     */
    @PUT("register/photo/")
    Call<RegisteredPhoto> registerPhoto(@Header("access_token") String accessToken, @Body CloudinaryPhotoData body);

    @POST("login")
    Call<UserAccount> login(@Body LoginBody login);

    /**
     * Returns matching places for a free-text term; getPlaceDetails then takes a chosen place id.
     */
    @GET("places")
    Call<SearchResults> searchPlaces(
            @Query("search_term") String searchTerm,
            @Query("country") String country,
            @Query("language") String language
    );

    /**
     * type is a boxed Integer, so null omits it from the query.
     */
    @GET("email/subscription-status")
    Call<NotificationPreference> getEmailSubscriptionStatus(
            @Header("access_token") String accessToken,
            @Query("type") Integer type
    );

    /**
     * Returns a page of plain strings for the given filter type.
     */
    @GET("filter/{type}")
    Call<PagedResult<String>> getFilteredItems(
            @Path("type") String type,
            @Query("page_no") int pageNo,
            @Query("entries_per_page") int entriesPerPage,
            @Query("country") String country,
            @Query("search_term") String searchTerm
    );

    @Multipart
    @POST("myProfile/newProfilePicture")
    Call<Photo> uploadProfilePicture(
            @Header("access_token") String accessToken,
            @Part MultipartBody.Part picture
    );

    /**
     * The place id is sent under the query name key.
     */
    @GET("placeDetails")
    Call<GeocodeResponse> getPlaceDetails(
            @Query("key") String placeId,
            @Query("country") String country,
            @Query("language") String language
    );

    @PUT("myProfile")
    Call<UserAccount> updateProfile(@Header("access_token") String accessToken, @Body GoogleReview review);

    @GET("professional/{id}")
    Call<Professional> getProfessional(
            @Path("id") String professionalId,
            @Query("language") String language,
            @Query("country") String country
    );

    /**
     * device travels in the query and the request data in the converter-serialized body.
     */
    @PUT("free-consultation/inquiry-request")
    Call<Void> createFreeConsultationRequest(
            @Header("access_token") String accessToken,
            @Query("device") String device,
            @Body FreeConsultationRequestBody requestBody
    );

    @GET("validate/email")
    Single<EmailVerification> validateEmailObservable(@Query("email") String email);

    /**
     * Every part in the list becomes its own section of one multipart body, and type is sent as a
     * query parameter.
     */
    @Multipart
    @POST("upload")
    Call<List<PhotoResponse>> uploadFiles(
            @Header("access_token") String accessToken,
            @Query("type") String type,
            @Part List<MultipartBody.Part> files
    );

    /**
     * The response is a JSON object whose keys become map keys, each value parsed as a
     * CountryDialCode.
     */
    @GET("dialingCodes")
    Call<Map<String, CountryDialCode>> getDialingCodes(
            @Header("access_token") String accessToken,
            @Query("language") String language
    );

    @GET("countries")
    Call<List<Country>> getCountries();

    /**
     * Reads the ideabook through a PUT so its parameters travel in an IdeaBookBody request body
     * instead of the query.
     */
    @PUT("users/my-ideabook")
    Call<IdeaBook> getMyIdeabook(
            @Header("access_token") String accessToken,
            @Body IdeaBookBody ideaBookParams
    );

    @PUT("users/remove-professional-bookmark")
    Call<Void> removeProfessionalBookmark(
            @Header("access_token") String accessToken,
            @Query("professional_id") int professionalId
    );

    /**
     * The whole page URL is passed as one query value, which Retrofit percent-encodes.
     */
    @GET("resource/")
    Call<WebResource> getWebResource(@Query("web_url") String url);

    @DELETE("ideabook/{id}")
    Call<Void> deleteIdeabook(
            @Header("access_token") String accessToken,
            @Path("id") int id
    );

    @GET("photos/{id}/project-photos")
    Call<List<Room>> getProjectPhotos(
            @Path("id") String projectId,
            @Query("country") String country,
            @Query("language") String language,
            @Query("entries_per_page") int entriesPerPage,
            @Query("page_no") int pageNo
    );

    /**
     * Same request as getCountryByIp, returned as a Single.
     */
    @GET("ipaddress/{ip}/country")
    Single<Country> getCountryByIpObservable(@Path("ip") String ip);

    /**
     * A raw RequestBody is passed through without the converter, so the caller sets its content
     * type and bytes.
     */
    @PUT("free-consultation/update-request-remark")
    Call<Void> updateFreeConsultationRemark(
            @Header("access_token") String accessToken,
            @Query("inquiry_request_id") int inquiryRequestId,
            @Body RequestBody remarkBody
    );

    /**
     * The argument named country fills the locale query parameter.
     */
    @GET("all/completeSuggestion")
    Call<SearchGroups> getCompleteSuggestion(
            @Query("locale") String country,
            @Query("suggest_term") String searchTerm
    );

    /**
     * Both values are boxed Integers, so either can be left out by passing null.
     */
    @POST("email/subscribe")
    Call<Void> subscribeEmail(
            @Header("access_token") String accessToken,
            @Query("type") Integer type,
            @Query("interval") Integer interval
    );

    /**
     * getFreeConsultationProjectCategories has the same shape on the projects path; both return
     * plain integer category ids.
     */
    @GET("free-consultation/professionals/professional-categories")
    Call<List<Integer>> getFreeConsultationProfessionalCategories(@Query("free_consultation_id") int freeConsultationId);

    /**
     * Boxed Boolean and Double parameters are omitted when null, as are the strings, so only the
     * given filters reach the server.
     */
    @GET("professionals/listing")
    Call<PagedResult<Professional>> getProfessionalListing(
            @Query("country") String country,
            @Query("language") String language,
            @Query("entries_per_page") int entriesPerPage,
            @Query("page_no") int pageNo,
            @Query("b2b") Boolean isB2B,
            @Query("company_category_id") String categoryId,
            @Query("search_term") String searchTerm,
            @Query("search_in_country") String searchInCountry,
            @Query("location") String location,
            @Query("latitude") Double latitude,
            @Query("longitude") Double longitude,
            @Query("sample_photos") Boolean samplePhotos,
            @Query("page_seed") String pageSeed
    );

    @POST("translation/translate")
    Call<Translation> translateText(@Body Translation2 translation);

    @GET("categories/{type}")
    Call<List<Category>> getCategories(
            @Path("type") String type,
            @Query("language") String language,
            @Query("country") String country
    );

    /**
     * Same path as searchPhotos, but any set of filters can be passed through the map instead of
     * fixed named parameters.
     */
    @GET("photo/listing")
    Call<PagedResult<Room>> getPhotoListing(@QueryMap HashMap<String, String> map);

    /**
     * Like getConversationMessages, but the thread is addressed by the other participant's id
     * rather than a conversation id.
     */
    @GET("users/conversation/user/{receiver_id}/messages")
    Call<Conversation> getUserConversationMessages(
            @Path("receiver_id") String receiverId,
            @Header("access_token") String accessToken,
            @Query("country") String country,
            @Query("entries_per_page") int entriesPerPage,
            @Query("page_no") int pageNo
    );

    @POST("authenticate-with-google")
    Call<UserAccount> authenticateWithGoogle(@Body GoogleLoginBody body);

    @GET("myProfile")
    Call<UserAccount> getMyProfile(@Header("access_token") String accessToken);

    @DELETE("ideabook/{id}/photo/{pid}")
    Call<Void> removeIdeabookPhoto(
            @Header("access_token") String accessToken,
            @Path("id") int ideaBookId,
            @Path("pid") int photoId
    );

    /**
     * Returns the stored Message; sendMultipleMessages posts several at once and returns a list.
     */
    @PUT("users/conversation/message")
    Call<Message> sendMessage(@Header("access_token") String accessToken, @Body MessageRequest body);

    @GET("photo/listing")
    Call<PagedResult<Room>> searchPhotos(
            @Query("country") String country,
            @Query("entries_per_page") int entriesPerPage,
            @Query("page_no") int pageNo,
            @Query("search_term") String searchTerm,
            @Query("language") String language,
            @Query("space_category_id") String spaceCategoryId,
            @Query("style_id") String styleId,
            @Query("project_id") String projectId,
            @Query("order_by") String orderBy,
            @Query("page_seed") String pageSeed,
            @Query("search_in_country") String searchInCountry,
            @Query("location") String location,
            @Query("latitude") Double latitude,
            @Query("longitude") Double longitude
    );

    @GET("article/{id}")
    Call<Article> getArticle(
            @Path("id") String articleId,
            @Query("country") String country
    );

    @GET("free-consultation/projects/professional-categories")
    Call<List<Integer>> getFreeConsultationProjectCategories(@Query("free_consultation_id") int freeConsultationId);

    @POST("conversation/multipleMessages")
    Call<List<Message>> sendMultipleMessages(
            @Header("access_token") String accessToken,
            @Body NewMessageBody messageParams
    );

    /**
     * The inquiry comes back as an untyped JsonElement that the caller must parse.
     */
    @GET("free-consultation/inquiry-request/{inquiry_request_id}")
    Call<JsonElement> getFreeConsultationInquiry(
            @Header("access_token") String accessToken,
            @Path("inquiry_request_id") int inquiryRequestId
    );

    @PUT("users/add-professional-bookmark")
    Call<Void> addProfessionalBookmark(
            @Header("access_token") String accessToken,
            @Query("professional_id") int professionalId
    );

    @GET("cloudinary/signature")
    Call<CloudinaryUploadParams> getCloudinarySignatureForInquiry(
            @Header("access_token") String accessToken,
            @Query("inquiry_id") String inquiryId
    );

    /**
     * Removal uses PUT with the same ArticleCountry body shape as addIdeabookArticle.
     */
    @PUT("users/remove-ideabook-article")
    Call<Void> removeIdeabookArticle(
            @Header("access_token") String accessToken,
            @Body ArticleCountry articleCountry
    );
}
