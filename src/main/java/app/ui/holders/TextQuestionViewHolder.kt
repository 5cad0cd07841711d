/*
 * Renders a free-consultation question answered by one line of free text. bind copies the hint,
 * placeholder, saved text and answer tags into a TextQuestionView. Each edit comes back through
 * onAnswerChanged as an onAnswerChange call carrying the adapter position, the first answer's id
 * and type, and the text.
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

class TextQuestionViewHolder(
    itemView: View,
    private val onAnswerChange: (Int, Int?, String?, String?) -> Unit
) : RecyclerView.ViewHolder(itemView), TextQuestionView.OnTextChangeListener {

    private val questionView: TextQuestionView = itemView.findViewById(R.id.eqv_question)

    /**
     * The view is configured for single-line plain text once, when the holder is created, not on
     * each bind.
     */
    init {
        questionView.apply {
            setLines(1)
            setMaxLines(1)
            setInputType(InputType.TYPE_CLASS_TEXT)
            setOnTextChangeListener(this@TextQuestionViewHolder)
        }
    }

    /**
     * Reports only when an Int answer id tag is present on the view.
     */
    override fun onAnswerChanged(textQuestionView: TextQuestionView, inputText: String) {
        if (textQuestionView.getAnswerIdTag() is Int) {
            onAnswerChange(
                adapterPosition,
                textQuestionView.getAnswerIdTag() as Int,
                textQuestionView.answerType,
                inputText
            )
        }
    }

    fun bind(question: FreeConsultationQuestion?, userAnswers: FreeConsultationUserAnswer) {
        question?.let {
            questionView.apply {
                setHint(it.shortText.trim().plus(if (it.mandatory) " *" else ""))
                setPlaceHolderText(it.text.trim())
                // Only the first answer is used: it supplies both the type and the id.
                val answerId = if (it.answers.isNullOrEmpty()) {
                    null
                } else {
                    answerType = it.answers[0].answerTypeName

                    it.answers[0].answerId
                }

                // With no answers the saved text is not written, and answerType keeps whatever
                // value the view already had.
                if (answerId != null) {
                    setText(userAnswers.userInput)
                }

                setAnswerTags(
                    it.id, answerId
                )
            }
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onAnswerChange: (Int, Int?, String?, String?) -> Unit
        ): TextQuestionViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_text_question, parent, false)
            return TextQuestionViewHolder(
                view,
                onAnswerChange
            )
        }
    }
}
