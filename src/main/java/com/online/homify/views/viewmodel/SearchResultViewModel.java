/*
 * Runs one search query against rooms, professionals and articles and helps place the results into
 * tabs. Each search passes a fixed first argument of 5 plus the caller's limit, and each list
 * getter returns that repository's search-result LiveData. Status comes only from the professional
 * repository, and hasResults reads the search caches kept on HomifyApp.
 */
package com.online.homify.views.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import app.base.BaseViewModel;
import com.online.homify.model.Article;
import com.online.homify.model.Professional;
import com.online.homify.model.RoomItem;
import com.online.homify.repository.ArticleRepository;
import com.online.homify.repository.ProfessionRepository;
import com.online.homify.repository.RoomListRepository;

import java.util.List;

public class SearchResultViewModel extends BaseViewModel {

    private RoomListRepository roomRepository;
    private ProfessionRepository professionalRepository;
    private ArticleRepository profileRepository;

    public SearchResultViewModel(RoomListRepository roomListRepository, ProfessionRepository professionRepository, ArticleRepository articleListRepository) {
        roomRepository = roomListRepository;
        professionalRepository = professionRepository;
        profileRepository = articleListRepository;
        // Only the professional repository's status is exposed, so room and article loads do not
        // show up in it.
        this.mutableIntData = professionRepository.getStatus();
    }

    public LiveData<List<RoomItem>> getRoomResults(int limit, String query) {
        return roomRepository.searchRooms(5, limit, query);
    }

    public LiveData<List<RoomItem>> getRoomList() {
        return roomRepository.getSearchResults();
    }

    public LiveData<List<Professional>> getProfessionalResults(int limit, String query) {
        return professionalRepository.searchProfessionals(5, limit, query);
    }

    public MutableLiveData<List<Professional>> getProfessionalList() {
        return professionalRepository.getSearchResults();
    }

    public LiveData<List<Article>> getProfileResults(int limit, String query) {
        return profileRepository.searchArticles(5, limit, query);
    }

    public MutableLiveData<List<Article>> getProfileList() {
        return profileRepository.getSearchResults();
    }

    public Boolean hasResults() {
        boolean hasResults = true;

        // Returns false only when all three caches are null; one non-null list, even an empty one,
        // counts as having results.
        if (HomifyApp.getRoomSearchResults() == null && HomifyApp.getProfessionalSearchResults() == null && HomifyApp.getArticleSearchResults() == null) {
            hasResults = false;
        }

        return hasResults;
    }

    /**
     * Chooses a tab from currentItem minus resultWall: 0 gives the first, 2 or -1 the second, 1 or
     * -2 the third, and any other difference returns 0. Example: currentItem 3 and resultWall 1
     * give 2, which selects the second tab id.
     */
    public int getResultTabId(int currentItem, int resultWall) {
        int tabId = 0;


        switch (currentItem - resultWall) {
            case 0:
                tabId = R.id.insert_results_one;
                break;
            case 2:
            case -1:
                tabId = R.id.insert_results_two;
                break;
            case 1:
            case -2:
                tabId = R.id.insert_results_three;
                break;
        }

        return tabId;
    }
}
