/*
 * Assigns a SearchViewModel3 to ProjectRoomsFragment's roomsViewModel field, which getLayoutId and
 * onSetup then read.
 */
package app.ui.fragments;

import app.viewmodel2.SearchViewModel3;

public final class ProjectRoomsFieldSetter {
    public static void setViewModel(ProjectRoomsFragment projectRoomsFragment, SearchViewModel3 searchViewModel) {
        projectRoomsFragment.roomsViewModel = searchViewModel;
    }

}
