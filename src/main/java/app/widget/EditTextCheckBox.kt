/*
 * Pairs a check box with a text field, both inflated from one layout, so that typing in the field
 * or focusing it ticks the box. Each edit goes through afterTextChanged, which sets the box from
 * whether the field holds text and passes the trimmed text to a registered CheckChangeListener.
 * Unchecking through setChecked reports null to that listener instead. Tags set on the widget are
 * copied onto the check box, which keeps them in step with the outer view.
 */
package app.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout

import com.online.homify.R

class EditTextCheckBox :
        FrameLayout, TextWatcher {
    private val checkBox: CheckBox
    private val editText: EditText
    val isChecked get() = checkBox.isChecked
    /**
     * The text is trimmed, so "  x " reads as "x".
     */
    val text get() = editText.text.toString().trim()

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.check_box_edit_text, this)
        checkBox = findViewById(R.id.cb_other)
        editText = findViewById(R.id.et_other)

        editText.addTextChangedListener(this)
        // Focusing the text field selects the check box
        editText.onFocusChangeListener = OnFocusChangeListener { v: View?, hasFocue: Boolean ->

            if (hasFocue)
                checkBox.isChecked = true

        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Text made only of spaces still ticks the box, and clearing the field unticks it.
        checkBox.isChecked = !s.isNullOrEmpty()
        // The listener receives the trimmed text, so " abc " arrives as "abc".
        listener?.onCheckTextChanged(this, s?.trim().toString())
    }

    fun setHint(hint: String) {
        editText.hint = hint
    }

    fun setChecked(checked: Boolean) {
        checkBox.isChecked = checked
        // Only unchecking notifies the listener, and it passes null as the text; checking sends
        // nothing.
        if (!checked)
            listener?.onCheckTextChanged(this, null)
    }

    fun setText(text: String?) {
        editText.setText(text)
    }

    fun setOnCheckChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        checkBox.setOnCheckedChangeListener(listener)
    }

    private var listener: CheckChangeListener? = null

    /**
     * A null listener also detaches the watcher, so later edits no longer change the check box.
     */
    fun setOnTextChangeListener(listener: CheckChangeListener?) {
        if (listener == null) {
            editText.removeTextChangedListener(this)
        } else {
            editText.addTextChangedListener(this)
        }

        this.listener = listener
    }

    override fun setTag(tag: Any?) {
        super.setTag(tag)
        // The check box also carries the tag, because a change listener registered with
        // setOnCheckChangeListener receives the check box and not this widget.
        checkBox.tag = tag
    }

    override fun setTag(key: Int, tag: Any?) {
        super.setTag(key, tag)
        checkBox.setTag(key, tag)
    }

    interface CheckChangeListener {
        fun onCheckTextChanged(editText: EditTextCheckBox, text: String?)
    }
}
