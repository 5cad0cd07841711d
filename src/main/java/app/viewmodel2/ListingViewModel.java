/*
 * Wraps a search repository so views can request attribute recommendations and place details by
 * key, with the repository's errors forwarded into errors.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.base.BaseViewModel;
import app.viewmodel.SearchViewModel;
import com.online.homify.model.Attribute;
import com.online.homify.model.PlaceDetails;

public class ListingViewModel extends BaseViewModel {

    public SearchViewModel repository;
    private LiveData<List<Attribute>> recommendations;
    private MutableLiveData<PlaceDetails> categories;

    public ListingViewModel(SearchViewModel search) {
        repository = search;
        errors.addSource(repository.getErrorLiveData(), errors::setValue);
    }

    public LiveData<List<Attribute>> loadRecommendations(String key) {
        // Each call replaces the kept reference with the LiveData the repository returns for this
        // key, so only the latest request is held.
        recommendations = repository.search(key);
        return recommendations;
    }

    public LiveData<PlaceDetails> loadCategories(String key) {
        categories = repository.loadByKey(key);
        return categories;
    }
}
