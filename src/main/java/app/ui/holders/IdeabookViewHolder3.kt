/*
 * A variant of the ideabook thumbnail holder that inflates the three-cell card layout. Binding and
 * listener wiring come from IdeabookThumbnailViewHolder. This subclass only supplies the photo
 * count.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.InquiryListView
import com.online.homify.R
import com.online.homify.model.IdeaBook

class IdeabookViewHolder3(
    itemView: View,
    onItemActionListener: InquiryListView,
    getItem: (position: Int) -> IdeaBook?,
    showPhotoCount: Boolean
) : IdeabookThumbnailViewHolder(itemView, onItemActionListener, getItem, showPhotoCount){
    /**
     * The count is taken directly from the model's photoCount field.
     */
    override fun photoCount(ideabook: IdeaBook): Int = ideabook.photoCount

    companion object Factory {
        fun create(
            parent: ViewGroup,
            onItemActionListener: InquiryListView,
            getItem: (position: Int) -> IdeaBook?,
            showPhotoCount: Boolean
        ): IdeabookViewHolder3 {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.card_ideabook_three_cells, parent, false)
            return IdeabookViewHolder3(view, onItemActionListener, getItem, showPhotoCount)
        }
    }
}
