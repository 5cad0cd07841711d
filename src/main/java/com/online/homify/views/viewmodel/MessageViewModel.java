/*
 * Connects a messaging screen to its conversation, message, notification and category
 * repositories, and most getters return their LiveData unchanged. The conversation stream is
 * wrapped in a mapping that runs for each delivered conversation. It records the current message,
 * sets the empty-list and loading flags, reverses the message list once and derives display
 * strings. The category name for request-type messages needs the app-wide category cache; when
 * that cache is missing, the mapping asks for categories and loadCurrentMessage can fill the name
 * in later. Only that mapping sets currentMessage, so it must have run before loadCurrentMessage
 * is called.
 */
package com.online.homify.views.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import com.online.homify.R;
import com.online.homify.api.HomifyException;
import com.online.homify.app.HomifyApp;
import com.online.homify.helper.AppUtils;
import app.util.SharedPreferenceHelper;
import com.online.homify.model.AuthResult;
import com.online.homify.model.ConversationData;
import com.online.homify.model.FilterItem;
import com.online.homify.model.Job;
import com.online.homify.model.MessageItem;
import com.online.homify.model.NotificationData;
import com.online.homify.model.Professional;
import com.online.homify.model.ServiceRequest;
import com.online.homify.repository.CategoryRepository;
import com.online.homify.repository.ConversationRepository;
import com.online.homify.repository.MessageRepository;

import java.util.Collections;
import java.util.List;

public class MessageViewModel extends AndroidViewModel {
    private LiveData<ConversationData> conversation;

    public boolean isEmptyList;
    private String dateText, subtitle, displayText, senderName;
    private AuthResult currentMessage;
    private ConversationData reversedConversation;


    /**
     * Read once in the constructor from a boolean resource, so it reflects the configuration at
     * creation time.
     */
    public boolean isTablet;
    public boolean isLoading;
    private LiveData<List<FilterItem>> messages = new MutableLiveData<>();

    public ConversationRepository professionalRepository;
    public MessageRepository messageRepository;
    public CategoryRepository filterRepository;


    public LiveData<MessageItem> getMessageList() {
        return messageRepository.getMessages();
    }

    public MutableLiveData<HomifyException> getMessageError() {
        return messageRepository.getError();
    }

    public LiveData<NotificationData> getProfessionalList() {
        return professionalRepository.getNotificationData();
    }

    public MutableLiveData<HomifyException> getProfessionalError() {
        return professionalRepository.getNotificationError();
    }

    public LiveData<MessageItem> getMessagesBy(String filter) {
        return messageRepository.loadMessages(filter);
    }

    /**
     * Checks the conversation error, not the notification error that getProfessionalError returns.
     * When an error is present, both flags are set to stop loading and show the empty state. A
     * code of exactly 497 also logs the user out before the same LiveData is returned.
     */
    public MutableLiveData<HomifyException> refreshProfessional() {
        if (professionalRepository.getConversationError().getValue() != null) {
            if (professionalRepository.getConversationError().getValue().getCode() == 497) {
                SharedPreferenceHelper.getInstance().logout(getApplication());
            }
            isLoading = false;
            isEmptyList = true;
        }
        return professionalRepository.getConversationError();
    }

    public String getDisplayText() {
        return displayText;
    }

    /**
     * currentMessage must be non-null here. Only request-type messages get a display text, and
     * only once the category cache exists; otherwise displayText keeps its previous value.
     */
    public void loadCurrentMessage() {
        if (currentMessage.getType().equals(ServiceRequest.REQUEST_TYPE)) {
            if (HomifyApp.getProfessionalCategories() != null) {
                displayText = getCategoryName(((Professional) currentMessage).getCategoryId());
            }
        }
    }

    public AuthResult getCurrentMessage() {
        return currentMessage;
    }

    private String getCategoryName(int categoryId) {
        return HomifyApp.getProfessionalCategoryName(String.valueOf(categoryId));
    }

    public LiveData<List<FilterItem>> getFilters() {
        return filterRepository.getCategories();
    }

    public void refreshFilters() {
        filterRepository.loadCategories();
    }

    /**
     * Each call builds a new mapped LiveData over the repository stream, and the mapping body runs
     * only while that LiveData is observed.
     */
    public LiveData<ConversationData> getConversation() {
        return Transformations.map(professionalRepository.getConversation(),
                new android.arch.core.util.Function<ConversationData, ConversationData>() {
                    @Override
                    public ConversationData apply(ConversationData result) {
                        if (result != null) {

                            // Set before the empty check, so the current message is updated even
                            // when the conversation has no messages.
                            currentMessage = result.getMessage();
                            if (result.getMessages() == null || result.getMessages().size() == 0) {
                                isEmptyList = true;
                            } else {
                                isEmptyList = false;
                                // Compared by reference so that a conversation object delivered
                                // again is not reversed a second time, which would flip it back to
                                // the old order.
                                if (result != reversedConversation) {
                                    Collections.reverse(result.getMessages());
                                    reversedConversation = result;
                                }

                                senderName = currentMessage.getSenderName();
                                dateText = AppUtils.formatText(currentMessage.getDate());

                                if (currentMessage.getType().equals(ServiceRequest.REQUEST_TYPE)) {
                                    if (HomifyApp.getProfessionalCategories() != null) {
                                        displayText = getCategoryName(((Professional) currentMessage).getCategoryId());
                                    } else {
                                        // Categories are not cached yet, so displayText stays
                                        // unset here; loadCurrentMessage can fill it in once they
                                        // arrive.
                                        refreshFilters();
                                    }
                                } else {
                                    // getSubtitle must return non-null here; an empty subtitle
                                    // leaves the earlier value in place.
                                    if (!currentMessage.getSubtitle().isEmpty()) {
                                        subtitle = AppUtils.formatText(currentMessage.getSubtitle());
                                    }
                                }
                            }
                            // Runs for every non-null result, empty or not, while a null result
                            // leaves every field untouched.
                            isLoading = false;
                        }
                        return result;
                    }
                });
    }

    public LiveData<ConversationData> loadConversation(int position, String request) {
        conversation = professionalRepository.loadConversation(position, request);

        return conversation;
    }

    public void sendMessage(Job data) {
        professionalRepository.sendJob(data);
    }

    public MessageViewModel(Application application) {
        super(application);
        isTablet = application.getApplicationContext().getResources().getBoolean(R.bool.isTablet);
    }
}
