/*
 * Edits a contact message text kept in the session, with a live character count and three colors
 * telling the screen whether the text meets the 140 to 2000 character bounds. The text is seeded
 * lazily from the session on the first getText, each change goes through onTextChanged which
 * revalidates, and submitText writes the text back only after an edit. A preview image is taken
 * from the app's reference list at construction.
 */
package app.viewmodel2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.Image;
import com.online.homify.model.UserAccount;

import app.viewmodel.SessionManager;

public class TextLimitViewModel extends ViewModel {

    /**
     * Set only when the first reference has an attachment; callers must allow null.
     */
    public Image location;
    private MutableLiveData<String> text;
    private MutableLiveData<Integer> minLengthColor;
    private MutableLiveData<Integer> maxLengthColor;
    private MutableLiveData<Integer> limitColor;
    private SessionManager descriptionRepository;
    private MutableLiveData<Integer> charCount;
    private Boolean edited = false;


    public TextLimitViewModel(SessionManager descriptionRepository) {
        this.descriptionRepository = descriptionRepository;
        text = new MutableLiveData<>();
        charCount = new MutableLiveData<>();
        minLengthColor = new MutableLiveData<>();
        limitColor = new MutableLiveData<>();
        maxLengthColor = new MutableLiveData<>();
        // Uses the first attachment of the first reference only; an empty list, or a reference
        // without attachments (a message written from a professional's page), leaves location null.
        if (HomifyApp.getReferenceList().size() > 0 && HomifyApp.getReferenceList().get(0).getAttachments() != null
                && HomifyApp.getReferenceList().get(0).getAttachments().size() > 0) {
            location = new Image(
                    HomifyApp.getReferenceList().get(0).getAttachments().get(0).getUrl(),
                    HomifyApp.getReferenceList().get(0).getAttachments().get(0).getWidth(),
                    HomifyApp.getReferenceList().get(0).getAttachments().get(0).getHeight()
            );
        }
    }

    public boolean validateText() {

        if (this.text == null) {
            minLengthColor.postValue(R.color.colorRed);
            maxLengthColor.postValue(R.color.colorRed);
            return false;
        } else {
            // Example: a 100-character text gives min red, max red, limit gray and returns false;
            // 500 characters give min gray, max statusBar, limit gray and true; 2500 give min
            // gray, max red, limit red and false.
            minLengthColor.postValue(this.text.getValue().trim().length() < 140 ? R.color.colorRed : R.color.colorGray);
            maxLengthColor.postValue(
                    this.text.getValue().trim().length() >= 140 && this.text.getValue().length() <= 2000
                            ? R.color.colorStatusBar
                            : R.color.colorRed
            );
            limitColor.postValue(this.text.getValue().trim().length() <= 2000 ? R.color.colorGray : R.color.colorRed);

            return !this.text.getValue().isEmpty() && this.text.getValue().length() >= 140 && this.text.getValue().length() <= 2000;
        }
    }

    public MutableLiveData<String> getText() {

        // Seeds from the session only while empty; postValue is applied later on the main thread,
        // so the value may still be null right after this returns.
        if (this.text.getValue() == null) {
            this.text.postValue(descriptionRepository.getContactContent());
            charCount.postValue(descriptionRepository.getContactContent().length());

        }
        return this.text;
    }

    public MutableLiveData<Integer> getLimitColor() {

        // Each color getter defaults to gray lazily, so a screen sees a neutral state before the
        // first validation.
        if (this.limitColor.getValue() == null) {
            this.limitColor.setValue(R.color.colorGray);
        }
        return limitColor;
    }

    public MutableLiveData<Integer> getMinLengthColor() {

        if (this.minLengthColor.getValue() == null) {
            this.minLengthColor.setValue(R.color.colorGray);
        }
        return minLengthColor;
    }

    public MutableLiveData<Integer> getMaxLengthColor() {

        if (this.maxLengthColor.getValue() == null) {
            this.maxLengthColor.setValue(R.color.colorGray);
        }
        return maxLengthColor;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Skips echoes of the current value, such as a binding writing the same text back, so
        // edited is set only by a real change.
        if (!s.toString().equals(this.text.getValue())) {
            this.setText(s.toString());
            this.setCharCount(s.length());
            this.edited = true;
            this.validateText();
        }
    }

    public void submitText() {
        // Without an edit the session text is left as it was.
        if (this.edited) descriptionRepository.setContactContent(this.getText().getValue());
    }

    public MutableLiveData<Integer> getCharCount() {
        return charCount;
    }

    public UserAccount getCurrentProfile() {
        return descriptionRepository.getUser();
    }

    public boolean isEdited() {
        return edited;
    }

    public void setText(String text) {
        this.text.setValue(text);
    }

    public void setCharCount(int charCount) {
        // Posted rather than set, so the count updates asynchronously while setText updates the
        // text at once.
        this.charCount.postValue(charCount);
    }
}
