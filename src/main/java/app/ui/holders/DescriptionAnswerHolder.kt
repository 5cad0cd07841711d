/*
 * Answer holder that shows only the typed input in the description-styled layout. It ignores the
 * question and any selected option ids.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.online.homify.R
import com.online.homify.model.FreeConsultationQuestion
import com.online.homify.model.FreeConsultationUserAnswer

class DescriptionAnswerHolder(item: View) : AnswerViewHolder2(item) {
    override fun bindAnswer(question: FreeConsultationQuestion, answer: FreeConsultationUserAnswer) {
        answerView?.text = answer.userInput
    }

    companion object {
        /**
         * Inflates without attaching to the parent, since RecyclerView adds the view itself.
         */
        fun create(parent: ViewGroup): DescriptionAnswerHolder {
            return DescriptionAnswerHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_answer_as_description, parent, false)
            )
        }
    }
}
