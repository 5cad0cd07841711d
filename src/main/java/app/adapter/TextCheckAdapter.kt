/*
 * Shows a paged list of professional categories as single-choice text rows. Each row click calls
 * selectPosition, which toggles the one selected index and refreshes all rows. bindItemHolder then
 * marks only the row at that index, and the safe cast skips holders of any other type.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.holders.ProjectSelectViewHolder
import com.online.homify.R
import com.online.homify.model.FreeConsultationProfessionalCategory

class TextCheckAdapter(
    diffUtil: DiffUtil.ItemCallback<FreeConsultationProfessionalCategory>,
    retryCallback: () -> Unit
) : PagingAdapter<FreeConsultationProfessionalCategory>(diffUtil, retryCallback) {
    private var selectedPosition = -1

    override fun getItemLayoutId(position: Int): Int = R.layout.item_text_check

    fun getSelectedPosition() = selectedPosition

    fun selectPosition(position: Int) {
        // Selecting the current row again resets the index to -1, meaning nothing is selected.
        selectedPosition = if (position == selectedPosition) -1 else position
        notifyDataSetChanged()
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ProjectSelectViewHolder.create(parent) { position ->
            selectPosition(position)
        }

    override fun bindItemHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ProjectSelectViewHolder)?.apply {
            bindProject(getItem(position), selectedPosition == position)
        }
    }
}
