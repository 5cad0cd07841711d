package app.viewmodel2;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

/**
 * Holds the state of one input field for data binding and relays text edits to a single listener.
 */
public class InputViewModel {
    public interface TextListener {
        void onTextChange(String value);
    }

    private TextListener listener;
    public ObservableField<Integer> selection;
    public MutableLiveData<Integer> quantity = new MutableLiveData<>();
    public MutableLiveData<String> text = new MutableLiveData<>();
    public MutableLiveData<Boolean> enabled = new MutableLiveData<>();


    InputViewModel(Integer selection) {
        // The field starts at 0 and is then overwritten by the argument, which may be null.
        this.selection = new ObservableField<>(0);
        this.selection.set(selection);
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without a listener the text is not stored either; an edit equal to the stored text is
        // dropped, so the listener hears each distinct value once in a row.
        if (listener != null && !s.toString().equals(text.getValue())) {
            this.text.setValue(s.toString());
            this.listener.onTextChange(s.toString());
        }
    }

    public void setListener(TextListener listener) {
        this.listener = listener;
    }
}
