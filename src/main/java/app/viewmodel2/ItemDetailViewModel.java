/*
 * Supplies rooms for a list and detail screen from two repositories: ProfessionalsViewModel for
 * paged or searched lists and PhotoViewModel for the selected room. loadItems picks a page and
 * either searches or fetches, and getDisplayItems picks a list by listType and search state. The
 * selected room lives in detailRepository's photo LiveData. Errors from both repositories are
 * reposted into errors.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;

import app.base.BaseViewModel;
import app.util.SharedPreferenceHelper;
import app.viewmodel.PhotoViewModel;
import app.viewmodel.ProfessionalsViewModel;

import com.online.homify.app.HomifyApp;
import com.online.homify.model.Room;

import java.util.ArrayList;
import java.util.List;

import logging.AppLogger;

public class ItemDetailViewModel extends BaseViewModel {
    private ProfessionalsViewModel repository;
    private PhotoViewModel detailRepository;

    private List<Room> items;
    public int listType;
    private final List<Room> itemsBuffer = new ArrayList<>();
    public androidx.lifecycle.MutableLiveData<Boolean> isLoadingLive = new androidx.lifecycle.MutableLiveData<>();
    public boolean hasMore = true;
    public String searchQuery;

    /**
     * -1 until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    /**
     * Incremented before each unfiltered load, so the first such load asks for page 1.
     */
    public int pageNumber = 0;
    public ArrayList<Room> cachedResults;

    public ItemDetailViewModel(ProfessionalsViewModel albumsViewModel, PhotoViewModel detailViewModel) {
        super();
        this.repository = albumsViewModel;
        this.detailRepository = detailViewModel;
        // Both handlers repost with postValue, so errors may arrive from any thread.
        errors.addSource(this.repository.getErrorLiveData(), (data) -> {
            this.onRoomsChanged(data);
        });
        errors.addSource(this.detailRepository.getErrorLiveData(), (data) -> {
            this.onDetailChanged(data);
        });
    }

    /**
     * With a query, the page is the count of cached results divided by 21: 42 cached gives page 2,
     * 20 cached gives page 0. cachedResults must be non-null whenever searchQuery is set.
     */
    public LiveData<List<Room>> loadItems(int userId) {
        int perPage = 21;
        int page;
        if (searchQuery == null) {
            page = ++pageNumber;
        } else {
            page = cachedResults.size() / perPage;
        }

        // Page 0 refreshes HomifyApp's page seed before the request.
        if (page == 0) {
            HomifyApp.refreshPageSeed();
        }

        if (this.searchQuery != null) {
            return this.searchItems(page, searchQuery);
        } else {
            return repository.fetchProfessionals(perPage, page, null, null, null,SharedPreferenceHelper.getInstance().getSearchCountry(HomifyApp.appContext()), null, HomifyApp.getLatitude(), HomifyApp.getLongitude());
        }
    }

    public List<Room> getDisplayItems() {
        // listType 2 shows history and 4 shows inquiries regardless of the query; otherwise a set
        // query shows cachedResults and no query shows recent inquiries.
        if (listType == 2) {
            AppLogger.log("setTempPh similar room list is not empty");
            items = (HomifyApp.getHistory());
        } else if (listType == 4) {
            items = (HomifyApp.getInquiries());
            AppLogger.log("setTempPh " + "PROJECT_PHOTOS" + items.size());
        } else if (searchQuery != null) {
            items = cachedResults;
        } else {
            AppLogger.log("setTempPh else");
            items = (HomifyApp.getRecentInquiries());
        }

        // A null source yields a new empty list, which is also stored in items.
        if (items == null) {
            items = new ArrayList<>();
        }

        return items;
    }

    public LiveData<Room> loadDetail(int position) {
        this.isLoadingLive.postValue(true);
        return this.detailRepository.loadPhoto(position);
    }

    private void onRoomsChanged(Object data) {
        errors.postValue(data);
    }

    private void onDetailChanged(Object homeData) {
        errors.postValue(homeData);
    }

    public LiveData<List<Room>> searchItems(int type, String query) {
        return this.repository.searchProfessionals(21, type, query);
    }

    public void setSelectedItem(Room photo) {
        // Uses setValue, so it must be called on the main thread.
        this.detailRepository.getPhoto().setValue(photo);
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    public Room getSelectedItem() {
        return detailRepository.getPhoto().getValue();
    }

    public LiveData<Room> getSelectedItemLiveData() {
        return detailRepository.getPhoto();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public LiveData<List<Room>> getSimilarRooms() {
        return this.repository.getProfessionals();
    }

    public LiveData<List<Room>> getProjectPhotos() {
        return this.repository.getSearchResults();
    }

}
