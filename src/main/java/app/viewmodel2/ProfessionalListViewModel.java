/*
 * Manages a paged professional search: searchProfessionals merges paging and location defaults
 * into the filters and asks the repository, whose LiveData carries the results. A local list of
 * rooms, the page number and a more-available flag are kept here for the caller and are not
 * touched by the search itself; refresh and setLoading act on repository state.
 */
package app.viewmodel2;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.online.homify.app.HomifyApp;
import com.online.homify.model.Room;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.BaseViewModel;
import app.viewmodel.ProfessionalsViewModel;

public class ProfessionalListViewModel extends BaseViewModel {
    private ProfessionalsViewModel repository;
    private ArrayList<Room> professionals;

    private boolean moreAvailable = true;
    private int page;


    public ProfessionalListViewModel(Context context) {
        professionals = new ArrayList<>();
        repository = new ProfessionalsViewModel(context);
        errors.addSource(repository.getErrorLiveData(), error -> forwardValue(error));
        page = 0;
    }

    public LiveData<List<Room>> searchProfessionals(HashMap<String, String> filters, int page, String defaultCountry,
                                                    String location, Double latitude, Double longitude) {
        HashMap<String, String> params = new HashMap<>();
        // Every request asks for 21 entries; page_no and page_seed come from the page argument,
        // not the page field.
        params.put("entries_per_page", String.valueOf(21));
        params.put("page_no", String.valueOf(page));
        params.put("page_seed", HomifyApp.getFreshPageSeed(page));
        // The caller's filters map is filled in place: a missing or empty country or location
        // takes the default passed in.
        if (TextUtils.isEmpty(filters.get("search_in_country"))) {
            filters.put("search_in_country", defaultCountry);
        }
        if (TextUtils.isEmpty(filters.get("location"))) {
            filters.put("location", location);
        }
        String currentLatitude = filters.get("latitude");
        // A latitude is replaced when missing, empty, or parsing to zero and a value is supplied,
        // e.g. "0.0" with 52.5 becomes "52.5"; a non-numeric string makes Double.valueOf throw
        // NumberFormatException.
        if ((currentLatitude == null || currentLatitude.isEmpty() || Double.valueOf(currentLatitude) == 0) && latitude != null) {
            filters.put("latitude", String.valueOf(latitude));
        }
        String currentLongitude = filters.get("longitude");
        if ((currentLongitude == null || currentLongitude.isEmpty() || Double.valueOf(currentLongitude) == 0) && longitude != null) {
            filters.put("longitude", String.valueOf(longitude));
        }
        // Filters go in last, so a filter key equal to a paging key overrides it.
        params.putAll(filters);
        return repository.filterProfessionals(params);
    }

    private void forwardValue(Object value) {
        errors.setValue(value);
    }

    public ArrayList<Room> resetProfessionals() {
        professionals = new ArrayList<>();
        return professionals;
    }

    public void setMoreAvailable(boolean moreAvailable) {
        this.moreAvailable = moreAvailable;
    }

    public boolean getMoreAvailable() {
        return moreAvailable;
    }

    public void setLoading(boolean loading) {
        repository.setHasResults(loading);
    }

    public LiveData<List<Room>> getProfessionalsLiveData() {
        return repository.getProfessionals();
    }

    public ArrayList<Room> getProfessionals() {
        return professionals;
    }

    public Boolean isRefreshing() {
        // No value yet counts as refreshing.
        return repository.getHasResults().getValue() == null ? true : repository.getHasResults().getValue();
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void refresh() {
        repository.clearProfessionals();
    }
}
