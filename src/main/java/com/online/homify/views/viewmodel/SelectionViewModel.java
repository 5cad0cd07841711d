/*
 * Holds room selections for a screen. select sets the loading flag and asks ProjectRepository to
 * select an id and text. getSelections maps the repository's selection stream so that each
 * emission sets loadingStatus to false, either publishes the rooms to selections or sets
 * emptyResult, and sets loading back to false.
 */
package com.online.homify.views.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.m;
import android.arch.lifecycle.r;

import app.base.BaseViewModel;
import com.online.homify.model.ProjectItem;
import com.online.homify.model.RoomItem;
import com.online.homify.repository.ProjectRepository;

import java.util.List;

public class SelectionViewModel extends BaseViewModel
{
    public m<List<RoomItem>> selections = new m<>();
    public m<List<ProjectItem>> filters = new m<>();
    public m<Boolean> loadingStatus = new m<>();
    public boolean emptyResult = false;

    public boolean loading;

    public ProjectRepository repository;

    public SelectionViewModel(ProjectRepository repository)
    {
        this.repository = repository;
    }

    public void select(int id, String text)
    {
        loading = true;
        repository.select(id, text);
    }

    public LiveData<List<RoomItem>> getSelections()
    {
        return r.a(repository.getSelections(), new android.arch.a.c.a_2<List<RoomItem>, List<RoomItem>>()
        {
            @Override
            public List<RoomItem> apply(List<RoomItem> input)
            {
                return onSelectionsLoaded(input);
            }

            public List<RoomItem> onSelectionsLoaded(List<RoomItem> roomItems)
            {
                // An empty list leaves selections at its last value and only sets emptyResult.
                // Nothing in this class sets emptyResult back to false, so it stays true after a
                // later non-empty load.
                loadingStatus.b(false);
                if(roomItems.isEmpty())
                {
                    emptyResult = true;
                }
                else
                {
                    selections.b(roomItems);
                }
                loading = false;
                return roomItems;
            }
        });
    }
}
