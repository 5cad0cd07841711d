/*
 * Drives ideabook screens: saving photos into ideabooks, deleting ideabooks, removing photos from
 * them and loading a single photo. Each method fires one REST call and reports back through
 * LiveData fields. ideabookResult covers saves and photo removals, ideabookList the list shown,
 * status the delete progress and photo a loaded room. Every successful change also flags saved
 * ideabooks as changed in preferences. All calls read tokens or stored values through the context
 * field, which must first be set by the constructor or IdeabookContextInjector; failures are
 * passed to postError.
 */
package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.analytics.AnalyticsFacade;
import app.base.ErrorHandler;
import app.callback.DeleteCallback;
import app.network.ApiResponse;
import app.util.SharedPreferenceHelper;
import com.online.homify.api.HomifyApi;
import com.online.homify.api.HomifyException;
import com.online.homify.api.RestCallback;
import com.online.homify.app.HomifyApp;
import com.online.homify.app.HomifyAppExtensionsKt;
import com.online.homify.model.IdeaBook;
import com.online.homify.model.IdeaBookBody;
import com.online.homify.model.NetworkState;
import com.online.homify.model.Room;
import com.online.homify.model.User;

import java.util.List;
import logging.AppLogger;

public class IdeabookViewModel extends ErrorHandler {

    /**
     * Set after a save to the ideabook the server returns, or after a photo removal to an IdeaBook
     * built from the two ids.
     */
    public MutableLiveData<IdeaBook> ideabookResult = new MutableLiveData<>();
    /**
     * Nothing in this class fills it; deleteIdeabook only removes the deleted entry from its
     * current value.
     */
    public MutableLiveData<List<IdeaBook>> ideabookList = new MutableLiveData<>();
    private MutableLiveData<Room> photo = new MutableLiveData<>();
    /**
     * Carries running, success or failed for the two delete methods.
     */
    private MutableLiveData<NetworkState> status = new MutableLiveData<>();
    public Context context;

    public IdeabookViewModel() {

    }

    public LiveData<IdeaBook> getSavedIdeabook() {
        return ideabookResult;
    }

    /**
     * A null body sends nothing. The returned LiveData is a new empty one; the saved ideabook
     * arrives in ideabookResult, which is read through getSavedIdeabook.
     */
    public LiveData<Void> saveIdeabook(final IdeaBookBody body) {
        if (body != null) {
            HomifyApi.INSTANCE.fetchRecommendations(getAuthToken(context), body,
                    new RestCallback<IdeaBook>() {

                        @Override
                        protected void onError2(HomifyException response) {
                            super.onError2(response);
                            postError(response);
                            // The event fires only for bodies that carry a photo; its second
                            // argument is true when the body has an id.
                            if (body.getPhotoId() != null) {
                                AnalyticsFacade.INSTANCE.trackPhotoFavorite(String.valueOf(body.getPhotoId()), body.getId() != null);
                            }
                        }

                        @Override
                        public void onSuccess2(retrofit2.Call<IdeaBook> call, ApiResponse<IdeaBook> response) {
                            // A success without a body still marks ideabooks as changed and sets
                            // ideabookResult to null.
                            if (response.getBody() != null) {
                                AppLogger.tag(logTag).debug("onResponse: saving ideabook");
                                // The shared counter grows only when the server returns an
                                // ideabook.
                                HomifyApp.pendingCount++;
                                if (body.getPhotoId() != null) {
                                    Context appContext = context.getApplicationContext();
                                    // The counter reload runs only when the application object is
                                    // a HomifyApp, which the cast needs.
                                    if (appContext instanceof HomifyApp) {
                                        HomifyAppExtensionsKt.loadThirdCounter((HomifyApp)appContext);
                                    }
                                    AnalyticsFacade.INSTANCE.trackPhotoHide(String.valueOf(body.getPhotoId()), body.getId() != null);
                                }
                            }
                            SharedPreferenceHelper.getInstance().setSavedIdeabooksChanged(context);
                            // setValue, unlike postValue, must run on the main thread, and it
                            // updates observers before it returns.
                            ideabookResult.setValue(response.getBody());
                        }
                    });

        }
        return new MutableLiveData<>();
    }

