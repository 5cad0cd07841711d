/*
 * Lets a screen list and delete ideabooks through AuthRepository. The constructor hands the
 * app-wide list from HomifyApp to the repository's ideabook LiveData through setIdeabooks, so
 * getIdeabooks and setIdeabooks share that one object.
 */
package com.online.homify.views.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.online.homify.app.HomifyApp;
import com.online.homify.model.Ideabook;
import com.online.homify.repository.AuthRepository;

import java.util.List;

public class IdeabookOverviewViewModel extends ViewModel {

    private AuthRepository ideabookRepository;

    public IdeabookOverviewViewModel(AuthRepository ideabookRepository) {
        this.ideabookRepository = ideabookRepository;
        setIdeabooks(HomifyApp.getIdeabooks());
    }


    /**
     * Deletion is left to the repository; the list here is not touched.
     */
    public void deleteIdeabook(int id) {
        ideabookRepository.deleteIdeabook(id);
    }

    public LiveData<List<Ideabook>> getIdeabooks() {
        return ideabookRepository.getIdeabooks();
    }

    public void setIdeabooks(List<Ideabook> data) {
        ideabookRepository.getIdeabooks().b(data);
    }

}
