/*
 * Pages ideabooks from AuthRepository, deletes them by id and exposes the full ideabook LiveData.
 * Errors come through the inherited mutableIntData, which the constructor binds to the
 * repository's error code.
 */
package com.online.homify.views.viewmodel;

import android.arch.lifecycle.LiveData;

import app.base.BaseViewModel;
import com.online.homify.model.Ideabook;
import com.online.homify.repository.AuthRepository;

import java.util.List;

public class IdeabooksViewModel extends BaseViewModel {

    public AuthRepository ideabookRepository;

    public IdeabooksViewModel(AuthRepository ideabookRepository) {
        this.ideabookRepository = ideabookRepository;
        mutableIntData = ideabookRepository.getErrorCode();
    }

    /**
     * Each call returns the repository's LiveData for that page; pageIndex and pageSize are passed
     * unchanged.
     */
    public LiveData<List<Ideabook>> getIdeabooksPage(int pageIndex, int pageSize) {
        return ideabookRepository.loadIdeabooks(pageIndex, pageSize);
    }

    public void deleteIdeabookById(int id) {
        ideabookRepository.deleteIdeabook(id);
    }

    public LiveData<List<Ideabook>> getAllIdeabooks() {
        return ideabookRepository.getIdeabooks();
    }
}
