/*
 * Binds one budget question to a single-line TextQuestionView that shows the caller's currency as
 * its unit, and reports edits through onAnswerChange. The init block applies the currency, the
 * line limits, budget mode and the listener once per holder. onBind then sets the hint,
 * placeholder, answer type and saved input, and stores the question and answer ids as tags for
 * onAnswerChanged to read back.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.online.homify.R
import com.online.homify.model.FreeConsultationQuestion
import com.online.homify.model.FreeConsultationUserAnswer
import com.online.homify.views.other.TextQuestionView

class BudgetQuestionViewHolder(
    itemView: View,
    currency: String,
    private val onAnswerChange: ((Int, Int?, String?, String?) -> Unit)
) : RecyclerView.ViewHolder(itemView), TextQuestionView.OnTextChangeListener {

    private val questionView: TextQuestionView = itemView.findViewById(R.id.eqv_question)

    companion object {
        // The currency given here becomes the field's unit for as long as the holder lives.
        // Rebinding does not change it.
        fun from(parent: ViewGroup, currency: String, onAnswerChange: ((Int, Int?, String?, String?) -> Unit)): BudgetQuestionViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_budget_question, parent, false)
            return BudgetQuestionViewHolder(view, currency, onAnswerChange)
        }
    }

    init {
        questionView.unit = currency
        questionView.setLines(1)
        questionView.setMaxLines(1)
        questionView.setBudget(true)
        questionView.setOnTextChangeListener(this)
    }

    override fun onAnswerChanged(textQuestionView: TextQuestionView, text: String) {
        val tag = textQuestionView.getAnswerIdTag()
        // Edits are forwarded with the adapter position only while the stored tag is an Int;
        // otherwise they are dropped.
        if (tag is Int) {
            onAnswerChange.invoke(adapterPosition, tag, textQuestionView.answerType, text)
        }
    }

    fun onBind(question: FreeConsultationQuestion?, userAnswer: FreeConsultationUserAnswer) {
        // A null question returns early, leaving the previous row's content in the recycled view.
        question ?: return
        // A null mandatory counts as optional. Mandatory questions get " *".
        val hasMandatory = question.mandatory == true
        questionView.setHint(StringBuilder().apply {
            append(question.shortText.trim())
            if (hasMandatory) append(" *")
        }.toString())
        questionView.setPlaceHolderText(question.text.trim())

        val answers = question.answers
        var answerId: Int? = null
        // The first answer alone provides the answer type and id. If the list is null or empty,
        // answerId stays null.
        if (!answers.isNullOrEmpty()) {
            val answer = answers[0]
            questionView.answerType = answer.answerTypeName
            answerId = answer.answerId
        }
        // Saved input is written back only when an answer id was found.
        if (answerId != null) questionView.setText(userAnswer.userInput)
        questionView.setAnswerTags(question.id, answerId)
    }
}
