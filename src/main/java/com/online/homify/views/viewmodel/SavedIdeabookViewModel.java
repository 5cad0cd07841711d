/*
 * Serves saved ideabooks from one repository and offers two lookups over data already in memory.
 * saveIdeabook caches a chosen ideabook on HomifyApp. Paging, counting and deleting go straight to
 * the repository.
 */
package com.online.homify.views.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.online.homify.app.HomifyApp;
import com.online.homify.model.Ideabook;
import com.online.homify.model.IdeabookRequest;
import com.online.homify.model.RoomItem;
import com.online.homify.repository.AuthRepository;

import java.util.List;

public class SavedIdeabookViewModel extends ViewModel {
    private AuthRepository ideabookRepository;


    public SavedIdeabookViewModel(AuthRepository ideabookRepository) {
        this.ideabookRepository = ideabookRepository;
    }

    public LiveData<List<Ideabook>> getIdeabookPage(int offset, int limit) {
        return ideabookRepository.loadIdeabooks(offset, limit);
    }

    public LiveData<List<Ideabook>> getIdeabooks() {
        return ideabookRepository.getIdeabooks();
    }

    public MutableLiveData<Integer> getIdeabookCount() {
        return ideabookRepository.getCount();
    }

    public LiveData<Ideabook> getIdeabook() {
        return ideabookRepository.getIdeabook();
    }

    public void saveIdeabook(Ideabook ideabook) {
        // A null ideabook is ignored, which keeps any ideabook cached earlier.
        if (ideabook != null) {
            HomifyApp.setTemporaryIdeabook(ideabook);
        }
    }

    public LiveData<Void> deleteIdeabook(IdeabookRequest data) {
        return ideabookRepository.deleteIdeabook(data);
    }

    /**
     * Scans every room and keeps the last one whose id equals i; it returns null when rooms is
     * null or nothing matches.
     */
    public RoomItem findRoomInIdeabook(Ideabook ideabook, int i) {
        RoomItem roomItem = null;
        if (ideabook.getRooms() != null) {
            for (RoomItem item : ideabook.getRooms()) {
                if (i == item.getId()) {
                    roomItem = item;
                }
            }
        }

        return roomItem;
    }

    /**
     * Matches by id, not by object identity. It returns the index of the last matching entry, or 0
     * when the list is null or nothing matches, so "not found" looks the same as a match at the
     * first position.
     */
    public int indexOfIdeabook(Ideabook newIdeabook) {

        int index = 0;
        if (getIdeabooks().getValue() != null) {
            for (Ideabook ideabook : getIdeabooks().getValue()) {
                // Each entry's id must be non-null. indexOf then finds the entry by equality, so
                // two equal entries both report the earlier one's position.
                if (ideabook.getId().equals(newIdeabook.getId())) {
                    index = getIdeabooks().getValue().indexOf(ideabook);
                }
            }
        }
        return index;
    }
}
