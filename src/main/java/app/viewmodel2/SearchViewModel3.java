/*
 * Thin search layer over a photo repository: it holds the current query and category, loads result
 * pages of 21 rooms for the query, and merges repository errors into the shared error stream.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import app.viewmodel.PhotoViewModel;

import com.online.homify.model.Room;

import java.util.List;

public class SearchViewModel3 extends BaseViewModel<Object> {

    private PhotoViewModel searchRepository;
    private String category;
    private String query;

    public SearchViewModel3(PhotoViewModel searchRepository) {
        this.searchRepository = searchRepository;
        errors.addSource(searchRepository.getErrorLiveData(), errors::setValue);
    }

    public void reload() {
        searchRepository.clearCache();
    }

    public String getCategory() {
        // Never returns null; an unset category reads as an empty string.
        return category == null ? "" : category;
    }

    public MutableLiveData<List<Room>> getResults() {
        return this.searchRepository.getPhotos();
    }

    public LiveData<List<Room>> loadResults(int page) {
        // Uses whatever query was last set, null if setQuery was never called; the page size is
        // fixed at 21.
        return this.searchRepository.loadPhotos(query, 21, page);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
