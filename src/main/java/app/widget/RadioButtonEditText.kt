/*
 * Pairs a radio button with a text field from one layout, so that typing in the field or focusing
 * it selects the button. afterTextChanged sets the button from whether the field holds text and
 * sends the trimmed text to a registered RadioTextChangeListener. Deselecting the button sends
 * null to that listener, whether it happens through setChecked(false) or by tapping a button that
 * is already checked. Tags are copied onto the radio button, which keeps them in step with the
 * outer view.
 */
package app.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioButton

import com.online.homify.R

class RadioButtonEditText :
        FrameLayout, TextWatcher {

    private val radioButton: RadioButton
    private val editText: EditText
    val isChecked get() = radioButton.isChecked
    /**
     * The text is trimmed, so "  x " reads as "x".
     */
    val text get() = editText.text.toString().trim()

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.button_edit_text_radio, this)
        radioButton = findViewById(R.id.rb_other)
        editText = findViewById(R.id.et_other)

        editText.addTextChangedListener(this)
        // Focusing the text field selects the radio button
        editText.onFocusChangeListener = OnFocusChangeListener { v: View?, hasFocue: Boolean ->

            if (hasFocue)
                radioButton.isChecked = true

        }

        // Tapping an already checked radio button unchecks it
        radioButton.setOnTouchListener { v, event ->

            if (event.action == MotionEvent.ACTION_UP && v is RadioButton && v.isChecked) {
                // This branch runs only on a release over a button that is already checked. Every
                // other event returns false and reaches the button's own handling, so a tap still
                // selects an unchecked button.
                v.isChecked = !v.isChecked

                listener?.onRadioTextChanged(this, null)
                // The release is consumed so the button's own click does not check it again; the
                // button gets a cancel instead, which clears its pressed state and pending tap.
                val cancel = MotionEvent.obtain(event).apply { action = MotionEvent.ACTION_CANCEL }
                v.onTouchEvent(cancel)
                cancel.recycle()
                return@setOnTouchListener true
            }
            false
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Text made only of spaces still selects the button, and an empty field deselects it.
        radioButton.isChecked = !s.isNullOrEmpty()
        // The listener receives the trimmed text, so " abc " arrives as "abc".
        listener?.onRadioTextChanged(this, s?.trim().toString())
    }

    fun setHint(hint: String) {
        editText.hint = hint
    }

    fun setChecked(checked: Boolean) {
        radioButton.isChecked = checked
        // Only deselection notifies the listener, with null, which matches the tap-to-uncheck
        // path.
        if (!checked)
            listener?.onRadioTextChanged(this, null)
    }

    fun setText(text: String?) {
        editText.setText(text)
    }

    fun setOnCheckChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        radioButton.setOnCheckedChangeListener(listener)
    }

    private var listener: RadioTextChangeListener? = null

    /**
     * Passing null detaches the text watcher, so edits stop changing the button.
     */
    fun setOnTextChangeListener(listener: RadioTextChangeListener?) {
        if (listener == null) {
            editText.removeTextChangedListener(this)
        } else {
            editText.addTextChangedListener(this)
        }

        this.listener = listener
    }

    override fun setTag(tag: Any?) {
        super.setTag(tag)
        // The radio button also carries the tag, because its change listener receives the button
        // and not this widget.
        radioButton.tag = tag
    }

    override fun setTag(key: Int, tag: Any?) {
        super.setTag(key, tag)
        radioButton.setTag(key, tag)
    }

    interface RadioTextChangeListener {
        fun onRadioTextChanged(editText: RadioButtonEditText, text: String?)
    }
}
