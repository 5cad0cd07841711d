/*
 * Loads rooms for photo screens: one room by id into photo, or a page of a user's rooms into
 * photos. Each load starts a REST call and returns its LiveData at once. Results arrive later
 * through postValue, and failures go to postError. The context field supplies the stored user and
 * the device info. It can only be set from outside, because no constructor takes it, and it must
 * be set before loading.
 */
package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.ErrorHandler;
import app.network.ApiResponse;
import app.util.SharedPreferenceHelper;
import com.online.homify.api.HomifyApi;
import com.online.homify.api.HomifyException;
import com.online.homify.api.RestCallback;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.Room;
import com.online.homify.model.User;

import java.util.List;

public class PhotoViewModel extends ErrorHandler {

    private MutableLiveData<List<Room>> photos = new MutableLiveData<>();
    private MutableLiveData<Room> photo = new MutableLiveData<>();
    public Context context;


    public LiveData<Room> loadPhoto(int id) {
        User user = SharedPreferenceHelper.getInstance().getUser(context);

        String userId = user != null ? user.getId() : null;
        // userId is null when no user is stored, so the request then goes out without one.
        HomifyApi.INSTANCE.fetchItem(userId, getLanguage(), getDeviceInfo(context),
                id, new RestCallback<Room>() {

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


    public MutableLiveData<List<Room>> loadPhotos(final String userId,
                                      int page,
                                      int size) {
        HomifyApi.INSTANCE.fetchItemList(userId, page, size,
                getDeviceInfo(context), getLanguage(), new RestCallback<List<Room>>() {

                    @Override
                    protected void onError2(HomifyException response) {
                        super.onError2(response);
                        postError(response);
                    }

                    @Override
                    public void onSuccess2(retrofit2.Call<List<Room>> call, ApiResponse<List<Room>> response) {
                        // Each successful call replaces the whole list with the page just loaded.
                        photos.postValue(response.getBody());
                    }
                });

        return photos;
    }


    /**
     * Delegates to HomifyApp and changes neither LiveData field.
     */
    public void clearCache(){
        HomifyApp.clearInquiries();
    }

    public MutableLiveData<Room> getPhoto() {
        return photo;
    }

    public MutableLiveData<List<Room>> getPhotos() {
        return photos;
    }
}
