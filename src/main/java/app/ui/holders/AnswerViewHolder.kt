/*
 * Shows every answer text of a question body in one TextView, joined with ", ".
 */
package app.ui.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.online.homify.R
import com.online.homify.model.FreeConsultationQuestionBody

open class AnswerViewHolder(item: View) : RecyclerView.ViewHolder(item) {
    protected val answerView: TextView? = item.findViewById(R.id.tv_answer)

    open fun bindAnswer(userAnswer: FreeConsultationQuestionBody) {
        // A null answer text becomes an empty entry, so answers "A" and null show as "A, ".
        answerView?.text = userAnswer.answers.joinToString(transform = {it.answerText.orEmpty()})
    }
}
