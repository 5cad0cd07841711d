/*
 * Lists projects on top of SelectionViewModel, using its repository, loadingStatus and filters.
 * updateProjects starts a load and marks the list as refreshing. The mapped getProjects stream
 * ends the loading state on each delivery and sets isEmpty from the list size.
 */
package com.online.homify.views.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;

import com.online.homify.model.ProjectItem;
import com.online.homify.repository.ProjectRepository;

import java.util.List;
import logging.AppLogger;

public class ProjectsViewModel extends SelectionViewModel {
    public boolean isEmpty = false;
    public boolean isRefreshing;

    public ProjectsViewModel(ProjectRepository repository) {
        super(repository);
    }

    public void updateProjects(int position, String requestToken) {

        repository.loadProjects(position, requestToken);
        this.isRefreshing = true;
        // Passes true to loadingStatus's b right after starting the load; the mapping in
        // getProjects passes false when data arrives.
        loadingStatus.b(true);
    }

    public LiveData<List<ProjectItem>> getProjects() {
        return Transformations.map(repository.getProjects(),
                new android.arch.core.util.Function<List<ProjectItem>, List<ProjectItem>>() {
                    @Override
                    public List<ProjectItem> apply(List<ProjectItem> result) {
                        loadingStatus.b(false);

                        // Only a non-empty list is passed on to filters, so an empty delivery
                        // leaves the previous filters value as it was.
                        if (!result.isEmpty()) {
                            AppLogger.log("ProjectFragment project not empty");
                            isEmpty = false;
                            filters.b(result);
                        } else {
                            // isEmpty is reset to false when a non-empty list arrives.
                            isEmpty = true;
                            AppLogger.log("ProjectFragment project empty");
                        }
                        isRefreshing = false;
                        return result;
                    }
                });
    }
}
