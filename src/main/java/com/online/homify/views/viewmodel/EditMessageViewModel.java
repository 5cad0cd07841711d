/*
 * Holds the text of a message being edited, its character count and three color resources that
 * show whether the length fits the 140 to 2000 character rule. The text is seeded lazily from
 * UserRepository on the first getMessageText call, updated by onTextChanged, and written back by
 * saveMessage only after an edit. The color LiveData objects start gray when first requested, and
 * validateMessage recolors them after each change.
 */
package com.online.homify.views.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.AuthResult;
import com.online.homify.model.LocationInfo;
import com.online.homify.repository.UserRepository;

import java.util.Objects;

public class EditMessageViewModel extends ViewModel {

    private UserRepository userRepository;
    private MutableLiveData<String> messageText;
    private MutableLiveData<Integer> charCount;
    private MutableLiveData<Integer> lengthColor, maxLengthColor, minLengthColor;
    /**
     * Becomes true on the first differing text change and is never reset here.
     */
    private Boolean edited = false;
    public LocationInfo locationInfo;

    public EditMessageViewModel(UserRepository userRepository) {
        this.userRepository = userRepository;
        messageText = new MutableLiveData<>();
        charCount = new MutableLiveData<>();
        lengthColor = new MutableLiveData<>();
        maxLengthColor = new MutableLiveData<>();
        minLengthColor = new MutableLiveData<>();
        // Like the contact form, reads filter 0 of the first job; a null or empty filter list
        // leaves locationInfo unset.
        if (HomifyApp.getJobs().size() > 0 && HomifyApp.getJobs().get(0).getFilters() != null
                && !HomifyApp.getJobs().get(0).getFilters().isEmpty()) {
            locationInfo = new LocationInfo(HomifyApp.getJobs().get(0).getFilters().get(0).getName(),
                    HomifyApp.getJobs().get(0).getFilters().get(0).getLatitude(),
                    HomifyApp.getJobs().get(0).getFilters().get(0).getLongitude());
        }
    }

    public MutableLiveData<String> getMessageText() {
        // Seeds only while messageText.a() returns null, so the repository text is read once and
        // later repository changes do not reach messageText through this method.
        if (messageText.a() == null) {
            messageText.a(userRepository.getMessage());
            charCount.a(userRepository.getMessage().length());
        }
        return messageText;
    }

    public boolean isEdited() {
        return edited;
    }

    public void setMessageText(String text) {
        messageText.b(text);
    }

    public MutableLiveData<Integer> getCharCount() {
        return charCount;
    }

    public void setCharCount(int count) {
        charCount.a(count);
    }

    /**
     * The three color getters default to gray until validateMessage has run.
     */
    public MutableLiveData<Integer> getLengthColor() {
        if (lengthColor.a() == null) {
            lengthColor.b(R.color.colorGray);
        }
        return lengthColor;
    }

    public MutableLiveData<Integer> getMinLengthColor() {
        if (minLengthColor.a() == null) {
            minLengthColor.b(R.color.colorGray);
        }
        return minLengthColor;
    }

    public AuthResult getInfo(){
        return userRepository.getAuthResult();
    }
    public MutableLiveData<Integer> getMaxLengthColor() {
        if (maxLengthColor.a() == null) {
            maxLengthColor.b(R.color.colorGray);
        }
        return maxLengthColor;
    }

    /**
     * Goes through getMessageText, so unseeded text is loaded first; nothing is saved unless
     * onTextChanged saw a change.
     */
    public void saveMessage() {
        if (edited) {
            userRepository.saveMessage(getMessageText().a());
        }
    }


    /**
     * setMessageText runs before validateMessage, which reads the text back through
     * messageText.a(); equal text is ignored and does not mark the message edited.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newText = s.toString();
        if (!newText.equals(messageText.a())) {
            setMessageText(s.toString());
            setCharCount(s.length());
            edited = true;
            validateMessage();
        }
    }

    /**
     * lengthColor is red under 140 trimmed characters. minLengthColor uses the status bar color
     * from 140 trimmed up to 2000 untrimmed characters and red otherwise. maxLengthColor turns red
     * above 2000 trimmed characters. The return value uses untrimmed length. Example: 150
     * characters including 20 edge spaces gives true while lengthColor is red, because only 130
     * characters remain after trimming.
     */
    public boolean validateMessage() {
        if (messageText == null) {
            lengthColor.a(R.color.colorRed);
            minLengthColor.a(R.color.colorRed);
            return false;
        } else {
            lengthColor.a(Objects.requireNonNull(messageText.a()).trim().length() < 140 ? R.color.colorRed :
                    R.color.colorGray);
            minLengthColor.a(Objects.requireNonNull(messageText.a()).trim().length() >= 140
                    && Objects.requireNonNull(messageText.a()).length() <= 2000 ? R.color.colorStatusBar :
                    R.color.colorRed);
            maxLengthColor.a(Objects.requireNonNull(messageText.a()).trim().length() <= 2000 ? R.color.colorGray :
                    R.color.colorRed);
            return !Objects.requireNonNull(messageText.a()).isEmpty() && Objects.requireNonNull(messageText.a())
                    .length() >= 140 && Objects.requireNonNull(messageText.a().length() <= 2000);
        }
    }
}
