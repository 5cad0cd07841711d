package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.ErrorHandler;
import app.network.ApiResponse;
import com.online.homify.api.HomifyApi;
import com.online.homify.api.HomifyException;
import com.online.homify.api.RestCallback;
import com.online.homify.model.Conversation;
import com.online.homify.model.Message;
import com.online.homify.model.MessageRequest;

import java.util.List;

import retrofit2.Call;

/**
 * The signed-in user's conversations: their list page by page, one conversation with a page of
 * its messages, and sending a message. The context must be set before any call.
 */
public class AlbumViewModel extends ErrorHandler {

    /** Entries per page, for the conversation list and for a conversation's messages. */
    private static final int PAGE_SIZE = 21;

    private final MutableLiveData<List<Conversation>> items = new MutableLiveData<>();
    private final MutableLiveData<Conversation> item = new MutableLiveData<>();
    private final MutableLiveData<Conversation> profileDetails = new MutableLiveData<>();
    private final MutableLiveData<Message> lastMessage = new MutableLiveData<>();
    /**
     * This must be set before any request, since every call reads the auth token and device info
     * from it.
     */
    public Context context;

    /** Loads page {@code page} (0 first) of the user's conversations into getItems(). */
    public void deleteItem(int page) {
        // This call passes page before PAGE_SIZE. fetchPaged and searchPaged below get them the
        // other way round, so keep each order as it is.
        HomifyApi.INSTANCE.fetchSearchResults(getAuthToken(context), getDeviceInfo(context), getLanguage(),
                page, PAGE_SIZE, new RestCallback<List<Conversation>>() {
                    @Override
                    protected void onError2(HomifyException error) {
                        postError(error);
                    }

                    @Override
                    public void onSuccess2(Call<List<Conversation>> call, ApiResponse<List<Conversation>> response) {
                        // postValue works from any thread. When several posts arrive before the
                        // main thread runs, observers get only the last one.
                        items.postValue(response.body());
                    }
                });
    }

    /** Loads page {@code page} of the messages of conversation {@code conversationId} into getItem(). */
    public void updateItem(int page, String conversationId) {
        // updateItem and updateTitle both fill item. With both in flight, the later response
        // overwrites the earlier one.
        HomifyApi.INSTANCE.fetchPaged(getAuthToken(context), conversationId, getDeviceInfo(context),
                PAGE_SIZE, page, new ConversationCallback(item));
    }

    /** Loads page {@code page} of the messages exchanged with user {@code receiverId} into getItem(). */
    public void updateTitle(int page, String receiverId) {
        HomifyApi.INSTANCE.searchPaged(getAuthToken(context), receiverId, PAGE_SIZE, page,
                getDeviceInfo(context), new ConversationCallback(item));
    }

    /**
     * Loads page {@code page} of the messages of conversation {@code conversationId}, with the
     * other user, into getProfileDetails(), which it returns.
     */
    public LiveData<Conversation> fetchProfile(int page, String conversationId) {
        // This uses its own LiveData, so this load leaves observers of getItem() untouched.
        HomifyApi.INSTANCE.fetchPaged(getAuthToken(context), conversationId, getDeviceInfo(context),
                PAGE_SIZE, page, new ConversationCallback(profileDetails));
        // The LiveData is returned at once, before any response. The conversation arrives later,
        // or not at all if the request fails.
        return profileDetails;
    }

    /** Sends the message; the message the server stored arrives in getLastMessage(). */
    public void saveProfile(MessageRequest request) {
        HomifyApi.INSTANCE.createRecord(getAuthToken(context), request, new RestCallback<Message>() {
            @Override
            protected void onError2(HomifyException error) {
                postError(error);
            }

            @Override
            public void onSuccess2(Call<Message> call, ApiResponse<Message> response) {
                lastMessage.postValue(response.body());
            }
        });
    }

    public MutableLiveData<List<Conversation>> getItems() {
        return items;
    }

    public MutableLiveData<Conversation> getItem() {
        return item;
    }

    public LiveData<Conversation> getProfileDetails() {
        return profileDetails;
    }

    public LiveData<Message> getLastMessage() {
        return lastMessage;
    }

    /**
     * This is an inner class so it can reach postError. Every error therefore lands in this view
     * model's single error stream, whatever the target.
     */
    private class ConversationCallback extends RestCallback<Conversation> {
        private final MutableLiveData<Conversation> target;

        ConversationCallback(MutableLiveData<Conversation> target) {
            this.target = target;
        }

        @Override
        protected void onError2(HomifyException error) {
            postError(error);
        }

        @Override
        public void onSuccess2(Call<Conversation> call, ApiResponse<Conversation> response) {
            target.postValue(response.body());
        }
    }
}
