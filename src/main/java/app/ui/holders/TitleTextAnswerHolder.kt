/*
 * Answer holder that adds the question's short text as a title above the joined answer texts from
 * AnswerViewHolder.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.online.homify.R
import com.online.homify.model.FreeConsultationQuestionBody

class TitleTextAnswerHolder(item: View) : AnswerViewHolder(item) {
    private val titleView = item.findViewById<TextView>(R.id.tv_title)

    override fun bindAnswer(userAnswer: FreeConsultationQuestionBody) {
        // Reuses the base joining of all answer texts before setting the title.
        super.bindAnswer(userAnswer)
        titleView.text = userAnswer.questionShortText
    }

    companion object {
        fun create(parent: ViewGroup): TitleTextAnswerHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_answer_title, parent, false)
            return TitleTextAnswerHolder(v)
        }
    }
}
