/*
 * Shows a question's short text and one removable image preview for each photo of its first
 * answer. The factory inflates the photo answer layout, and the constructor looks up the title and
 * the container once. Each bind empties the container and rebuilds it, so previews never pile up
 * across recycled rows.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.online.homify.R
import com.online.homify.model.FreeConsultationQuestionBody
import app.util.ImageConfig
import app.util.ImageUrlTransformer
import app.widget.RemovableImageView

class PhotoAnswerViewHolder(item: View) : AnswerViewHolder(item) {
    private val title: TextView = item.findViewById(R.id.tv_title)
    private val photoContainer: LinearLayout = item.findViewById(R.id.ll_image)

    override fun bindAnswer(userAnswer: FreeConsultationQuestionBody) {
        title.text = userAnswer.questionShortText
        photoContainer.removeAllViews()
        if (userAnswer.answers.isNotEmpty()) {
            val photos = userAnswer.answers[0].photos
            if (photos != null) {
                for (photo in photos) {
                    val context = photoContainer.context
                    val photoPreview = RemovableImageView(context)
                    photoPreview.id = View.generateViewId()
                    val path = photo.cloudinaryPath
                    val source = ImageConfig.ImageServer.fromPath(path)
                    // A photo is skipped when its path is null or no image server matches the
                    // path, so the container can hold fewer previews than there are photos.
                    if (path == null || source == null) continue
                    photoPreview.setImage(
                        ImageUrlTransformer.transformUrl(itemView.context, path, source)
                    )
                    // Clearing the remove listener turns the previews into display-only views.
                    photoPreview.onRemoveListener = null
                    photoPreview.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
                    photoContainer.addView(photoPreview)
                }
            }
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): PhotoAnswerViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_answer_photo, parent, false)
            return PhotoAnswerViewHolder(view)
        }
    }
}
