/*
 * A project card with one large cell plus two half-width thumbnails. There is also a "more photos"
 * overlay when the project has more than three photos. The one-cell parent binds the main cell
 * first. Then positions 1 and 2 fill the second and third image views, each sized to half the card
 * width.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.browse.ActionType
import app.util.ImageConfig
import app.util.ImageUrlTransformer
import com.online.homify.R
import com.online.homify.model.Project

class ProjectThreeCellsHolder(
        itemView: View,
        onProjectAction: (Int, ActionType) -> Unit,
        isBookmarked: (String) -> Boolean
) : ProjectOneCellHolder(itemView, onProjectAction, isBookmarked) {
  private val thirdImage: ImageView = itemView.findViewById(R.id.iv_three)
  private val secondImage: ImageView = itemView.findViewById(R.id.iv_two)
  private val shadowView: View = itemView.findViewById(R.id.shadow)
  private val countView: TextView = itemView.findViewById(R.id.tv_how_many)

  override fun bind(project: Project) {
    super.bind(project)

    // The lambda receives each thumbnail's image and returns its URL, so the two slots share one
    // sizing rule but can differ in position.
    bindThumbnail(project, 1, secondImage) {
      ImageUrlTransformer.ImageUrlBuilder(it, ImageConfig.ImageType.THUMBNAIL)
              .withHalfCardWidth(itemView.context)
              .build()
    }
    bindThumbnail(project, 2, thirdImage) {
      ImageUrlTransformer.ImageUrlBuilder(it, ImageConfig.ImageType.THUMBNAIL)
              .withHalfCardWidth(itemView.context)
              .build()
    }

    // Three photos are already visible, so the count covers the rest. For example, 7 photos show
    // 4, while exactly 3 or fewer hide the shadow and the count. Both branches set visibility so
    // that recycled cards stay correct.
    if (project.allPhotosCount > 3) {
      shadowView.visibility = View.VISIBLE
      countView.visibility = View.VISIBLE
      countView.text =
              itemView.context.getString(R.string.more_photo_format_string, (project.allPhotosCount - 3))
    } else {
      shadowView.visibility = View.GONE
      countView.visibility = View.GONE
    }
  }

  companion object {
    fun create(
            parent: ViewGroup,
            onProjectAction: (Int, ActionType) -> Unit,
            isBookmarked: (String) -> Boolean
    ) = ProjectThreeCellsHolder(
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_project_three_cells, parent, false),
            onProjectAction, isBookmarked)
  }
}
