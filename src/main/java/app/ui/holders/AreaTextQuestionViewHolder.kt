/*
 * Binds one free-text question to a multi-line TextQuestionView and reports edits through
 * onAnswerChange. The init block configures the field once per holder. onBind sets the hint,
 * placeholder, answer type and saved input for each row, and then stores the question and answer
 * ids as tags. onAnswerChanged reads that answer-id tag back and forwards position, tag, answer
 * type and text.
 */
package app.ui.holders

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.online.homify.R
import com.online.homify.model.FreeConsultationQuestion
import com.online.homify.model.FreeConsultationUserAnswer
import com.online.homify.views.other.TextQuestionView

class AreaTextQuestionViewHolder(
    itemView: View,
    private val onAnswerChange: ((Int, Int?, String?, String?) -> Unit)
) : RecyclerView.ViewHolder(itemView),
    TextQuestionView.OnTextChangeListener {

    private val questionView: TextQuestionView = itemView.findViewById(R.id.eqv_question)

    companion object {
        fun from(parent: ViewGroup, onAnswerChange: ((Int, Int?, String?, String?) -> Unit)): AreaTextQuestionViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_area_text_question, parent, false)
            return AreaTextQuestionViewHolder(view, onAnswerChange)
        }
    }

    init {
        // At least two lines stay visible, and multi-line text input lets the user enter line
        // breaks. Unlike the area holder, there is no digit filter and no unit.
        questionView.setMinLines(2)
        questionView.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        questionView.setOnTextChangeListener(this)
    }

    override fun onAnswerChanged(textQuestionView: TextQuestionView, text: String) {
        // An edit is dropped unless the tag is an Int, so it is reported only for a row whose bind
        // found an answer id.
        val tag = textQuestionView.getAnswerIdTag()
        if (tag is Int) {
            onAnswerChange.invoke(adapterPosition, tag, textQuestionView.answerType, text)
        }
    }

    fun onBind(question: FreeConsultationQuestion?, userAnswer: FreeConsultationUserAnswer) {
        // A null question returns early and leaves the recycled view's previous content in place.
        question ?: return
        // A null mandatory counts as optional. Mandatory questions get " *" after the
        // short question.
        val hasMandatory = question.mandatory == true

        questionView.setHint(StringBuilder().apply {
            append(question.shortText.trim())
            if (hasMandatory) append(" *")
        }.toString())

        questionView.setPlaceHolderText(question.text.trim())
        val answers = question.answers
        var answerId: Int? = null
        // Only answers[0] is read; any further answers are ignored.
        if (!answers.isNullOrEmpty()) {
            val answer = answers[0]
            questionView.answerType = answer.answerTypeName
            answerId = answer.answerId
        }

        // Saved input is restored only when an answer id exists. Otherwise setText is skipped and
        // the view keeps its current text.
        if (answerId != null) {
            questionView.setText(userAnswer.userInput)
        }
        questionView.setAnswerTags(question.id, answerId)
    }

}
