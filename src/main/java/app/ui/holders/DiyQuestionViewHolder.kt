/*
 * Binds one question card: title, creation date, author name and avatar, HTML description, and the
 * view and answer counts. The factory inflates the generated binding and passes in the click
 * callback, which the init block attaches to the whole card. Each field is written on both
 * branches of its condition, because a recycled row still shows the previous item's values.
 */
package app.ui.holders

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.browse.ActionType
import com.bumptech.glide.Glide
import com.online.homify.R
import com.online.homify.model.DiyQuestion
import app.databinding.ItemDiyQuestionBinding
import app.util.HelperFunctions
import app.util.HtmlOptions
import app.util.ImageConfig
import app.util.ImageUrlTransformer
import app.widget.setHtmlText
import java.util.Date

class DiyQuestionViewHolder(
    private val binding: ItemDiyQuestionBinding,
    onDiyQuestionAction: (Int, ActionType) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // adapterPosition is read when the tap happens, so the reported index stays correct after
        // items move.
        binding.cardView.setOnClickListener {
            onDiyQuestionAction(adapterPosition, ActionType.DETAILS)
        }
    }

    fun bind(question: DiyQuestion?) {
        // A null question writes nothing and leaves the previous item's content in place.
        if (question != null) {
            binding.titleText.text = question.title ?: ""
            // A missing creation date reaches the parser as an empty string. The parsed millis are
            // wrapped in a Date and formatted by the helper with the argument 1.
            binding.dateText.text = HelperFunctions.formatDate(
                Date(HelperFunctions.parseDateToMillis(question.createdAt ?: "", "yyyy-MM-dd'T'HH:mm:ss:SSS'Z'")),
                1
            )
            binding.editorNameText.text = question.author?.displayName ?: ""
            if (question.author != null && question.author.avatar != null) {
                // The avatar URL is built for the avatar image type, and avatar!! is only reached
                // after the null check above.
                Glide.with(itemView.context)
                    .load(
                        ImageUrlTransformer.ImageUrlBuilder(question.author.avatar!!, ImageConfig.ImageType.AVATAR)
                            .withAvatarSize(itemView.context)
                            .build()
                    )
                    .apply(ImageConfig.AVATAR_OPTIONS)
                    .into(binding.avatarImage)
            } else {
                // Clearing the Glide request stops a load started for a previous item from
                // overwriting the placeholder.
                Glide.with(itemView.context).clear(binding.avatarImage)
                binding.avatarImage.setImageResource(R.drawable.avatar_placeholder)
            }
            if (question.description.isNullOrBlank()) {
                binding.descriptionText.text = ""
                // The empty description takes no space.
                binding.descriptionText.visibility = View.GONE
            } else {
                binding.descriptionText.setHtmlText(
                    HtmlOptions().setSource(question.description).setMovementMethod(LinkMovementMethod.getInstance()).setClickable(true)
                )
                // It must be made visible again because a recycled row may have been hidden.
                binding.descriptionText.visibility = View.VISIBLE
            }
            // A null count shows as "0". Only a positive count gets the non-gray icon, so 0 or
            // null shows the gray one.
            binding.viewsText.text = (question.viewsCount ?: 0).toString()
            if (question.viewsCount != null && question.viewsCount > 0) {
                binding.viewsText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_views_18), null, null, null
                )
            } else {
                binding.viewsText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_views_gray_18), null, null, null
                )
            }
            binding.answersText.text = (question.answersCount ?: 0).toString()
            // Answers follow the same rule: a count of 3 shows "3" with the regular comment icon.
            if (question.answersCount != null && question.answersCount > 0) {
                binding.answersText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_outline_comment_18), null, null, null
                )
            } else {
                binding.answersText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_outline_comment_gray_18), null, null, null
                )
            }
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup, onDiyQuestionAction: (Int, ActionType) -> Unit): DiyQuestionViewHolder {
            val binding = ItemDiyQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DiyQuestionViewHolder(binding, onDiyQuestionAction)
        }
    }
}
