/*
 * Delegates room listing and search to one repository and exposes its status as the inherited
 * mutableIntData. Loads and searches return the repository's LiveData directly.
 */
package com.online.homify.views.viewmodel;

import android.arch.lifecycle.LiveData;

import app.base.BaseViewModel;
import com.online.homify.model.RoomItem;
import com.online.homify.repository.RoomListRepository;

import java.util.List;

public class RoomsViewModel extends BaseViewModel {
    private RoomListRepository roomListRepository;

    public RoomsViewModel(RoomListRepository articleListRepository) {
        this.roomListRepository = articleListRepository;
        this.mutableIntData = articleListRepository.getStatus();
    }

    public LiveData<List<RoomItem>> searchRooms(int limit, int offset, String category, String style, String query) {
        return roomListRepository.loadRooms(limit, offset, category, style, query);
    }

    public LiveData<List<RoomItem>> getRooms() {
        return roomListRepository.getRooms();
    }

    /**
     * A search-done value that is still null counts as true, so this reports empty before any
     * search.
     */
    public Boolean isRoomsEmpty() {
        return roomListRepository.getSearchDone().getValue() == null || roomListRepository.getSearchDone().getValue();
    }

    public LiveData<List<RoomItem>> getRoomsError() {
        return roomListRepository.getSearchResults();
    }

    /**
     * Passes the fixed 21 as the first argument and the caller's limit second, so callers do not
     * choose the first value.
     */
    public LiveData<List<RoomItem>> getRoomsByStyle(int limit, String query) {
        return roomListRepository.searchRooms(21, limit, query);
    }
}
