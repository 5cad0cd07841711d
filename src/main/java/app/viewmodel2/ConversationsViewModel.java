package app.viewmodel2;

import app.base.BaseViewModel;
import app.viewmodel.AlbumViewModel;

import com.online.homify.model.Conversation;

import java.util.List;

/**
 * Every operation delegates to the album repository; the live data is returned as the repository
 * hands it out, with no local state kept.
 */
public class ConversationsViewModel extends BaseViewModel {

    private AlbumViewModel repository;

    public ConversationsViewModel(AlbumViewModel albumsViewModel) {
        super();
        this.repository = albumsViewModel;
        errors.q(this.repository.getError(), errors::p);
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

    public androidx.lifecycle.v_2<Conversation> getItemLiveData() {
        return this.repository.getItem();
    }

    public androidx.lifecycle.v_2<List<Conversation>> getItemsLiveData() {
        return this.repository.getItems();
    }

}
