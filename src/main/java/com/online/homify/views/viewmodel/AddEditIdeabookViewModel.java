/*
 * Adds and fetches ideabooks through AuthRepository, and replaces an edited ideabook in the
 * app-wide list held by HomifyApp before saving that whole list back through the repository.
 */
package com.online.homify.views.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.online.homify.app.HomifyApp;
import com.online.homify.model.Ideabook;
import com.online.homify.model.IdeabookRequest;
import com.online.homify.repository.AuthRepository;

public class AddEditIdeabookViewModel extends ViewModel {
    private AuthRepository repository;

    public AddEditIdeabookViewModel(AuthRepository repository) {
        this.repository = repository;
    }

    public LiveData<Void> addIdeabook(IdeabookRequest ideabookRequest) {
        return repository.addIdeabook(ideabookRequest);
    }

    public LiveData<Ideabook> getIdeabook() {
        return repository.getIdeabook();
    }

    /**
     * Finds the entry with the same id, removes it and inserts the new one at the same index, so
     * list order is kept. When no id matches, pos stays 0, the ideabook is added at the front, and
     * the list grows by one.
     */
    public void updateIdeabook(Ideabook ideabook) {
        int pos = 0;
        for (int i = 0; i < HomifyApp.getIdeabooks().size(); i++) {
            if (HomifyApp.getIdeabooks().get(i).getId().equals(ideabook.getId())) {
                HomifyApp.getIdeabooks().remove(i);
                pos = i;
                break;
            }
        }
        HomifyApp.getIdeabooks().add(pos, ideabook);
        repository.saveIdeabooks(HomifyApp.getIdeabooks());
    }
}
