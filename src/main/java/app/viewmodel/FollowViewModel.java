/*
 * Tracks whether the user follows an owner, as a Boolean LiveData fed by two REST calls.
 * fetchStatus reads the current notification interval from the server, and updateFollowStatus
 * sends a new one. Both callbacks write the same status field, so observers of getStatus see
 * whichever answer arrives last. Both calls take their auth token from the context field, so it
 * must be set before either is called, through the constructor or FollowContextInjector. Failures
 * go to the inherited error handling through postError.
 */
package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.analytics.AnalyticsFacade;
import app.base.ErrorHandler;
import app.network.ApiResponse;
import app.util.SharedPreferenceHelper;
import com.online.homify.api.HomifyApi;
import com.online.homify.api.HomifyException;
import com.online.homify.api.RestCallback;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.NotificationPreference;
import com.online.homify.model.UserAccount;

public class FollowViewModel extends ErrorHandler {

    /**
     * True means followed and false means unfollowed; it stays unset until a call succeeds with
     * code 1 or 2.
     */
    private MutableLiveData<Boolean> status = new MutableLiveData<>();
    public Context context;

    public FollowViewModel() {
    }

    /**
     * Sends newStatus for itemId; a code other than 1 or 2 is still sent, but on success it leaves
     * status unchanged. The returned LiveData is a new empty one, so the result has to be read
     * through getStatus.
     */
    public LiveData<Void> updateFollowStatus(int itemId, final int newStatus, final boolean isTrackAuthorFollowed) {
        HomifyApi.INSTANCE.markAsRead(getAuthToken(context), itemId, newStatus,
                new RestCallback<Void>() {

                    @Override
                    protected void onError2(HomifyException response) {
                        super.onError2(response);
                        postError(response);
                    }

                    @Override
                    public void onSuccess2(retrofit2.Call<Void> call, ApiResponse<Void> response) {
                        // Status 1 means followed, status 2 means unfollowed
                        if (newStatus == 1) {
                            // The analytics event fires only when the caller asks for it and a
                            // user is stored in preferences.
                            if (isTrackAuthorFollowed) {
                                UserAccount user = SharedPreferenceHelper.getInstance().getUser(HomifyApp.appContext());
                                if (user != null)
                                    AnalyticsFacade.INSTANCE.trackAuthorFollowed(user);
                            }
                            status.setValue(true);
                        } else if (newStatus == 2) {
                            status.setValue(false);
                        }
                    }
                });
        return new MutableLiveData<>();
    }

    public FollowViewModel(Context context) {
        this.context = context;
    }


    public MutableLiveData<Boolean> getStatus() {
        return status;
    }



    public void fetchStatus(int ownerId) {
        HomifyApi.INSTANCE.fetchPageOf(getAuthToken(context), ownerId, new RestCallback<NotificationPreference>() {
            @Override
            protected void onError2(HomifyException response) {
                super.onError2(response);
                postError(response);
            }

            @Override
            public void onSuccess2(retrofit2.Call<NotificationPreference> call, ApiResponse<NotificationPreference> response) {
                // Interval id 1 maps to followed and 2 to unfollowed; any other id leaves status
                // as it was.
                if (response.getBody().getNotificationIntervalId() == 1) {
                    status.setValue(true);
                } else if (response.getBody().getNotificationIntervalId() == 2) {
                    status.setValue(false);
                }
            }
        });
    }
}
