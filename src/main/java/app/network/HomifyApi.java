/*
 * Declares the Retrofit calls that read, translate and write DIY projects and questions, like or
 * unlike them and their comments, and upload photos. Each method returns an unstarted Call, so the
 * caller chooses between execute and enqueue and can cancel it. The three cloudinary-signature
 * calls return CloudinaryUploadParams for a project comment, an answer or a question.
 */
package app.network;

import com.google.gson.JsonElement;
import com.online.homify.model.CloudinaryUploadParams;
import com.online.homify.model.DIYQuestionEditRequestBody;
import com.online.homify.model.DIYQuestionRequestBody;
import com.online.homify.model.DiyComment;
import com.online.homify.model.DiyCommentAuthor;
import com.online.homify.model.DiyCommentRequest;
import com.online.homify.model.DiyPhotoResponse;
import com.online.homify.model.DiyProject;
import com.online.homify.model.DiyQuestion;
import com.online.homify.model.UploadResponse;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import okhttp3.MultipartBody;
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

/**
 * The DIY API: projects and questions with their comments, answers and likes. Paths are relative
 * to the DIY base URL and laid out like ApiUrls; the user's token travels in the access_token
 * header.
 */
public interface HomifyApi {

    /**
     * Sent without the access_token header, as are the two translate calls.
     */
    @GET("upload/limits")
    Call<UploadResponse> getUploadLimits();

    /**
     * The id is a boxed Integer; Retrofit rejects a null path value with an exception, while a
     * null accessToken simply leaves the header out.
     */
    @GET("projects/{id}")
    Call<DiyProject> getProject(@Path("id") Integer id, @Header("access_token") String accessToken);

    /**
     * The language goes in the query string; id 5 and "de" request
     * projects/5/translate?language=de.
     */
    @GET("projects/{id}/translate")
    Call<DiyProject> translateProject(@Path("id") int id, @Query("language") String language);

    /**
     * Here the project id is a String, not the Integer of getProject; Retrofit URL-encodes it into
     * the path.
     */
    @POST("projects/{id}/comments")
    Call<DiyComment> postProjectComment(
            @Header("access_token") String accessToken,
            @Path("id") String projectId,
            @Body DiyCommentRequest comment);

    /**
     * Same path as deleteProjectLikes; only the HTTP method decides between adding and removing
     * the like.
     */
    @POST("projects/{id}/userlikes")
    Call<DiyCommentAuthor> likeProject(@Header("access_token") String accessToken, @Path("id") String projectId);

    @DELETE("projects/{id}/userlikes")
    Call<DiyCommentAuthor> deleteProjectLikes(@Header("access_token") String accessToken, @Path("id") String projectId);

    /**
     * Same path as deleteProjectCommentLike; POST adds the like and DELETE removes it.
     */
    @POST("projects/{id}/comments/{commentId}/userlikes")
    Call<DiyCommentAuthor> likeProjectComment(
            @Header("access_token") String accessToken,
            @Path("id") String projectId,
            @Path("commentId") String commentId);

    @DELETE("projects/{id}/comments/{commentId}/userlikes")
    Call<DiyCommentAuthor> deleteProjectCommentLike(
            @Header("access_token") String accessToken,
            @Path("id") String projectId,
            @Path("commentId") String commentId);

    /**
     * Same shape as getProject, but for a question.
     */
    @GET("questions/{id}")
    Call<DiyQuestion> getQuestion(@Path("id") Integer id, @Header("access_token") String accessToken);

    @GET("questions/{id}/translate")
    Call<DiyQuestion> translateQuestion(@Path("id") int id, @Query("language") String language);

    @POST("questions")
    Call<DiyQuestion> postQuestion(@Header("access_token") String accessToken, @Body DIYQuestionRequestBody question);

    /**
     * Typed Call<Unit>, so callers use only whether the update succeeded, not a body.
     */
    @PUT("questions/{id}")
    Call<Unit> updateQuestion(
            @Header("access_token") String accessToken,
            @Path("id") String questionId,
            @Body DIYQuestionEditRequestBody question);

    /**
     * Answers use the same DiyCommentRequest body and DiyComment result as project comments.
     */
    @POST("questions/{id}/answers")
    Call<DiyComment> postQuestionAnswer(
            @Header("access_token") String accessToken,
            @Path("id") String questionId,
            @Body DiyCommentRequest answer);

    /**
     * Multipart POST: each MultipartBody.Part in files is sent as one part, and type goes in the
     * query string.
     */
    @Multipart
    @POST("upload")
    Call<List<DiyPhotoResponse>> uploadFiles(
            @Header("access_token") String accessToken,
            @Query("type") String type,
            @Part List<MultipartBody.Part> files);

    @GET
    Call<JsonElement> fetchUrl(
            @Url String url,
            @Header("access_token") String accessToken,
            @QueryMap Map<String, String> queryParams);

    /**
     * Signed upload parameters for a comment on a project.
     */
    @GET("projects/{id}/comments/cloudinary-signature")
    Call<CloudinaryUploadParams> getCloudinaryCommentSignature(
            @Header("access_token") String accessToken,
            @Path("id") String projectId);

    /**
     * Signed upload parameters for an answer to a question.
     */
    @GET("questions/{id}/answers/cloudinary-signature")
    Call<CloudinaryUploadParams> getCloudinaryAnswerSignature(
            @Header("access_token") String accessToken,
            @Path("id") String questionId);

    /**
     * Signed upload parameters for the question itself.
     */
    @GET("questions/{id}/cloudinary-signature")
    Call<CloudinaryUploadParams> getCloudinaryQuestionSignature(
            @Header("access_token") String accessToken,
            @Path("id") String questionId);
}
