package app.ui.fragments;

import viewmodels.ProjectRoomsViewModel;

public final class ProjectRoomsFieldSetter {
    /**
     * Injects the view model, which the fragment uses without a null check.
     */
    public static void setViewModel(ProjectRoomsFragment projectRoomsFragment, ProjectRoomsViewModel searchViewModel) {
        projectRoomsFragment.roomsViewModel = searchViewModel;
    }

}