    /**
     * Marks status as running at once, then as success or failed when the call ends.
     */
    public void deleteIdeabook(final int ideabookId) {
        status.postValue(NetworkState.running());
        HomifyApi.INSTANCE.setFavorite(getAuthToken(context), ideabookId,
                new RestCallback<Void>() {

                    @Override
                    protected void onError2(HomifyException response) {
                        super.onError2(response);
                        status.postValue(NetworkState.failed(response));
                        postError(response);
                        // A 404 is still reported as a failure through status and postError; it is
                        // additionally logged as a warning.
                        if (response.getHttpCode() == 404) {
                            AppLogger.tag(logTag)
                                    .warn(new Throwable("The ideabook you are trying to delete is already deleted",
                                            response));
                        }
                    }

                    @Override
                    public void onSuccess2(retrofit2.Call<Void> call, ApiResponse<Void> response) {
                        status.postValue(NetworkState.success());
                        SharedPreferenceHelper.getInstance().setSavedIdeabooksChanged(context);

                        // Removes the deleted book from the current list in place and posts that
                        // same list. For ids [3, 7, 9], deleting 7 leaves [3, 9].
                        if (ideabookList.getValue() != null) {
                            for (IdeaBook ideaBook : ideabookList.getValue()) {
                                if (ideaBook.getIdeaBookId() == ideabookId) {

                                    List<IdeaBook> books = ideabookList.getValue();
                                    books.remove(ideaBook);
                                    ideabookList.postValue(books);

                                    // Stops the for-each right after the removal, since iterating
                                    // on after removing from the list can throw
                                    // ConcurrentModificationException.
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Sends the same request and updates status the same way as deleteIdeabook. It leaves
     * ideabookList alone and reports success only to the callback, passing the deleted id. The
     * callback is not called on failure.
     */
    public void deleteIdeabookWithCallback(final int ideabookId, final DeleteCallback callback) {
        status.postValue(NetworkState.running());

        HomifyApi.INSTANCE.setFavorite(getAuthToken(context), ideabookId,
                new RestCallback<Void>() {

                    @Override
                    protected void onError2(HomifyException response) {
                        super.onError2(response);
                        status.postValue(NetworkState.failed(response));
                        postError(response);
                        if (response.getHttpCode() == 404) {
                            AppLogger.tag(logTag)
                                    .warn(new Throwable("The ideabook you are trying to delete is already deleted",
                                            response));
                        }
                    }

                    @Override
                    public void onSuccess2(retrofit2.Call<Void> call, ApiResponse<Void> response) {
                        status.postValue(NetworkState.success());
                        SharedPreferenceHelper.getInstance().setSavedIdeabooksChanged(context);
                        callback.onDeleted(ideabookId);
                    }
                });
    }

    /**
     * Removes photoId from ideabookId using the inherited auth token. On success ideabookResult
     * receives an IdeaBook built from just the two ids, not a copy from the server.
     */
    public void removePhotoFromIdeabook(final int ideabookId, final int photoId) {
        HomifyApi.INSTANCE.updateStatus(getAuthToken(context), ideabookId, photoId,
                new RestCallback<Void>() {

                    @Override
                    protected void onError2(HomifyException response) {
                        super.onError2(response);
                        postError(response);
                        if (response.getHttpCode() == 404) {
                            AppLogger.tag(logTag)
                                    .warn(new Throwable("The photo you are trying to delete " +
                                            "from that ideabook is already deleted.", response));
                        }
                    }

                    @Override
                    public void onSuccess2(retrofit2.Call<Void> call, ApiResponse<Void> response) {
                        ideabookResult.postValue(new IdeaBook(ideabookId, photoId));
                        SharedPreferenceHelper.getInstance().setSavedIdeabooksChanged(context);
                    }
                });
    }

    /**
     * Has the same outcome as removePhotoFromIdeabook through a different endpoint, with the token
     * read straight from the stored JWT.
     */
    public void removePhoto(final int ideabookId, final int photoId) {
        String jwt = SharedPreferenceHelper.getInstance().getJwt(context);
        // An empty stored JWT is sent as null rather than as an empty token.
        String token = jwt.isEmpty() ? null : jwt;

        HomifyApi.INSTANCE.setRating(token, ideabookId, photoId,
                new RestCallback<Void>() {

                    @Override
                    protected void onError2(HomifyException response) {
                        super.onError2(response);
                        postError(response);
                        if (response.getHttpCode() == 404) {
                            AppLogger.tag(logTag)
                                    .warn(new Throwable("The photo you are trying to " +
                                            "delete from that ideabook is already deleted.", response));
                        }
                    }

                    @Override
                    public void onSuccess2(retrofit2.Call<Void> call, ApiResponse<Void> response) {
                        ideabookResult.postValue(new IdeaBook(ideabookId, photoId));
                        SharedPreferenceHelper.getInstance().setSavedIdeabooksChanged(context);
                    }
                });
    }

    /**
     * Loads one room by id; userId is null when no user is stored. The same photo LiveData is
     * returned on every call, so repeated loads update one stream.
     */
    public LiveData<Room> loadPhoto(int id) {

        User user = SharedPreferenceHelper.getInstance().getUser(context);

        String userId = user != null ? user.getId() : null;
        HomifyApi.INSTANCE.fetchItem(userId, getLanguage(),
                SharedPreferenceHelper.getInstance().getCountry(context),
                id,
                new RestCallback<Room>() {

                    @Override
                    protected void onError2(HomifyException response) {
                        super.onError2(response);
                        postError(response);
                    }

                    @Override
                    public void onSuccess2(retrofit2.Call<Room> call, ApiResponse<Room> response) {
                        photo.postValue(response.getBody());
                        // Also hands the loaded room to HomifyApp as the selected one.
                        HomifyApp.setSelectedInquiry(response.getBody());
                    }
                });

        return photo;
    }

    public MutableLiveData<Room> getPhoto() {
        return photo;
    }


    public IdeabookViewModel(Context context) {
        this.context = context;
    }

    /**
     * Tag shared by all log lines of this class.
     */
    public static final String logTag = "s";


    public MutableLiveData<List<IdeaBook>> getIdeabooks() {
        return ideabookList;
    }

    public MutableLiveData<NetworkState> getStatus() {
        return status;
    }
}
