/*
 * Loads the room categories for the current country and language and returns them as LiveData. The
 * country code comes from the stored country-language pair and falls back to the stored country
 * string. The fetched list is saved to shared preferences before it is emitted, and failures go to
 * postError from ErrorHandler. The public context field must be set before getItems runs.
 */
package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.online.homify.api.HomifyApi;
import com.online.homify.api.HomifyException;
import com.online.homify.api.RestCallback;
import com.online.homify.model.Category;
import com.online.homify.model.Country;

import app.base.ErrorHandler;
import app.util.SharedPreferenceHelper;

import java.util.List;

public class ItemListViewModel extends ErrorHandler {

    public Context context;

    public LiveData<List<Category>> getItems() {
        // A fresh LiveData on each call; it stays empty on failure, because onError2 reports only
        // through postError.
        MutableLiveData<List<Category>> itemLiveData = new MutableLiveData<>();
        Country country = SharedPreferenceHelper.getInstance().getCountryLanguage(context);
        String countryName;
        if (country != null) {
            countryName = country.getCode();
        } else {
            countryName = SharedPreferenceHelper.getInstance().getCountry(context);
        }
        HomifyApi.INSTANCE.fetchRooms(countryName, getLanguage(), new RestCallback<List<Category>>() {

            @Override
            protected void onError2(HomifyException exception) {
                super.onError2(exception);
                postError(exception);
            }

            @Override
            public void onSuccess2(retrofit2.Call<List<Category>> call, app.network.ApiResponse<List<Category>> response) {
                // The list is saved to preferences first, so a later read of the room filter
                // matches what observers receive.
                SharedPreferenceHelper.getInstance().setRoomFilterList(context, response.body());
                itemLiveData.setValue(response.body());
            }
        });
        return itemLiveData;
    }
}
