/*
 * Renders a photo question as its text plus a row of image tiles that is rebuilt on every bind. An
 * add tile comes first while fewer than maxImages photos are stored, then one removable tile per
 * stored image. Add taps and removals are reported with the adapter position, so the owner can
 * change userAnswers and rebind.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.widget.ImageAddView
import app.widget.RemovableImageView
import com.online.homify.R
import com.online.homify.model.FreeConsultationQuestion
import com.online.homify.model.FreeConsultationUserAnswer

class PhotoQuestionViewHolder(
    itemView: View,
    // lambda with explicit parameter type and return type
    private val onImageRemoved: (Int, String) -> Unit,
    // lambda with explicit parameter type and return type
    private val onAddImage: (Int) -> Unit
) : RecyclerView.ViewHolder(itemView), RemovableImageView.RemoveListener {

    private val questionText: TextView = itemView.findViewById(R.id.tv_question)
    private val imageLayout: LinearLayout = itemView.findViewById(R.id.ll_image)

    /**
     * Caps the photos at four. With four or more stored images the add tile is left out; three
     * images give one add tile plus three photo tiles.
     */
    private val maxImages = 4

    fun bindPhotos(question: FreeConsultationQuestion?, userAnswer: FreeConsultationUserAnswer) {
        question?.also { qn ->

            questionText.text = if (qn.mandatory) {
                "${qn.text.trim()} *"
            } else {
                "${qn.text.trim()}"
            }
            // The question id is stored as the text view's tag.
            questionText.tag = qn.id

            // Clearing the row first keeps tiles from earlier bindings from piling up when a
            // recycled holder is rebound.
            imageLayout.removeAllViews()

            val numOfImages = userAnswer.userAnswers.size

            if (numOfImages < maxImages) {
                imageLayout.addView(ImageAddView(imageLayout.context).apply {
                    // Each tile created in code gets a freshly generated id, so the tiles do not
                    // share ids.
                    id = View.generateViewId()
                    setOnClickListener {
                        onAddImage(adapterPosition)
                    }
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                })
            }

            for (image in userAnswer.userAnswers) {
                imageLayout.addView(RemovableImageView(imageLayout.context).apply {
                    id = View.generateViewId()
                    setImage(image)
                    // Every photo tile reports removal through this holder's onRemove, which adds
                    // the adapter position.
                    onRemoveListener = this@PhotoQuestionViewHolder
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                })
            }

        }
    }

    /**
     * The tile passes only the image string, so the position is read at removal time to tell the
     * owner which question the image belongs to.
     */
    override fun onRemove(image: String) {
        onImageRemoved(adapterPosition, image)
    }

    companion object Factory {
        fun create(parent: ViewGroup, onImageRemoved: (position: Int, photo: String) -> Unit, onAddImage: (position: Int) -> Unit): PhotoQuestionViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_photo_question, parent, false)
            return PhotoQuestionViewHolder(view, onImageRemoved, onAddImage)
        }
    }
}
