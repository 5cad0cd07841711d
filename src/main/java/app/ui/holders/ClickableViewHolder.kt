/*
 * Forwards row clicks to an optional listener with the row's current adapter position and this
 * holder's fixed action type.
 */
package app.ui.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.browse.ActionType

class ClickableViewHolder(
    itemView: View,
    private val type: ActionType,
    private val listener: ((Int, ActionType) -> Unit)?
) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.setOnClickListener {
            listener?.invoke(adapterPosition, type)
        }
    }
}
