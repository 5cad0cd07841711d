/*
 * Renders one free-consultation question as a list row whose answers are radio buttons built at
 * bind time, plus a radio-with-text field for free input. bind either reuses the answer views
 * already built for the same question or rebuilds them, then applies the expand state and a green
 * or gray title colour. Three listener callbacks turn user input into onAnswerChange(position,
 * answerId, answerType, text) calls. Each one detaches the other listeners while it changes check
 * states, so one tap yields one report rather than a cascade of clears. The tag on the question
 * text records which question the current answer views belong to.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ExpandAnimator
import app.browse.InputType
import com.online.homify.R
import com.online.homify.model.FreeConsultationQuestion
import com.online.homify.model.FreeConsultationUserAnswer
import app.widget.RadioButtonEditText

/**
 * showExpandIcon decides once, at creation, whether the title and arrow react to taps;
 * onExpandClick receives the adapter position.
 */
class QuestionViewHolder(
    itemView: View,
    showExpandIcon: Boolean,
    onExpandClick: (Int) -> Unit,
    private val onAnswerChange: (Int, Int?, String?, String?) -> Unit
) : RecyclerView.ViewHolder(itemView), RadioButtonEditText.RadioTextChangeListener,
    CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {
    private val questionText: TextView = itemView.findViewById(R.id.tv_question)
    private val expandView: ImageView = itemView.findViewById(R.id.iv_expand)

    /**
     * Holds plain RadioButton children and RadioButtonEditText wrappers; only the plain ones are
     * direct radio children, so the group's own exclusivity does not cover the text field's
     * button.
     */
    private val answersGroup: RadioGroup = itemView.findViewById(R.id.rg_answers)

    init {
        if (showExpandIcon) {
            questionText.setOnClickListener { onExpandClick.invoke(adapterPosition) }
            expandView.setOnClickListener { onExpandClick.invoke(adapterPosition) }
            expandView.visibility = View.VISIBLE
        } else {
            expandView.visibility = View.GONE
        }

        answersGroup.setOnCheckedChangeListener(this)
    }

    /**
     * Called as the user types in a text answer. It recolours the title from the new input when
     * that option is checked, then reports the answer id only while the option is checked, so
     * typing into an unchecked field reports a null id together with the type and text.
     */
    override fun onRadioTextChanged(editTextRadioButton: RadioButtonEditText, inputText: String?) {
        // Both tags are set when the view is built in bind; without them nothing is reported and
        // the casts below are never reached.
        if (editTextRadioButton.getTag(R.id.answerId) is Int && editTextRadioButton.getTag(R.id.answerType) is String) {
            // The title is reached through the wrapper's grandparent, the row's ConstraintLayout;
            // blank input turns it gray, any other text green.
            if (editTextRadioButton.isChecked && editTextRadioButton.parent.parent is ConstraintLayout) {
                (editTextRadioButton.parent.parent as ConstraintLayout).findViewById<TextView>(R.id.tv_question)
                    .setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            if (inputText.isNullOrBlank()) R.color.colorGray8 else R.color.colorHomifyGreen
                        )
                    )
            }

            onAnswerChange(
                adapterPosition,
                if (editTextRadioButton.isChecked)
                    editTextRadioButton.getTag(R.id.answerId) as Int
                else
                    null,
                editTextRadioButton.getTag(R.id.answerType) as String,
                inputText
            )
        }
    }

    /**
     * A null question leaves the row as it was.
     */
    fun bind(question: FreeConsultationQuestion?, userAnswers: FreeConsultationUserAnswer) {
        question?.let {
            // Mandatory questions get a trailing asterisk, e.g. " Budget? " becomes "Budget? *".
            questionText.text = it.text.trim().plus(if (it.mandatory) " *" else "")

            // Reuse path: the views were built for this same question id and their count still
            // matches, so only check states and text are refreshed. Answer types that produce no
            // view make the counts differ, so such questions are rebuilt on every bind.
            if (questionText.tag is Int && questionText.tag == it.id && answersGroup.childCount == it.answers.size) {
                // Detached so that setting check states here does not report answers back through
                // onAnswerChange.
                answersGroup.setOnCheckedChangeListener(null)
                it.answers.forEach { answer ->
                    answersGroup.children.firstOrNull { item -> item.getTag(R.id.answerId) == answer.answerId }
                        ?.also { view ->
                            when (view) {
                                is RadioButton -> view.isChecked =
                                    userAnswers.userAnswers.contains(answer.answerId.toString())
                                is RadioButtonEditText -> {
                                    // Both listeners are removed before the text and check state
                                    // are restored, so restoring the saved answer is not reported
                                    // as a new edit, and they are put back afterwards.
                                    view.setOnTextChangeListener(null)
                                    view.setOnCheckChangeListener(null)
                                    view.setText(userAnswers.userInput)
                                    view.setChecked(
                                        userAnswers.userAnswers.contains(answer.answerId.toString()))
                                    view.setOnTextChangeListener(this)
                                    view.setOnCheckChangeListener(this)
                                }
                            }
                        }
                }
                answersGroup.setOnCheckedChangeListener(this)
            } else {
                // Rebuild path: mark the group as built for this question and drop the previous
                // question's views, since holders are recycled across positions.
                questionText.tag = it.id
                answersGroup.setOnCheckedChangeListener(null)
                answersGroup.removeAllViews()

                it.answers.forEach { answer ->
                    when (InputType.fromLabel(answer.answerTypeName)) {
                        InputType.RADIO -> {
                            // An answer counts as selected when its id, as a string, is in the
                            // saved userAnswers list.
                            val checkedState =
                                userAnswers.userAnswers.contains(answer.answerId.toString())
                            answersGroup.addView(
                                RadioButton(ContextThemeWrapper(answersGroup.context, R.style.questionRadioButtonStyle)).apply {
                                    // A generated id lets the RadioGroup track which child is
                                    // checked, since its checkedId is a view id.
                                    id = View.generateViewId()
                                    // The answer id and type ride along as tags so the listeners
                                    // can report them without looking up the model.
                                    setTag(R.id.answerId, answer.answerId)
                                    setTag(R.id.answerType, answer.answerTypeName)
                                    text = answer.answer
                                    setTextColor(
                                        ContextCompat.getColorStateList(
                                            answersGroup.context,
                                            R.drawable.check_text_color
                                        )
                                    )
                                    isChecked = checkedState
                                    // Lets a second tap on a checked radio clear the selection,
                                    // which a RadioGroup otherwise does not allow.
                                    setOnTouchListener(::clearRadioOnTouch)
                                    layoutParams =
                                        RadioGroup.LayoutParams(
                                            RadioGroup.LayoutParams.MATCH_PARENT,
                                            RadioGroup.LayoutParams.WRAP_CONTENT
                                        )
                                }
                            )
                        }
                        InputType.TEXT -> {
                            answersGroup.addView(
                                RadioButtonEditText(answersGroup.context).apply {
                                    id = View.generateViewId()
                                    setTag(R.id.answerId, answer.answerId)
                                    setTag(R.id.answerType, answer.answerTypeName)
                                    setHint(answer.answer)
                                    // The free text is always filled from userInput, checked or
                                    // not, so the field shows what was typed even when another
                                    // option is selected.
                                    setText(userAnswers.userInput)
                                    setChecked(
                                        userAnswers.userAnswers.contains(answer.answerId.toString()))
                                    // Listeners are attached after the initial text and check
                                    // state are set, so building the view does not report an
                                    // answer.
                                    setOnTextChangeListener(this@QuestionViewHolder)
                                    setOnCheckChangeListener(this@QuestionViewHolder)
                                    layoutParams =
                                        RadioGroup.LayoutParams(
                                            RadioGroup.LayoutParams.MATCH_PARENT,
                                            RadioGroup.LayoutParams.WRAP_CONTENT
                                        )
                                }
                            )
                        }
                        else -> Unit
                    }
                }

                // Reattached only after the children are added, so placing pre-checked buttons
                // into the group is not reported as a user change.
                answersGroup.setOnCheckedChangeListener(this)
            }

            // The animation flag is cleared as it is used, so the expand or collapse animates once
            // and later rebinds just set the final state.
            if (userAnswers.shouldAnimate) {
                userAnswers.shouldAnimate = false
                ExpandAnimator.applyExpandState(userAnswers.isExpandable, expandView, answersGroup)
            } else {
                // isExpandable true means open: arrow turned 180 degrees and answers visible;
                // false means arrow at 0 and answers gone.
                expandView.rotation = if (userAnswers.isExpandable) 180f else 0f
                answersGroup.visibility = if (userAnswers.isExpandable) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            // The title turns green once the saved answer counts as answered, otherwise gray;
            // onRadioTextChanged adjusts the same colour while typing.
            questionText.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (userAnswers.isAnswered()) R.color.colorHomifyGreen else R.color.colorGray8
                )
            )
        }
    }

    /**
     * Handles the check button inside a text-answer wrapper, which the group does not manage
     * itself, so this method keeps that button exclusive with the plain radios by hand.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only reacts when the button sits inside a RadioButtonEditText inside a RadioGroup
        // (button, then its LinearLayout, then the wrapper, then the group), so the casts below
        // cannot fail.
        if (buttonView != null && buttonView.parent is LinearLayout && buttonView.parent.parent is RadioButtonEditText && buttonView.parent.parent.parent is RadioGroup) {
            (buttonView.parent.parent.parent as RadioGroup).setOnCheckedChangeListener(null);
            (buttonView.parent.parent as RadioButtonEditText).setOnTextChangeListener(null)

            // Group and text listeners are off at this point, so clearing checks or reading text
            // below does not loop back into the other callbacks.
            if (!isChecked) {
                // Unchecking the text option reports an empty answer only when no plain radio is
                // selected either; -1 is the RadioGroup value for no checked child.
                if ((buttonView.parent.parent.parent as RadioGroup).checkedRadioButtonId == -1) {
                    onAnswerChange(adapterPosition, null, null, null)
                }
            } else {
                (buttonView.parent.parent.parent as RadioGroup).clearCheck()

                // Checking the text option has just cleared every plain radio; it then reports its
                // own id, type and the currently typed text.
                if (buttonView.getTag(R.id.answerId) is Int && buttonView.getTag(R.id.answerType) is String) {

                    onAnswerChange(
                        adapterPosition,
                        buttonView.getTag(R.id.answerId) as Int,
                        buttonView.getTag(R.id.answerType) as String,
                        (buttonView.parent.parent as RadioButtonEditText).text
                    )
                }
            }

            (buttonView.parent.parent.parent as RadioGroup).setOnCheckedChangeListener(this);
            (buttonView.parent.parent as RadioButtonEditText).setOnTextChangeListener(this)
        }
    }

    /**
     * Handles selection changes among the group's radio children; checkedId is the view id of the
     * newly checked child.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            -1 -> {
                // -1 means the group was cleared, e.g. by clearCheck or the touch handler, so the
                // answer is reported as empty.
                onAnswerChange(adapterPosition, null, null, null)
            }
            // rb_other is the radio inside a text answer; its answer is reported together with the
            // trimmed text of et_other.
            R.id.rb_other -> {
                val answerId: Any? =
                    group?.findViewById<RadioButton?>(checkedId)?.getTag(R.id.answerId)
                val answerType: Any? =
                    group?.findViewById<RadioButton?>(checkedId)?.getTag(R.id.answerType)
                val otherValue = group?.findViewById<EditText>(R.id.et_other)?.text?.trim().toString()

                if (answerId is Int && answerType is String) {
                    onAnswerChange(adapterPosition, answerId, answerType, otherValue)
                }
            }
            else -> {
                // A plain radio was picked, so any text option is unchecked first with its
                // listeners detached, which keeps its own check callback from sending a second
                // report.
                val otherRadioButton = group?.findViewById<RadioButton>(R.id.rb_other)

                if (otherRadioButton != null && otherRadioButton.parent.parent is RadioButtonEditText) {
                    (otherRadioButton.parent.parent as RadioButtonEditText).setOnCheckChangeListener(
                        null
                    )
                    (otherRadioButton.parent.parent as RadioButtonEditText).setOnTextChangeListener(
                        null
                    )
                    (otherRadioButton.parent.parent as RadioButtonEditText).setChecked(false)
                }

                val answerId: Any? =
                    group?.findViewById<RadioButton?>(checkedId)?.getTag(R.id.answerId)
                val answerType: Any? =
                    group?.findViewById<RadioButton?>(checkedId)?.getTag(R.id.answerType)

                // Plain radios report no text, only their tagged id and type.
                if (answerId is Int && answerType is String) {
                    onAnswerChange(adapterPosition, answerId, answerType, null)
                }

                // Listeners go back on only after the report, leaving the text option ready for
                // the user's next input.
                if (otherRadioButton != null && otherRadioButton.parent.parent is RadioButtonEditText) {
                    (otherRadioButton.parent.parent as RadioButtonEditText).setOnTextChangeListener(
                        this
                    )
                    (otherRadioButton.parent.parent as RadioButtonEditText).setOnCheckChangeListener(
                        this
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Inflates the row layout without attaching it to the parent, as RecyclerView attaches
         * rows itself.
         */
        fun create(
            parent: ViewGroup,
            showExpandIcon: Boolean,
            onExpandClick: (Int) -> Unit,
            onAnswerChange: (Int, Int?, String?, String?) -> Unit
        ): QuestionViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_radio_question, parent, false)
            return QuestionViewHolder(
                view,
                showExpandIcon,
                onExpandClick,
                onAnswerChange
            )
        }

        // Tapping an already checked radio button clears the selection of its group.
        private fun clearRadioOnTouch(view: View, event: MotionEvent): Boolean {
            // Acts on finger-up, before the click toggles the button. A tap on a checked radio is
            // consumed after clearing, so no click checks it again. Otherwise returning false lets
            // the normal click still run, so a tap on an unchecked radio checks it as usual.
            if (event.action == MotionEvent.ACTION_UP) {
                if (view is RadioButton && view.isChecked && view.getParent() is RadioGroup) {
                    view.getParent().let { (it as RadioGroup).clearCheck() }
                    // A cancel copy of the event resets the button's pressed state without a
                    // click; the copy is recycled after use.
                    val cancel = MotionEvent.obtain(event).apply { action = MotionEvent.ACTION_CANCEL }
                    view.onTouchEvent(cancel)
                    cancel.recycle()
                    return true
                }
            }
            return false
        }
    }
}
