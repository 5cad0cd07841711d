/*
 * Serves professional lists, search and categories by delegating to two repositories. Their status
 * streams are merged into one mediator stored in the inherited mutableIntData, so a single
 * observer sees status from both. Loading, searching and refreshing are fire-and-forget calls
 * whose results appear on the repositories' own LiveData.
 */
package com.online.homify.views.viewmodel;

import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import com.online.homify.model.Professional;
import com.online.homify.model.FilterItem;
import com.online.homify.repository.CategoryRepository;
import com.online.homify.repository.ProfessionRepository;

import java.util.List;

public class ProfessionalViewModel extends BaseViewModel {
    private CategoryRepository categoryRepository;
    private ProfessionRepository professionRepository;

    public ProfessionalViewModel(CategoryRepository categoryRepository, ProfessionRepository professionRepository) {

        this.categoryRepository = categoryRepository;
        this.professionRepository = professionRepository;

        // forward status updates from both repositories
        MediatorLiveData mediator = new MediatorLiveData();


        // Each value emitted by either source is passed to the mediator's b. A MediatorLiveData
        // only listens to its sources while it has an active observer itself.
        mediator.addSource(professionRepository.getStatus(),  mediator::b);
        mediator.addSource(categoryRepository.getStatus(),  mediator::b);


        // expose the merged status
        this.mutableIntData = mediator;
    }

    public void refresh() {
        categoryRepository.loadCategories();
    }

    public void updateProfessional(int intent, int actionSubtype, String businessName, Boolean isBusiness, String userInfo,
                                   Double professionalLatitude, Double professionalLongitude) {

        professionRepository.loadProfessionals(intent, actionSubtype, businessName, isBusiness, userInfo, professionalLatitude, professionalLongitude);

    }

    public MutableLiveData<List<Professional>> searchProfessionals(int grid, int offset, String query) {
        return professionRepository.searchProfessionals(grid, offset, query);
    }

    /**
     * A search-done value that is still null counts as done, so this returns true before any
     * search.
     */
    public Boolean isSearchDone() {
        return professionRepository.getSearchDone().getValue() == null || professionRepository.getSearchDone().getValue();
    }

    public MutableLiveData<List<FilterItem>> getCategories() {
        return categoryRepository.getCategories();
    }

    public MutableLiveData<List<Professional>> getProfessionals() {
        return professionRepository.getProfessionals();
    }

    /**
     * Returns the repository's search-result LiveData, not a separate favourites stream.
     */
    public MutableLiveData<List<Professional>> getFavourites() {
        return professionRepository.getSearchResults();
    }

}
