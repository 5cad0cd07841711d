/*
 * Starts a category load as soon as it is built and keeps the LiveData that load returns. Every
 * caller of getProfessionals gets that same instance, so repeated calls never trigger another
 * load.
 */
package com.online.homify.views.viewmodel;

import android.arch.lifecycle.LiveData;

import app.base.BaseViewModel;
import com.online.homify.model.FilterItem;
import com.online.homify.repository.CategoryRepository;

import java.util.List;

public class ProfessionalFilterViewModel extends BaseViewModel {
    private CategoryRepository categoryRepository;
    private final LiveData<List<FilterItem>> professionals;


    public ProfessionalFilterViewModel(CategoryRepository filterRepository) {
        this.categoryRepository = filterRepository;
        professionals = categoryRepository.loadCategories();
    }

    public LiveData<List<FilterItem>> getProfessionals() {
        return professionals;
    }
}
