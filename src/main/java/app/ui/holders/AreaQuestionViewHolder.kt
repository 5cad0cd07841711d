/*
 * Binds one numeric area question to a TextQuestionView and reports each edit back through
 * onAnswerChange. The init block sets up a single-line field that takes digits and a dot, with a
 * unit suffix. onBind fills in the hint, placeholder, answer type and saved text for each row.
 * onAnswerChanged forwards the adapter position, answer-id tag, answer type and text, but only
 * when the tag is an Int.
 */
package app.ui.holders

import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.online.homify.R
import com.online.homify.model.FreeConsultationQuestion
import com.online.homify.model.FreeConsultationUserAnswer
import com.online.homify.views.other.TextQuestionView

class AreaQuestionViewHolder(itemView: View, unit: String?, private val onAnswerChange: ((Int, Int?, String?, String?) -> Unit)) : RecyclerView.ViewHolder(itemView), TextQuestionView.OnTextChangeListener {

    private val questionView: TextQuestionView = itemView.findViewById(R.id.eqv_question)

    companion object {
        fun from(parent: ViewGroup, onAnswerChange: ((Int, Int?, String?, String?) -> Unit)): AreaQuestionViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_area_question, parent, false)
            // Always passes a null unit, so holders built here show the square-metre fallback.
            return AreaQuestionViewHolder(view, null, onAnswerChange)
        }
    }

    init {
        // Falls back to square metres when no unit is given
        questionView.unit = unit ?: "m\u00B2"
        questionView.setLines(1)
        questionView.setMaxLines(1)
        // Only digits and the dot get through, so commas, minus signs and letters are dropped as
        // they are typed.
        questionView.addInputFilter(DigitsKeyListener.getInstance("0123456789."))
        questionView.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        questionView.setOnTextChangeListener(this)
    }

    override fun onAnswerChanged(textQuestionView: TextQuestionView, text: String) {
        val tag = textQuestionView.getAnswerIdTag()
        // An edit is forwarded only while the answer-id tag is an Int; with any other tag it is
        // dropped silently.
        if (tag is Int) {
            onAnswerChange.invoke(adapterPosition, tag, textQuestionView.answerType, text)
        }
    }

    fun onBind(question: FreeConsultationQuestion?, userAnswer: FreeConsultationUserAnswer) {
        // A null question returns early, so a recycled view keeps whatever the previous bind put
        // into it.
        question ?: return
        // A null mandatory counts as optional.
        val hasMandatory = question.mandatory == true
        // For example, shortText " Size " with mandatory true gives the hint "Size *".
        questionView.setHint(StringBuilder().apply {
            append(question.shortText.trim())
            if (hasMandatory) append(" *")
        }.toString())
        questionView.setPlaceHolderText(question.text.trim())
        val answers = question.answers
        // Only the first answer is used: it supplies both the answer type and the id. With null or
        // empty answers the id stays null.
        val answerId: Int? = if (answers.isNullOrEmpty()) null else {
            val answer = answers[0]
            questionView.answerType = answer.answerTypeName
            answer.answerId
        }
        if (answerId != null) questionView.setText(userAnswer.userInput)
        questionView.setAnswerTags(question.id, answerId)
    }

}
