/*
 * A project card with three image slots. The parent card holder binds the shared content, then
 * this holder adds the third thumbnail at position 2, sized for a two-column grid. `create`
 * inflates the card layout and passes the action and bookmark callbacks to the parent.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import app.browse.ActionType
import app.util.ImageConfig
import app.util.ImageUrlTransformer
import com.online.homify.R
import com.online.homify.model.Project

open class ProjectCardHolder(
        itemView: View,
        onProjectAction: (Int, ActionType) -> Unit,
        isBookmarked: (String) -> Boolean
) : ProjectCardViewHolder(itemView, onProjectAction, isBookmarked) {
  private val thirdImage: ImageView = itemView.findViewById(R.id.iv_three)

  override fun bind(project: Project) {
    // The parent bind must run first so the shared card fields are set before the extra slot is
    // filled.
    super.bind(project)
    bindThumbnail(project, 2, thirdImage) {
      ImageUrlTransformer.ImageUrlBuilder(it, ImageConfig.ImageType.THUMBNAIL)
              .withTwoColumns(itemView.context)
              .build()
    }
  }

  companion object {
    fun create(
            parent: ViewGroup,
            onProjectAction: (Int, ActionType) -> Unit,
            isBookmarked: (String) -> Boolean
    ) = ProjectCardHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.card_view_three_new, parent, false),
            onProjectAction, isBookmarked)
  }
}
