/*
 * Passes conversation loading, sending and editing straight to ConversationRepository, and exposes
 * its LiveData for the selected message, the message list and errors. The view model holds no
 * state of its own, and its action methods return nothing. Callers see the outcome only through
 * the getters.
 */
package com.online.homify.views.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.online.homify.api.HomifyException;
import app.base.BaseViewModel;
import com.online.homify.model.ConversationData;
import com.online.homify.repository.ConversationRepository;

import java.util.List;

public class ConversationViewModel extends BaseViewModel {

    private ConversationRepository conversationRepository;

    public ConversationViewModel(ConversationRepository conversationRepository) {
        this.conversationRepository = conversationRepository;
    }

    public MutableLiveData<ConversationData> getSelectedMessage() {
        return conversationRepository.getSelectedMessage();
    }

    public MutableLiveData<List<ConversationData>> getMessages() {
        return conversationRepository.getMessages();
    }

    public MutableLiveData<HomifyException> getError() {
        return conversationRepository.getError();
    }

    public void loadConversation(int id) {
        conversationRepository.loadConversation(id);
    }

    /**
     * positionId and the text are passed on unchanged; editMessage takes the same pair.
     */
    public void sendMessage(int positionId, String message) {
        conversationRepository.sendMessage(positionId, message);
    }

    public void editMessage(int positionId, String message) {
        conversationRepository.editMessage(positionId, message);
    }
}
