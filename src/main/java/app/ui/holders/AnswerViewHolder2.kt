/*
 * Base holder that renders one consultation answer into a single TextView. It mixes the user's
 * typed input with option labels looked up on the question by numeric id, and subclasses override
 * bindAnswer for other layouts.
 */
package app.ui.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.browse.InputType
import com.online.homify.R
import com.online.homify.model.FreeConsultationQuestion
import com.online.homify.model.FreeConsultationUserAnswer

open class AnswerViewHolder2(item: View) : RecyclerView.ViewHolder(item) {
    protected val answerView: TextView? = item.findViewById(R.id.tv_answer)

    // A single typed answer is shown as is; otherwise the selected option ids are resolved to their labels.
    open fun bindAnswer(question: FreeConsultationQuestion, answer: FreeConsultationUserAnswer) {
        answerView?.text =
            if (answer.userInput != null && answer.userAnswers.size < 2)
                answer.userInput
            else if (answer.userInput != null)
                answer.userAnswers.joinToString(transform = {
                    when (InputType.fromLabel(it.toIntOrNull()?.let { id -> question.findAnswer(id) }?.answerTypeName)) {
                        InputType.CHECKBOX, InputType.RADIO -> question.findAnswer(it.toInt())!!.answer
                        else -> answer.userInput!!
                    }
                })
            else
                answer.userAnswers.mapNotNull { it.toIntOrNull() }.joinToString(transform = { question.findAnswer(it)!!.answer })
    }
}
