/*
 * Shows a paged list of consultation projects as single-choice text rows. Each holder's click
 * callback calls selectPosition, which toggles the one selected index and redraws every row, so
 * bindItemHolder checks only the row whose position matches.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.holders.ProjectSelectViewHolder
import com.online.homify.R
import com.online.homify.model.FreeConsultationProject

class ChoiceTextAdapter(
    diffUtil: DiffUtil.ItemCallback<FreeConsultationProject>,
    retryCallback: () -> Unit
) : PagingAdapter<FreeConsultationProject>(diffUtil, retryCallback) {
    /**
     * -1 means no row is selected.
     */
    private var selectedPosition = -1

    override fun getItemLayoutId(position: Int): Int = R.layout.item_text_check

    fun getSelectedPosition() = selectedPosition

    fun selectPosition(position: Int) {
        // Tapping the selected row again clears it: with 2 selected, tapping 2 gives -1, and
        // tapping 4 gives 4.
        selectedPosition = if (position == selectedPosition) -1 else position
        notifyDataSetChanged()
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ProjectSelectViewHolder.create(parent) { position ->
            selectPosition(position)
        }

    override fun bindItemHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProjectSelectViewHolder).apply {
            bindProjectSummary(getItem(position), selectedPosition == position)
        }
    }
}
