/*
 * Wraps a single-line numeric TextQuestionView for one free-consultation question. bindQuestion
 * sets the hint, placeholder, answer type and tags from the question's first answer. The holder
 * listens for text changes itself and forwards each one to onAnswerChange with the adapter
 * position, the answer id read back from the view's tag, the answer type and the new text.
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

class NumberQuestionViewHolder(
    itemView: View,
    // lambda with explicit parameter type and return type
    private val onAnswerChange: (Int, Int?, String?, String?) -> Unit
) : RecyclerView.ViewHolder(itemView), TextQuestionView.OnTextChangeListener {

    private val questionView: TextQuestionView = itemView.findViewById(R.id.eqv_question)

    init {
        questionView.run {
            setLines(1)
            setMaxLines(1)
            setInputType(InputType.TYPE_CLASS_NUMBER)
            // The holder registers itself as the listener once here, not on every bind.
            setOnTextChangeListener(this@NumberQuestionViewHolder)
        }
    }

    override fun onAnswerChanged(textQuestionView: TextQuestionView, answer: String) {
        (textQuestionView.getAnswerIdTag()).also { answerId ->
            if (answerId is Int) {
                // Changes are forwarded only when the view carries an Int answer id, so a question
                // bound without answers never reports typing.
                onAnswerChange(adapterPosition, answerId, textQuestionView.answerType, answer)
            }
        }
    }

    fun bindQuestion(question: FreeConsultationQuestion?, userAnswer: FreeConsultationUserAnswer) {
        question?.also { qn ->
            questionView.run {

                // Mandatory questions get a trailing asterisk; for example, a shortText of " Size
                // " becomes "Size *".
                setHint(if (qn.mandatory) {
                    "${qn.shortText.trim()} *"
                } else {
                    "${qn.shortText.trim()}"
                })
                setPlaceHolderText(qn.text.trim())

                var answerId: Int? = null

                qn.answers?.also { answers -> // assumes there is only one answer
                    if (answers.isNotEmpty()) {
                        answerType = answers[0].answerTypeName
                        answerId = answers[0].answerId
                    }
                }

                // Saved user input is put back only when the question has an answer id.
                answerId?.also { _ ->
                    setText(userAnswer.userInput)
                }

                // onAnswerChanged later reads back the tags set here, so a null answerId turns off
                // reporting for this row.
                setAnswerTags(questionId = qn.id, answerId = answerId)
            }
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup, onAnswerChange: (position: Int, answerId: Int?, answerType: String?, answer: String?) -> Unit): NumberQuestionViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_number_question, parent, false)
            return NumberQuestionViewHolder(view, onAnswerChange)
        }
    }
}
