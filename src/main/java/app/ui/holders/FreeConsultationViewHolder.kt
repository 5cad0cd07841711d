/*
 * Shows a static free-consultation card with no bind step. The constructor sets the image aspect
 * ratio on phones and sends every tap to the callback as ActionType.FREE_CONSULTATION.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.browse.ActionType
import com.online.homify.R

class FreeConsultationViewHolder(
    itemView: View,
    onArticleAction: (position: Int, type: ActionType) -> Unit) : RecyclerView.ViewHolder(itemView) {

    init {
        val isTablet = itemView.context.resources.getBoolean(R.bool.isTablet)
        val imageView = itemView.findViewById<View>(R.id.image_view)
        // The 16:9 ratio is applied only on phones and only when the image's params are
        // ConstraintLayout params. Otherwise the layout's own sizing stays.
        if (imageView.layoutParams is ConstraintLayout.LayoutParams && !isTablet) {
            (imageView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "16:9"
        }
        itemView.setOnClickListener {
            // The position is always 0, not adapterPosition, so the receiver cannot tell rows
            // apart by it.
            onArticleAction(0, ActionType.FREE_CONSULTATION)
        }
    }

    companion object {
        fun create(parent: ViewGroup, onArticleAction: (position: Int, type: ActionType) -> Unit): FreeConsultationViewHolder {
            return FreeConsultationViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_free_consultation, parent, false),
                onArticleAction)
        }
    }
}
