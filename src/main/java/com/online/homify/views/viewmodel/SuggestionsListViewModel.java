/*
 * Backs a selectable list of professionals and turns the chosen rows into a search. setItems fills
 * the observable items list, and selectPosition and deselectPosition record row indexes. search
 * builds a SearchRequest from the titles at those indexes plus the user, country, first job,
 * referrer and app version, and hands it to SearchService, whose results and errors are exposed
 * here. getNavigator returns the refresh listener, which requestRefresh calls when one is set.
 */
package com.online.homify.views.viewmodel;

import android.arch.lifecycle.LiveData;
import android.databinding.j;
import android.databinding.l;

import com.online.homify.api.HomifyException;
import com.online.homify.app.HomifyApp;
import app.base.BaseViewModel;
import com.online.homify.model.AuthResult;
import com.online.homify.model.Filter;
import com.online.homify.model.NotificationData;
import com.online.homify.model.Professional;
import com.online.homify.model.SearchRequest;
import com.online.homify.repository.SearchService;
import com.online.homify.repository.UserRepository;

import java.util.ArrayList;
import java.util.List;

public class SuggestionsListViewModel extends BaseViewModel
{

    public l<Professional> items = new j<>();
    /**
     * Indexes into items, kept in the order selected; the same index can be added twice.
     */
    private List<Integer> selectedPositions = new ArrayList<>();
    private UserRepository preferences;

    private SearchService searchService;

    private RefreshListener refreshListener;

    public SuggestionsListViewModel(UserRepository userRepository, SearchService searchService)
    {
        preferences = userRepository;
        this.searchService = searchService;
    }

    public void selectPosition(Integer position)
    {
        selectedPositions.add(position);
    }

    public void deselectPosition(Integer position)
    {
        // Passing an Integer calls remove(Object), so this removes the first matching value, not
        // the element at that index.
        selectedPositions.remove(position);
    }

    @Override
    public Object getNavigator()
    {
        return getRefreshListener();
    }

    public void setItems(List<Professional> data)
    {
        // A null list leaves the current items unchanged. Otherwise the contents are replaced, and
        // stored positions are not adjusted.
        if(data != null)
        {
            items.clear();
            items.addAll(data);
        }
    }

    public void requestRefresh()
    {
        if(refreshListener != null)
        {
            refreshListener.onRefresh();
        }
    }

    public AuthResult getUserSession()
    {
        return preferences.getUserSession();
    }

    public void search()
    {
        String country = preferences.getCountryCode();
        String job = null;
        List<Filter> filters = null;
        // With no jobs, job and filters stay null; otherwise only the first job's title and
        // filters are sent.
        if(HomifyApp.getJobs().size() > 0)
        {
            filters = HomifyApp.getJobs().get(0).getFilters();
            job = HomifyApp.getJobs().get(0).getTitle();
        }

        // A missing referrer sends an empty string.
        String ref = (HomifyApp.getReferrer() != null) ? HomifyApp.getReferrer().getId() : "";
        SearchRequest request = new SearchRequest(getSelectedTexts(), job, preferences.getUserId(), filters, country, ref, HomifyApp.getAppVersion());
        searchService.search(request);
    }

    public LiveData<List<NotificationData>> getSearchResults()
    {
        return searchService.getResults();
    }

    public LiveData<HomifyException> getSearchErrors()
    {
        return searchService.getErrors();
    }

    public List<String> getSelectedTexts()
    {
        List<String> texts = new ArrayList<>();

        // Each stored position must still be a valid index into items, or get throws. Selecting 0
        // and 2 over [A, B, C] yields the titles of A and C, in that order.
        for(int position : selectedPositions)
        {
            String selection = items.get(position).getTitle();
            texts.add(selection);
        }

        return texts;
    }

    public RefreshListener getRefreshListener()
    {
        return refreshListener;
    }

    public void setRefreshListener(RefreshListener refreshListener)
    {
        this.refreshListener = refreshListener;
    }

    public interface RefreshListener
    {
        void onRefresh();
    }
}
