/*
 * Passes conversation list operations straight to an AlbumViewModel and exposes its item and list
 * LiveData, holding no state of its own beyond that reference. The constructor forwards the
 * repository's errors into the base class errors, so one observer sees them.
 */
package app.viewmodel2;

import app.base.BaseViewModel;
import app.viewmodel.AlbumViewModel;

import com.online.homify.model.Conversation;

import java.util.List;

public class ConversationsViewModel extends BaseViewModel {

    private AlbumViewModel repository;

    public ConversationsViewModel(AlbumViewModel albumsViewModel) {
        super();
        this.repository = albumsViewModel;
        errors.addSource(this.repository.getErrorLiveData(), errors::setValue);
    }

    public void deleteItem(int position) {
        this.repository.deleteItem(position);
    }

    public void updateItem(int userId, String title) {
        this.repository.updateItem(userId, title);
    }

    public void updateTitle(int userId, String title) {
        this.repository.updateTitle(userId, title);
    }

    public androidx.lifecycle.MutableLiveData<Conversation> getItemLiveData() {
        return this.repository.getItem();
    }

    public androidx.lifecycle.MutableLiveData<List<Conversation>> getItemsLiveData() {
        return this.repository.getItems();
    }

}
