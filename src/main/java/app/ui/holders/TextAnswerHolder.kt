/*
 * Answer holder that shows only the first answer of a question body. The text is formatted as
 * "label: text", with the label taken from formatLabel on the answer type.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.browse.InputType
import app.text.formatLabel
import com.online.homify.R
import com.online.homify.model.FreeConsultationQuestionBody

class TextAnswerHolder(item: View) : AnswerViewHolder(item) {
    override fun bindAnswer(userAnswer: FreeConsultationQuestionBody) {
        // Needs at least one answer; any further answers are not shown.
        val a = userAnswer.answers[0]
        // Budget, area and every other type all produce the same "label: text" form.
        when(InputType.fromLabel(a.answerType)) {
            InputType.BUDGET -> answerView?.text = "${formatLabel(a.answerType)}: ${a.answerText}"
            InputType.AREA -> answerView?.text = "${formatLabel(a.answerType)}: ${a.answerText}"
            else -> answerView?.text = "${formatLabel(a.answerType)}: ${a.answerText}"
        }
    }

    companion object {
        fun create(parent: ViewGroup): TextAnswerHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_answer_text, parent, false)
            return TextAnswerHolder(v)
        }
    }
}
