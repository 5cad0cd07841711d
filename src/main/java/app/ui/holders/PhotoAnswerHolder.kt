/*
 * Answer holder that shows the answer's short question text as a title. Below it, each answer
 * entry appears as a read-only image in a container.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.widget.RemovableImageView
import com.online.homify.R
import com.online.homify.model.FreeConsultationQuestion
import com.online.homify.model.FreeConsultationUserAnswer

class PhotoAnswerHolder(item: View) : AnswerViewHolder2(item) {
    private val titleView = item.findViewById<TextView>(R.id.tv_title)
    private val photosContainer = item.findViewById<LinearLayout>(R.id.ll_image)

    override fun bindAnswer(question: FreeConsultationQuestion, answer: FreeConsultationUserAnswer) {
        titleView.text = answer.questionShortText
        // The holder is recycled, so images from the previous bind are cleared first; otherwise
        // photos would pile up.
        photosContainer.removeAllViews()
        for (photoUrl in answer.userAnswers) {
            photosContainer.addView(
                RemovableImageView(photosContainer.context)
                    .apply {
                        // Gives each added image its own generated id so the images have distinct
                        // ids.
                        id = View.generateViewId()
                        setImage(photoUrl)
                        // The remove button is hidden and its listener cleared, so photos cannot
                        // be removed from this view.
                        hideRemoveButton()
                        onRemoveListener = null
                        // Width follows the image and height fills the container.
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
            )
        }
    }

    companion object {
        fun create(parent: ViewGroup): PhotoAnswerHolder {
            return PhotoAnswerHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_answer_photo, parent, false)
            )
        }
    }
}
