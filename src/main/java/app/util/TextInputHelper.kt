package app.util

import android.view.View
import androidx.lifecycle.MutableLiveData

/**
 * One validated text field of a form: its text, the error shown under it (a string resource id,
 * or null), whether the text passes its validator, and whether a remote check (email, phone) has
 * answered. A preset text counts as valid until it is changed.
 */
class TextInputHelper(
    initialText: String?,
    val required: Boolean = false,
    val validator: (String, MutableLiveData<Int?>, Boolean) -> Boolean,
    preSet: Boolean = false,
    var listener: Listener? = null
) {

    interface Listener {
        fun onDataChanged(changedData: String, textInputHelper: TextInputHelper)
    }

    val text = MutableLiveData<String?>(initialText)
    val errorMsg = MutableLiveData<Int?>()
    /**
     * This starts as preSet, so a prefilled field passes before any edit. The first text change or
     * focus loss overwrites it.
     */
    var isValid: Boolean = preSet
    /**
     * Validation never sets this, so it stays false until it is set from outside.
     */
    var checked: Boolean = false

    /** Called by the field's TextWatcher: stores the text, validates it, then tells the listener. */
    fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val value = s.toString()
        text.value = value
        // false while typing, true on focus loss (see onFocusChange), where the error is shown.
        isValid = validator(value, errorMsg, false)
        listener?.onDataChanged(value, this)
    }

    /** Bound as the field's focus listener: leaving the field validates it with its error shown. */
    fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // A null text is validated as "", so a field left untouched is still checked.
            isValid = validator(text.value.orEmpty(), errorMsg, true)
        }
    }
}
