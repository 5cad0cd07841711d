/*
 * Passes photo and ideabook requests straight to the repository and returns its LiveData, so
 * callers observe repository state directly.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;

import com.online.homify.model.IdeaBook;
import com.online.homify.model.IdeaBookBody;
import com.online.homify.model.Room;

import app.base.BaseViewModel;
import app.viewmodel.IdeabookViewModel;

/**
 * Thin wrapper over the ideabook repository that forwards its errors into errors.
 */
public class ProjectsViewModel extends BaseViewModel {
    private IdeabookViewModel repository;

    public ProjectsViewModel(IdeabookViewModel repository) {
        this.repository = repository;
        errors.addSource(this.repository.getErrorLiveData(), error -> forwardValue(error));
    }

    private void forwardValue(Object value) {
        errors.setValue(value);
    }

    public LiveData<Room> getProjects() {
        return repository.getPhoto();
    }

    /**
     * Loads one photo by id, delivered as a Room.
     */
    public LiveData<Room> getProjectById(int photoId) {
        return repository.loadPhoto(photoId);
    }

    public LiveData<IdeaBook> getProfile() {
        return repository.getSavedIdeabook();
    }

    public LiveData<Void> submitRequest(IdeaBookBody input) {
         return repository.saveIdeabook(input);
    }

    /**
     * Passes list then photo to removePhotoFromIdeabook, removing that photo from that ideabook;
     * nothing is returned to observe.
     */
    public void setRange(int list, int photo) {
        repository.removePhotoFromIdeabook(list, photo);
    }
}
