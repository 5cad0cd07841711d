/*
 * Collects professionals chosen from a list and sends one message to them. items holds the shown
 * professionals, selectedIds holds positions into it, and save builds a NewMessageBody from those
 * positions, the session's country and contact content, and the first reference entry before
 * handing it to the submit repository. A listener can be told when the flow is done.
 */
package app.viewmodel2;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LiveData;

import com.online.homify.app.HomifyApp;
import com.online.homify.model.Message;
import com.online.homify.model.NewMessageBody;
import com.online.homify.model.Professional;
import com.online.homify.model.UploadedFile;
import com.online.homify.model.UserAccount;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseViewModel;
import app.viewmodel.SessionManager;
import app.viewmodel.SubmitViewModel;

public class SelectedItemsViewModel extends BaseViewModel {

    private SessionManager userRepo;
    private SubmitViewModel itemRepo;

    public ObservableList<Professional> items = new ObservableArrayList<>();
    /**
     * Positions into items, not ids; they must stay valid for the current items, so replacing
     * items through setItems without clearing these makes them point at other professionals.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    private SelectedItemsViewModel.Listener listener;

    public SelectedItemsViewModel(SessionManager userRepo, SubmitViewModel itemRepo) {
        this.userRepo = userRepo;
        this.itemRepo = itemRepo;
        errors.addSource(this.itemRepo.getErrorLiveData(), errors::setValue);
    }

    public List<String> getSelectedNames() {
        List<String> names = new ArrayList<>();
        // Each position is mapped to the id of the professional there, in selection order; a
        // position beyond items throws IndexOutOfBoundsException.
        for (int index : selectedIds) {
            names.add(items.get(index).getId());
        }
        return names;
    }

    public void setItems(List<Professional> items) {
        // A null list keeps the current items.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public void save() {
        String country = userRepo.getCountry();
        List<UploadedFile> files = null;
        String email = null;
        // Attachments and email come only from the first reference entry; with no entries both
        // stay null. An absent profile sends an empty user id.
        if (HomifyApp.getReferenceList().size() > 0) {
            files = HomifyApp.getReferenceList().get(0).getAttachments();
            email = HomifyApp.getReferenceList().get(0).getEmail();
        }
        String userId = "";
        if (HomifyApp.getUserProfile() != null) {
            userId = HomifyApp.getUserProfile().getId();
        }
        NewMessageBody postInput = new NewMessageBody(getSelectedNames(), email, userRepo.getContactContent(), files, country, userId, HomifyApp.getLocale());
        itemRepo.submit(postInput);
    }

    public void notifyListener() {
        if (listener != null) {
            listener.onDone();
        }
    }

    public LiveData<List<Message>> getSuggestions() {
        return itemRepo.getItems();
    }

    public UserAccount getUser() {
        return userRepo.getUser();
    }

    public void removeSelected(Integer index) {
        // An Integer argument selects List.remove(Object), so the first entry equal to this
        // position is removed, not the entry at that index; a value not present is ignored.
        this.selectedIds.remove(index);
    }

    public void setListener(SelectedItemsViewModel.Listener listener) {
        this.listener = listener;
    }

    public void addSelected(Integer index) {
        // Duplicates are kept, so a position added twice yields its id twice.
        this.selectedIds.add(index);
    }

    public interface Listener {
        void onDone();
    }

}
