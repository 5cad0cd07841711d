/*
 * Drives a project detail screen from the project cached on HomifyApp. The constructor creates
 * empty LiveData for titles, descriptions and images, and fills them from the cached project
 * unless it is new. It then requests the full project by id, or tries to close the screen when the
 * id is empty. The loaded project is exposed through a mapping that fills in missing details but
 * still emits the cached copy. If no project is cached, every LiveData stays empty and only a
 * debug line is logged.
 */
package com.online.homify.views.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.text.TextUtils;

import com.online.homify.api.HomifyException;
import com.online.homify.app.HomifyApp;
import app.base.BaseViewModel;
import com.online.homify.model.LocationInfo;
import com.online.homify.model.ProjectItem;
import com.online.homify.model.RoomItem;
import com.online.homify.model.ServiceRequest;
import com.online.homify.repository.ProjectRepository;
import com.online.homify.views.navigator.ProjectInfoNavigator;

import java.util.List;
import logging.AppLogger;

public class ProjectInfoViewModel extends BaseViewModel<ProjectInfoNavigator> {

    private ProjectRepository projectRepository;
    /**
     * A cached project whose status is null counts as new, and new projects skip the early fill
     * from rooms and service request.
     */
    private boolean isNewProject = false;

    public MutableLiveData<String> descriptions, subtitles, titles;
    public MutableLiveData<LocationInfo> projectSummary, projectDetails;
    public LiveData<ProjectItem> projectItem;

    public LiveData<HomifyException> projectError;

    private ProjectItem currentProject;

    public ProjectInfoViewModel(ProjectRepository repository) {
        this.projectRepository = repository;
        titles= new MutableLiveData();
        descriptions = new MutableLiveData();
        subtitles = new MutableLiveData();
        projectSummary = new MutableLiveData();
        projectDetails = new MutableLiveData();
        // Replaced by a mapped LiveData in loadProject whenever the cached project has an id.
        projectItem = new MutableLiveData();

        this.currentProject = HomifyApp.getTemporaryProject();

        this.projectError = projectRepository.getError();


        if (this.currentProject != null) {
            if (HomifyApp.getTemporaryProject().getStatus() == null) {
                isNewProject = true;
            }

            if (!isNewProject) {
                // Room and service-request details are shown only when the room list is non-null,
                // even if it is empty.
                if (this.currentProject.getRooms() != null) {
                    // Uses the first room's image, if there is one.
                    if (!currentProject.getRooms().isEmpty()) projectDetails.b(currentProject.getRooms().get(0).getImage());

                    showProjectInfo(currentProject.getServiceRequest());
                }
            }

            if (TextUtils.isEmpty(this.currentProject.getId())) {
                AppLogger.tag("Fabric")
                        .warn(new Throwable("I am in ProjectInfoActivity but I got no id nor project to open"));
                // The close runs only if a navigator is set; otherwise only the warning is logged.
                if (getNavigator() != null) getNavigator().close();
            } else {
                loadProject();
            }
        } else {
            AppLogger.tag("Fabric")
                    .debug("Project temporary is null");
        }
    }


    private void loadProject() {
        // The mapping runs only while projectItem is observed. From the fetched project it uses
        // only the service request, and only when the cached project has none. It always returns
        // the cached project.
        this.projectItem = Transformations.map(projectRepository.loadProject(this.currentProject.getId()),
                new android.arch.core.util.Function<ProjectItem, ProjectItem>() {
                    @Override
                    public ProjectItem apply(ProjectItem result) {

                        // fill in the details only when the cached project has none
                        if (HomifyApp.getTemporaryProject() != null && HomifyApp.getTemporaryProject().getServiceRequest() == null) {
                            showProjectInfo(result.getServiceRequest());
                        }

                        return ProjectInfoViewModel.this.currentProject;
                    }
                });
    }

    public void saveProjectChoice(int requestCode) {


        // Does nothing when no project was cached, since the id comes from that project.
        if (this.projectRepository != null && this.currentProject != null) {
            projectRepository.saveProject(requestCode, this.currentProject.getId());
        }
    }

    private void showProjectInfo(ServiceRequest detail) {
        // A null detail skips the description and summary image, but the project name is still
        // applied below.
        if (detail != null) {
            descriptions.b(detail.getName());
            projectSummary.b(detail.getImage());
        }

        if (!TextUtils.isEmpty(this.currentProject.getName())) {
            // The same name goes to both subtitles and titles; an empty or null name leaves both
            // untouched.
            subtitles.b(currentProject.getName());
            titles.b(currentProject.getName());
        }
    }

    public MutableLiveData<List<RoomItem>> getProjectList() {
        return projectRepository.getRooms();
    }
}
