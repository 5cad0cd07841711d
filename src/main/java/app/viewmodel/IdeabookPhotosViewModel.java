/*
 * Loads a page of professionals for an ideabook screen into one LiveData. loadPhotos starts the
 * search and returns the photos field at once. The list arrives later through postValue, so
 * observers of the returned object or of getPhotos see it only when the call succeeds; failures go
 * to postError instead. The context, set in the constructor, supplies the device info and the
 * stored search country.
 */
package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.base.ErrorHandler;
import app.network.ApiResponse;
import app.util.SharedPreferenceHelper;
import com.online.homify.api.HomifyApi;
import com.online.homify.api.HomifyException;
import com.online.homify.api.RestCallback;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.PagedResult;
import com.online.homify.model.Professional;

import java.util.List;

public class IdeabookPhotosViewModel extends ErrorHandler {

    /**
     * Holds only the latest page; each successful load replaces the previous list rather than
     * appending to it.
     */
    private MutableLiveData<List<Professional>> photos = new MutableLiveData<>();
    public Context context;


    public MutableLiveData<List<Professional>> loadPhotos(int page,
                                              int size,
                                              final String userId) {
        // Uses the stored search country together with the app-wide page seed and last known
        // coordinates.
        String country = SharedPreferenceHelper.getInstance().getSearchCountry(context);
        HomifyApi.INSTANCE.searchNearby(page, size, getDeviceInfo(context),
                getLanguage(), userId, country, HomifyApp.getPageSeed(),
                HomifyApp.getLatitude(), HomifyApp.getLongitude(), new RestCallback<PagedResult<Professional>>() {
                    @Override
                    protected void onError2(HomifyException response) {
                        super.onError2(response);
                        postError(response);
                    }

                    @Override
                    public void onSuccess2(retrofit2.Call<PagedResult<Professional>> call, ApiResponse<PagedResult<Professional>> response) {
                        // postValue may be called off the main thread; the value is then
                        // dispatched to observers on the main thread.
                        photos.postValue(response.getBody().getResult());
                    }
                });

        return photos;
    }

    public MutableLiveData<List<Professional>> getPhotos() {
        return photos;
    }


    public IdeabookPhotosViewModel(Context context) {
        this.context = context;
    }
}
