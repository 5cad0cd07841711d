/*
 * Shows the first answer's text in the inherited answer view, using a title-style layout that its
 * factory inflates.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.online.homify.R
import com.online.homify.model.FreeConsultationQuestionBody

class TitleAnswerViewHolder(item: View) : AnswerViewHolder(item) {

    override fun bindAnswer(userAnswer: FreeConsultationQuestionBody) {
        val textView = answerView
        if (textView != null) {
            // Callers must supply at least one answer, and a null answer view leaves the row
            // unchanged.
            textView.text = userAnswer.answers[0].answerText
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): TitleAnswerViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_answer_as_title, parent, false)
            return TitleAnswerViewHolder(view)
        }
    }
}
