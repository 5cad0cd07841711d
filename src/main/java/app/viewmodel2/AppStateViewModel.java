/*
 * Holds screen state for a profile conversation by merging the error streams of a translation, a
 * profile and a listing repository, caching the receiver of the observed conversation and deriving
 * display fields and a category key from it. observeProfile is where profile state gets filled, so
 * getProfile, getUserKey and loadUserKey depend on it having emitted a non-null conversation
 * first. Translation requests run one at a time through enqueueRequest and processNextRequest,
 * with requestKind holding the kind of the running request or -1 when idle.
 */
package app.viewmodel2;

import android.app.Application;
import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.base.BaseViewModel;
import app.util.HelperFunctions;
import app.viewmodel.AlbumViewModel;
import app.viewmodel.ServiceListViewModel;
import app.viewmodel.TranslationViewModel;

import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.Category;
import com.online.homify.model.Conversation;
import com.online.homify.model.Message;
import com.online.homify.model.MessageRequest;
import com.online.homify.model.Professional;
import com.online.homify.model.Translation;
import com.online.homify.model.User;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class AppStateViewModel extends BaseViewModel {

    /**
     * Read once at construction from the isTablet boolean resource, so it reflects the
     * configuration the application context had at that moment.
     */
    public boolean isTablet;
    public TranslationViewModel dataRepository;
    public AlbumViewModel profileRepository;
    public ServiceListViewModel listingRepository;
    public boolean loading;
    public boolean profileMissing;
    public Context context;
    private LiveData<List<Category>> listings;
    private User profile;
    private String profileName;
    private String userKey;
    private String profileSlug;
    private String profileTags;
    /**
     * Kind of the request now in flight; -1 means idle and lets enqueueRequest start a request at
     * once.
     */
    private int requestKind;
    private LiveData<Conversation> pendingRequest;
    /**
     * FIFO of waiting (kind, key) pairs; poll takes them in the order they were added.
     */
    private Queue<Pair<Integer, String>> pendingRequests;

    public AppStateViewModel(Application application, TranslationViewModel dataRepository, AlbumViewModel profileRepository, ServiceListViewModel listingRepository) {
        this.listings = new MutableLiveData<>();
        this.requestKind = -1;
        this.pendingRequests = new LinkedList<>();
        this.isTablet = application.getApplicationContext().getResources().getBoolean(R.bool.isTablet);

        this.dataRepository = dataRepository;
        this.profileRepository = profileRepository;
        this.listingRepository = listingRepository;

        // Errors from all three repositories are forwarded into the shared errors stream, so a
        // single observer sees every one of them as the latest value.
        errors.addSource(dataRepository.getErrorLiveData(), errors::setValue);
        errors.addSource(this.profileRepository.getErrorLiveData(), errors::setValue);
        errors.addSource(this.listingRepository.getErrorLiveData(), errors::setValue);


    }

    /**
     * Recomputes userKey for a professional profile once category groups are loaded, covering the
     * case where observeProfile ran before they were; other user types, or missing groups, leave
     * userKey unchanged. Needs profile set by observeProfile first.
     */
    public void loadUserKey() {
        if (profile.getUserType().equals(User.professionalType)) {
            if (HomifyApp.getCategoryGroups() != null) {
                this.userKey = buildKey(((Professional) profile).getCompanyCategoryId());
            }
        }
    }

    // Runs one request at a time; later ones wait in the queue
    public void enqueueRequest(int initiator, String data) {
        // Example: with requestKind -1, enqueueRequest(3, "a") runs "a" and sets kind 3; a
        // following enqueueRequest(5, "b") only queues (5, "b") until processNextRequest is
        // called.
        if (this.requestKind == -1) {
            this.requestKind = initiator;
            requestDetails(data);
        } else {
            pendingRequests.add(new Pair<>(initiator, data));
        }
    }

    /**
     * Must be called when the running request finishes; until then requestKind stays set and
     * queued requests do not start. An empty queue returns the model to idle (-1).
     */
    public void processNextRequest() {
        if (pendingRequests.isEmpty()) {
            requestKind = -1;
        } else {
            Pair<Integer, String> pair = pendingRequests.poll();
            // poll gives null only for an empty queue, which the branch above already handles.
            if (pair != null) {
                this.requestKind = pair.first;
                requestDetails(pair.second);
            }
        }
    }

    /**
     * Looks up the option value keyed by the category id written as a decimal string.
     */
    private String buildKey(int id) {
        return HomifyApp.findOptionValue(String.valueOf(id));
    }

    /**
     * Callers in the queue discard the returned LiveData; results are read through getDetails from
     * the repository's translated-text stream.
     */
    private LiveData<Translation> requestDetails(String key) {
        return dataRepository.translate(key);
    }


    public User getProfile() {
        return profile;
    }

    /**
     * Each call wraps the repository's profile stream in a new mapped LiveData; the mapping, and
     * so every side effect below, runs only while the result is observed. A null conversation
     * passes through and leaves all state, loading included, untouched.
     */
    public LiveData<Conversation> observeProfile() {
        return Transformations.map(profileRepository.getProfileDetails(), conversation -> {
            if (conversation != null) {
                // The receiver is cached even when there are no messages, so getProfile is
                // non-null after any non-null emission.
                this.profile = conversation.getReceiver();
                if (conversation.getMessages() != null && conversation.getMessages().size() != 0) {
                    profileName = profile.getEmail();
                    profileSlug = HelperFunctions.capitalize(profile.getCountry());
                    // Professionals get a category key; if category groups are not loaded yet, a
                    // listings load is started instead and userKey is left for loadUserKey to
                    // fill.
                    if (profile.getUserType().equals(User.professionalType)) {
                        if (HomifyApp.getCategoryGroups() != null) {
                            this.userKey = buildKey(((Professional) profile).getCompanyCategoryId());
                        } else {
                            refreshListings();
                        }
                    } else {
                        // Other users get tags from their capitalized city; an empty city leaves
                        // profileTags as it was.
                        if (!profile.getCity().isEmpty()) {
                            profileTags = HelperFunctions.capitalize(profile.getCity());
                        }
                    }
                } else {
                    // No messages means the profile is treated as missing, and none of the derived
                    // fields are updated.
                    profileMissing = true;
                }
                // Cleared for every non-null conversation, whether or not messages were found.
                this.loading = false;
            }
            return conversation;
        });
    }

    public LiveData<Message> getStatus() {
        return profileRepository.getLastMessage();
    }

    public String getUserKey() {
        return userKey;
    }

    public LiveData<Translation> getDetails() {
        return dataRepository.getTranslatedText();
    }

    public int getRequestKind() {
        return requestKind;
    }

    public void refreshListings() {
        this.listingRepository.loadList();
    }

    /**
     * Keeps the latest requested LiveData in pendingRequest and returns it, so each call replaces
     * the stored one.
     */
    public LiveData<Conversation> requestProfile(int kind, String id) {
        pendingRequest = profileRepository.fetchProfile(kind, id);

        return pendingRequest;
    }

    public void updateProfile(@NonNull MessageRequest messageRequest) {
        profileRepository.saveProfile(messageRequest);
    }

    @NonNull
    public LiveData<List<Category>> getListings() {
        return listingRepository.getListLiveData();
    }


}
