/*
 * Backs a professional detail screen by delegating to three repositories. Categories are requested
 * once at construction and the result is kept. The professional and its errors come straight from
 * the professional repository, while projects are read from one LiveData that updateProject
 * refills.
 */
package com.online.homify.views.viewmodel;

import android.arch.lifecycle.LiveData;

import com.online.homify.api.HomifyException;
import app.base.BaseViewModel;
import com.online.homify.model.FilterItem;
import com.online.homify.model.Professional;
import com.online.homify.model.ProjectItem;
import com.online.homify.repository.CategoryRepository;
import com.online.homify.repository.ProfessionalRepository;
import com.online.homify.repository.ProjectRepository;

import java.util.List;

public class ProfessionalInfoViewModel extends BaseViewModel {

    private ProfessionalRepository professionalRepository;
    private ProjectRepository projectRepository;

    private final LiveData<List<FilterItem>> categories;

    public ProfessionalInfoViewModel(CategoryRepository categoryRepository, ProfessionalRepository professionalRepository, ProjectRepository projectRepository) {
        this.professionalRepository = professionalRepository;
        this.projectRepository = projectRepository;
        // Only the returned LiveData is kept; the category repository itself is not stored, so
        // nothing here can reload categories later.
        categories = categoryRepository.loadCategories();
    }

    public LiveData<Professional> loadProfessional(String professionalId) {
        return professionalRepository.loadProfessional(professionalId);
    }

    public LiveData<HomifyException> getErrors() {
        return professionalRepository.getError();
    }

    public LiveData<List<FilterItem>> getCategories() {
        return categories;
    }

    public LiveData<List<ProjectItem>> getProjects() {
        return projectRepository.getProjects();
    }

    /**
     * Triggers a fresh page load; the results arrive through the LiveData from getProjects rather
     * than from this call.
     */
    public void updateProject(int position, String id) {
        projectRepository.loadProjects(position, id);
    }

}
