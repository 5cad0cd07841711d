/*
 * Answer holder that shows the user's typed input alone in the title-styled layout. It ignores the
 * question and any selected option ids.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.online.homify.R
import com.online.homify.model.FreeConsultationQuestion
import com.online.homify.model.FreeConsultationUserAnswer

class TitleAnswerHolder(item: View) : AnswerViewHolder2(item) {
    override fun bindAnswer(question: FreeConsultationQuestion, answer: FreeConsultationUserAnswer) {
        answerView?.text = answer.userInput
    }

    companion object {
        /**
         * Inflates item_answer_as_title unattached, since RecyclerView adds the view itself.
         */
        fun create(parent: ViewGroup): TitleAnswerHolder {
            return TitleAnswerHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_answer_as_title, parent, false)
            )
        }
    }
}
