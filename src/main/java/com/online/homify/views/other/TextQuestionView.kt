/*
 * Shows one free-text question as an EditText inside a TextInputLayout, with an optional
 * minimum-length label, a current/max counter, a unit prefix and a budget mode. The view watches
 * its own EditText. Each edit reaches afterTextChanged, which updates the trimmed length and
 * counter and colors the minimum label. In budget mode it also normalizes the text and sets or
 * clears an error. Finally it reports the trimmed answer to OnTextChangeListener. The question id
 * is kept in this view's tag and the answer id in the EditText's tag.
 */
package com.online.homify.views.other

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputLayout
import com.online.homify.R

import app.widget.PatternInputFilter

import java.util.regex.Pattern

class TextQuestionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), TextWatcher {
    private var textChangeListener: OnTextChangeListener? = null
    /**
     * Length of the trimmed text, cached so that the counter is rewritten only when it changes.
     */
    private var textLength = 0
    private var budgetEnabled = false

    /**
     * Shows label_min_hint with the value, or hides the label for null; afterTextChanged colors it
     * later.
     */
    var minCount: Int? = null
        set(value) {
            if (value != field) {
                field = value
                minCountView.apply {
                    if (value != null) {
                        text = this@TextQuestionView.context.getString(R.string.label_min_hint, value)
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
            }
        }

    /**
     * The counter text combines the current trimmed length with the value. A non-null value also
     * appends a LengthFilter that limits raw input to that many characters; null only hides the
     * counter.
     */
    var maxCount: Int? = null
        set(value) {
            if (value != field) {
                field = value
                maxCountView.apply {
                    if (value != null) {
                        text =
                            this@TextQuestionView.context.getString(
                                R.string.current_max_characters,
                                textLength,
                                value,
                            )

                        val list = editText.filters.toMutableList()
                        list.add(InputFilter.LengthFilter(value))
                        editText.filters = list.toTypedArray()
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
            }
        }

    /**
     * A trailing space separates the unit from the input: unit "kg" gives the prefix "kg ", and
     * null gives an empty prefix.
     */
    var unit: String? = null
        set(value) {
            if (value != field) {
                field = value
                inputLayout.prefixText = if (value != null) "$value " else ""
            }
        }

    private val editText: EditText
    private val minCountView: TextView
    private val maxCountView: TextView
    private val inputLayout: TextInputLayout
    var secondHint: String? = null
    var answerType: String? = null

    init {
        inflate(this.context, R.layout.view_question_text, this)
        editText = findViewById<EditText>(R.id.et_question)!!
        minCountView = findViewById<TextView>(R.id.tv_min_value)!!
        maxCountView = findViewById<TextView>(R.id.tv_current_max)!!
        inputLayout = findViewById<TextInputLayout>(R.id.til_question)!!

        editText.addTextChangedListener(this)
        // The hint swaps only when secondHint is set: it is shown while the field is focused and
        // cleared when focus leaves. Otherwise the hint stays as it is.
        editText.setOnFocusChangeListener { _, hasFocus ->
            secondHint?.let {
                if (hasFocus) {
                    editText.hint = it
                } else {
                    editText.hint = ""
                }
            }
        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
        // Do nothing.
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        // Do nothing.
    }

    /**
     * Rewrites the counter only when the length changes and a maximum is set.
     */
    private fun setTextLength(length: Int) {
        if (length != textLength) {
            textLength = length
            if (maxCount != null) {
                maxCountView.text =
                    context.getString(
                        R.string.current_max_characters,
                        textLength,
                        maxCount,
                    )
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // The trimmed text drives counting and budget parsing; in budget mode it is replaced by
        // the normalized string.
        var text = s?.trim().toString()
        setTextLength(text.length)

        // The label turns red only for non-empty text shorter than minCount: with minCount 10, 4
        // characters give red, while 0 or 12 characters give gray.
        minCount?.let {
            if (textLength != 0) {
                if (it > textLength) {
                    minCountView.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
                } else {
                    minCountView.setTextColor(ContextCompat.getColor(context, R.color.colorGray8))
                }
            } else {
                minCountView.setTextColor(ContextCompat.getColor(context, R.color.colorGray8))
            }
        }

        if (budgetEnabled && text.isNotEmpty()) {
            var isBudgetValid = true
            // Accepts digits optionally followed by a dot and one or two digits: "12.5" matches,
            // "12.345" does not.
            val pattern = Pattern.compile("^\\d*(\\.\\d{1,2}$)?")

            // Budget input is "min" or "min-max". For example, "10-5" gives min 10 and max 5,
            // which fails because max must exceed min. "0" fails because only positive numbers
            // are kept.
            val list = ArrayList(text.split("-"))

            if (list.size > 0) {
                // The positive parsed value is used for the range check: "3.5" gives 3.5, while
                // "0" or "x" give null.
                val minNumber = list[0].trim().toDoubleOrNull()?.takeIf { it > 0 }
                // Whole numbers become their int form and other positive values keep the typed
                // text, so "3.5" stays "3.5".
                val minVal = if (minNumber == null) "" else list[0].trim().toIntOrNull()?.toString() ?: list[0].trim()
                // Each part is rewritten to its parsed positive integer, kept as typed if it is a
                // positive decimal, or emptied otherwise. For example, "007" becomes "7" and "abc" becomes "".
                list[0] = list[0].replace(list[0].trim(), minVal)
                // Only list[0] and list[1] are rebuilt, so any third part is dropped: "1-2-3"
                // becomes "1-2".
                text = list[0]

                val isMinValid = pattern.matcher(minVal).matches() && minVal.isNotEmpty()

                if (list.size > 1) {
                    val maxNumber = list[1].trim().toDoubleOrNull()?.takeIf { it > 0 }
                    val maxVal = if (maxNumber == null) "" else list[1].trim().toIntOrNull()?.toString() ?: list[1].trim()
                    list[1] = list[1].replace(list[1].trim(), maxVal)
                    text += "-${list[1]}"

                    // Both parts must be non-empty and match the pattern, and max must exceed min:
                    // "5-10" passes, "5-5" fails.
                    if (!(isMinValid && pattern.matcher(maxVal).matches() && maxVal.isNotEmpty()) ||
                        (maxNumber ?: 0.0) <= (minNumber ?: 0.0)
                    ) {
                        isBudgetValid = false
                    }
                } else {
                    // A single value only needs a valid minimum.
                    isBudgetValid = isMinValid
                }
            }

            if (!isBudgetValid) {
                inputLayout.error = context.getString(R.string.budget_error)
            } else {
                inputLayout.error = null
            }
        }

        // Only budget normalization can make these differ. The watcher is removed around setText
        // so that the rewrite does not re-enter afterTextChanged, and the caret moves to the end
        // of the new text.
        if (text != editText.text.toString().trim()) {
            editText.removeTextChangedListener(this)
            editText.setText(text)
            editText.setSelection(text.length)
            editText.addTextChangedListener(this)
            // Both branches report the trimmed text that is now in the field.
            textChangeListener?.onAnswerChanged(this, editText.text.trim().toString())
        } else {
            textChangeListener?.onAnswerChanged(this, editText.text.trim().toString())
        }
    }

    /**
     * Appends to the existing filters, keeping any LengthFilter from maxCount and the budget
     * filter.
     */
    fun addInputFilter(inputFilter: InputFilter) {
        val list = editText.filters.toMutableList()
        list.add(inputFilter)
        editText.filters = list.toTypedArray()
    }

    /**
     * Stores the ids as view tags, which getQuestionIdTag and getAnswerIdTag read back.
     */
    fun setAnswerTags(
        questionId: Any?,
        answerId: Any?,
    ) {
        tag = questionId
        editText.tag = answerId
    }

    /**
     * Only a change of value does anything. Enabling appends the budget pattern filter and sets
     * the raw input type; disabling only stops the checks in afterTextChanged.
     */
    fun setBudget(enabled: Boolean) {
        if (enabled != budgetEnabled) {
            budgetEnabled = enabled
            if (enabled) {
                val list = editText.filters.toMutableList()
                // A number with up to two decimals, optionally followed by "-" and a second one.
                list.add(PatternInputFilter("^\\d*(\\.\\d{0,2})?(?!\\d)(\\s?(?!\\s|\\d)-?\\s?(\\d*(\\.\\d{0,2}$)?)?)?"))
                editText.filters = list.toTypedArray()
                editText.setRawInputType(3)
            }
        }
    }

    /**
     * Null detaches this view's watcher, which stops the counter, minimum coloring and budget
     * checks, not just the reporting.
     */
    fun setOnTextChangeListener(listener: OnTextChangeListener?) {
        if (listener == null) {
            editText.removeTextChangedListener(this)
        } else {
            editText.addTextChangedListener(this)
        }
        textChangeListener = listener
    }

    fun getQuestionIdTag(): Any? = tag

    fun getAnswerIdTag(): Any? = editText.tag

    /**
     * Same trimmed form as the answer passed to onAnswerChanged.
     */
    fun getText(): String = editText.text.trim().toString()

    fun setError(error: String?) {
        inputLayout.error = error
    }

    fun setHint(hint: String) {
        inputLayout.hint = hint
    }

    fun setInputType(type: Int) {
        editText.inputType = type
    }

    fun setLines(lines: Int) {
        editText.setLines(lines)
    }

    fun setMaxLines(maxLines: Int) {
        editText.maxLines = maxLines
    }

    fun setMinLines(minLines: Int) {
        editText.minLines = minLines
    }

    fun setPlaceHolderText(placeholderText: String) {
        inputLayout.placeholderText = placeholderText
    }

    /**
     * Goes through the watcher, so setting text also updates the counter and notifies the
     * listener.
     */
    fun setText(text: String?) {
        editText.setText(text)
    }

    /**
     * Called after every processed edit with the trimmed answer.
     */
    interface OnTextChangeListener {
        fun onAnswerChanged(
            questionView: TextQuestionView,
            answer: String,
        )
    }
}
