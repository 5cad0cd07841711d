/*
 * Shows one answer of a free consultation as a single text line, "label: value". Only the first of
 * the question's answers decides how the value is formatted. The currency is fixed when the holder
 * is made, and `create` inflates the matching row layout.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.online.homify.R
import com.online.homify.model.FreeConsultationQuestion
import com.online.homify.model.FreeConsultationUserAnswer

import app.browse.InputType

import app.text.formatLabel

class AnswerTextHolder(item: View, private val currency: String) :
        AnswerViewHolder2(item) {

  /**
   * Expects `question.answers` to hold at least one entry, since `get(0)` throws on an empty list.
   * For example, with currency "EUR" and input "5000", BUDGET gives "<label>: EUR 5000". With
   * input "40", AREA gives "<label>: 40 m²". Any other type gives "<label>: 40".
   */
  override fun bindAnswer(question: FreeConsultationQuestion, answer: FreeConsultationUserAnswer) {
    val firstAnswer = question.answers.get(0)
    when (InputType.fromLabel(firstAnswer.answerTypeName)) {
      InputType.BUDGET -> answerView?.text =
              formatLabel(firstAnswer.answerTypeName) + ": " + "${currency} ${answer.userInput}"
      InputType.AREA -> answerView?.text =
              formatLabel(firstAnswer.answerTypeName) + ": " + "${answer.userInput} m\u00b2"
      else -> answerView?.text =
              formatLabel(firstAnswer.answerTypeName) + ": " + "${answer.userInput}"
    }
  }

  companion object {
    fun create(parent: ViewGroup, currency: String): AnswerTextHolder = AnswerTextHolder(
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_answer_text, parent, false), currency)
  }
}
