/*
 * Renders one free-consultation question whose answer views are built at runtime: checkbox and
 * radio answers become CheckBoxes, and text answers become EditTextCheckBox widgets. Each answer
 * view carries its answer id and type name as view tags. The check and text callbacks read these
 * tags back to call onAnswerChange with the position, the answer id or null, the type, any typed
 * text and the checked flag. Listeners are removed around every programmatic change, so binding
 * and reporting do not raise extra answer events. When the holder is created expandable, taps on
 * the label or the arrow go to onExpandClick.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ExpandAnimator
import app.browse.InputType
import app.widget.EditTextCheckBox
import com.online.homify.R
import com.online.homify.model.FreeConsultationAnswer
import com.online.homify.model.FreeConsultationQuestion
import com.online.homify.model.FreeConsultationUserAnswer

class QuestionCheckBoxHolder(
    itemView: View,
    expandable: Boolean,
    onExpandClick : (Int) -> Unit,
    private val onAnswerChange : (Int, Int?, String, String?, Boolean) -> Unit
) : RecyclerView.ViewHolder(itemView), CompoundButton.OnCheckedChangeListener,
    EditTextCheckBox.CheckChangeListener {

    private val questionText: TextView = itemView.findViewById(R.id.tv_question)
    private val expandIcon: ImageView = itemView.findViewById(R.id.iv_expand)
    private val answersGroup : LinearLayout = itemView.findViewById(R.id.ll_answers)

    init {
        // A non-expandable holder hides the arrow and installs no tap listeners. Its answers are
        // then shown or hidden only by bindQuestion.
        if (expandable){
            questionText.setOnClickListener { notifyExpand(onExpandClick, this, it) }
            expandIcon.setOnClickListener { notifyExpandIcon(onExpandClick, this, it) }
            expandIcon.visibility = View.VISIBLE
        } else{
            expandIcon.visibility = View.GONE
        }
    }

    override fun onCheckTextChanged(editTextCheckBox: EditTextCheckBox, changedText: String?) {
        // The widget must carry both tags with these types. One without them produces no callback
        // at all.
        if (editTextCheckBox.getTag(R.id.answerId) is Int
            && editTextCheckBox.getTag(R.id.answerType) is String)
            {
                // The label turns green when the checked text answer has non-blank input and gray
                // when it is empty. The label is looked up two parents above the widget.
                if (editTextCheckBox.isChecked
                        && editTextCheckBox.parent.parent is ConstraintLayout){
                        ((editTextCheckBox.parent.parent) as ConstraintLayout)
                        .findViewById<TextView>(R.id.tv_question)
                            .setTextColor(ContextCompat.getColor(itemView.context, if (changedText.isNullOrBlank()) R.color.colorGray8 else R.color.colorHomifyGreen))
                }
                // While the box is unchecked the answer id is sent as null, so the receiver gets
                // the text without a selected answer.
                onAnswerChange(adapterPosition,
                        if (editTextCheckBox.isChecked) editTextCheckBox.getTag(R.id.answerId) as Int else null,
                        editTextCheckBox.getTag(R.id.answerType) as String,
                        changedText,
                        editTextCheckBox.isChecked
                )
            }
    }

    fun bindQuestion(question: FreeConsultationQuestion?, userAnswer: FreeConsultationUserAnswer){
        if (question != null){
            // The text is trimmed and mandatory questions are marked, e.g. " Budget " with
            // mandatory true becomes "Budget *".
            questionText.text = question.text.trim() + if (question.mandatory) " *" else ""
            // Reuse the existing answer views when they already belong to this question
            if (questionText.tag is Int
                && (questionText.tag as Int) == question.id
                && answersGroup.childCount == question.answers.size
            ){
                // Reuse also requires the child count to equal the number of answers. Each
                // answer's view is found by its answerId tag, and an answer with no matching child
                // is left untouched.
                question.answers.forEach { answer ->
                    val foundedCheckBox = answersGroup.children.firstOrNull { it.getTag(R.id.answerId) == answer.answerId }
                    if (foundedCheckBox is CheckBox){
                        // The listener is dropped before setChecked, so restoring saved state is
                        // not reported back through onAnswerChange as a user change.
                        foundedCheckBox.setOnCheckedChangeListener(null)
                        foundedCheckBox.setChecked(userAnswer.userAnswers.contains(answer.answerId.toString()))
                        foundedCheckBox.setOnCheckedChangeListener(this)
                    } else if (foundedCheckBox is EditTextCheckBox){
                        foundedCheckBox.setOnTextChangeListener(null)
                        foundedCheckBox.setOnCheckChangeListener(null)
                        // Every text answer shows the same userInput, because the user answer
                        // holds a single input string.
                        foundedCheckBox.setText(userAnswer.userInput)
                        foundedCheckBox.setChecked(userAnswer.userAnswers.contains(answer.answerId.toString()))
                        foundedCheckBox.setOnTextChangeListener(this)
                        foundedCheckBox.setOnCheckChangeListener(this)
                    }
                }
            } else{
                // Storing the id here is what lets the next bind of the same question take the
                // reuse branch.
                questionText.tag = question.id
                // Rebuilding starts from an empty group, so no views from a previously bound
                // question remain.
                answersGroup.removeAllViews()
                question.answers.forEach { answer ->
                    when (InputType.fromLabel(answer.answerTypeName)) {
                        // Radio answers get the same CheckBox as checkbox answers. Any type other
                        // than these three gets no view.
                        InputType.CHECKBOX, InputType.RADIO -> {
                            // The theme wrapper applies questionCheckBoxStyle to a box that is
                            // created in code rather than inflated.
                            val checkbox = CheckBox(ContextThemeWrapper(answersGroup.context, R.style.questionCheckBoxStyle)).apply {
                                id = View.generateViewId()
                                setTag(R.id.answerId, answer.answerId)
                                setTag(R.id.answerType, answer.answerTypeName)
                                text = answer.answer
                                setTextColor(ContextCompat.getColorStateList(answersGroup.context, R.drawable.check_text_color))
                                // An answer counts as selected when its id, as a string, appears
                                // in userAnswers, e.g. id 12 matches the entry "12".
                                isChecked = userAnswer.userAnswers.contains(answer.answerId.toString())
                                // The listener is attached after isChecked is set, so the initial
                                // state produces no callback.
                                setOnCheckedChangeListener(this@QuestionCheckBoxHolder)
                                layoutParams = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                            }
                            answersGroup.addView(checkbox)
                        }
                        InputType.TEXT -> {
                            val checkboxWithEdit = EditTextCheckBox(answersGroup.context).apply {
                                id = View.generateViewId()
                                setTag(R.id.answerId, answer.answerId)
                                setTag(R.id.answerType, answer.answerTypeName)
                                setHint(answer.answer)
                                setText(userAnswer.userInput)
                                setChecked(userAnswer.userAnswers.contains(answer.answerId.toString()))
                                setOnTextChangeListener(this@QuestionCheckBoxHolder)
                                setOnCheckChangeListener(this@QuestionCheckBoxHolder)
                                layoutParams = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                            }
                            answersGroup.addView(checkboxWithEdit)
                        }
                        else -> {}
                    }
                }
            }
            // The flag is cleared before animating, so a later rebind of the same item goes
            // straight to the final state instead of replaying the animation.
            if (userAnswer.shouldAnimate) {
                userAnswer.shouldAnimate = false
                ExpandAnimator.applyExpandState(userAnswer.isExpandable, expandIcon, answersGroup)
            } else {
                // Without animation, the arrow is turned 180 degrees and the answers are shown
                // only when the item is expanded.
                expandIcon.rotation = if (userAnswer.isExpandable) 180f else 0f
                answersGroup.visibility = if (userAnswer.isExpandable) View.VISIBLE else View.GONE
            }
            // The label colour follows the saved answer state and overrides any colour set earlier
            // by onCheckTextChanged.
            questionText.setTextColor(ContextCompat.getColor(itemView.context, if (userAnswer.isAnswered()) R.color.colorHomifyGreen else R.color.colorGray8))
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, checked: Boolean) {
        // Listeners are detached while reporting so programmatic updates don't re-enter
        buttonView?.setOnCheckedChangeListener(null)
        // A button whose grandparent is an EditTextCheckBox is the check part of a text answer.
        // Its wrapper's text listener is paused, and the wrapper's current text is sent along with
        // the check state.
        if (buttonView?.parent is LinearLayout
            && buttonView.parent.parent is EditTextCheckBox){
            (buttonView.parent.parent as EditTextCheckBox).setOnTextChangeListener(null)
            if (buttonView.getTag(R.id.answerId) is Int && buttonView.getTag(R.id.answerType) is String)
                onAnswerChange(adapterPosition, buttonView.getTag(R.id.answerId) as Int, buttonView.getTag(R.id.answerType) as String, (buttonView.parent.parent as EditTextCheckBox).text, checked)
            (buttonView.parent.parent as EditTextCheckBox).setOnTextChangeListener(this)
        } else if (buttonView?.getTag(R.id.answerId) is Int && buttonView.getTag(R.id.answerType) is String)
            // Plain CheckBox answers always report null text.
            onAnswerChange(adapterPosition, buttonView.getTag(R.id.answerId) as Int, buttonView.getTag(R.id.answerType) as String, null, checked)
        buttonView?.setOnCheckedChangeListener(this)
    }

    /**
     * Both tap targets send the same position-only request. Working out the new expanded state is
     * left to the callback.
     */
    private fun notifyExpand(onExpandClick: (Int) -> Unit, that: QuestionCheckBoxHolder, v: View){
        onExpandClick(that.adapterPosition)
    }

    private fun notifyExpandIcon(onExpandClick: (Int) -> Unit, that: QuestionCheckBoxHolder, v: View){
        onExpandClick(that.adapterPosition)
    }

    companion object factory{

        fun create(
            parent: ViewGroup,
            expandable : Boolean,
            onExpandClick: (Int) -> Unit,
            onAnswerChange : (Int, Int?, String, String?, Boolean) -> Unit
        ): QuestionCheckBoxHolder{
            return QuestionCheckBoxHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_check_box_question, parent, false),
                expandable,
                onExpandClick,
                onAnswerChange
            )
        }

    }

}
