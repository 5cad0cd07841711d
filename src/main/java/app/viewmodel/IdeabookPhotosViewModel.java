package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.v_2;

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

/**
 * Loads one page of professionals for the search filters stored app-wide.
 */
public class IdeabookPhotosViewModel extends ErrorHandler {

    private v_2<List<Professional>> photos = new v_2<>();
    public Context context;


    public v_2<List<Professional>> loadPhotos(int page,
                                              int size,
                                              final String userId) {
        // Uses the stored search country together with the static category, location and service
        // filters.
        String country = SharedPreferenceHelper.getInstance().getSearchCountry(context);
        HomifyApi.INSTANCE.searchPhotos(page, size, getDeviceInfo(context),
                getLanguage(), userId, country, HomifyApp.getSearchCategory(),
                HomifyApp.getSearchLocation(), HomifyApp.getSearchService(), new RestCallback<PagedResult<Professional>>() {
                    @Override
                    protected void onError2(HomifyException response) {
                        super.onError2(response);
                        postError(response);
                    }

                    @Override
                    public void onSuccess2(retrofit2.Call<PagedResult<Professional>> call, ApiResponse<PagedResult<Professional>> response) {
                        // A null body throws; each page replaces the last one instead of being
                        // appended.
                        photos.p(response.getBody().getResult());
                    }
                });

        return photos;
    }

    public v_2<List<Professional>> getPhotos() {
        return photos;
    }


    public IdeabookPhotosViewModel(Context context) {
        this.context = context;
    }
}
