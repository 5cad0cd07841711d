/*
 * A paged list of professionals that can put a free-consultation card first. When either show flag
 * is set and the config enables the card, position 0 is the card and data positions move down by
 * one through getItem and getItemCount. Bookmark state is read through a lambda over a list that
 * can be replaced, and every replacement rebinds all rows.
 */
package app.adapter

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.browse.ActionType
import app.ui.holders.FreeConsultationViewHolder
import app.ui.holders.ProfessionalViewHolder
import app.util.ImageConfig
import com.online.homify.R
import com.online.homify.model.Professional

class ProfessionalsAdapter (
    diffUtil: DiffUtil.ItemCallback<Professional>,
    private val showConsultations: Boolean,
    private val showProfessionals: Boolean,
    professionalBookmarkedIds: ArrayList<String>,
    private val onProfessionalAction: ((Int, ActionType) -> Unit),
    retryCallback: () -> Unit,
) : PagingAdapter<Professional>(diffUtil, retryCallback) {

    /**
     * Read once when the adapter is built; later config changes do not move rows.
     */
    val isFreeConsultationEnabled = ImageConfig.isFreeConsultationEnabled()

    var bookmarkedIds = professionalBookmarkedIds
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Null or blank ids are never treated as bookmarked.
     */
    private val isBookmarkedCheck = { id: String? ->
        if (id.isNullOrBlank()) false
        else bookmarkedIds.contains(id)
    }

    @LayoutRes
    override fun getItemLayoutId(position: Int): Int {
        // Position 0 shows the consultation card only under the same condition used by getItem and
        // getItemCount, which keeps the three in step.
        return if ((showConsultations || showProfessionals)
            && isFreeConsultationEnabled && position == 0) {
            R.layout.item_free_consultation
        } else {
            R.layout.professional_card_views
        }
    }

    // The free consultation card takes position 0, so data items shift by one
    override fun getItem(position: Int): Professional? {
        // With the card on, position 0 asks the base for index -1 and gets null, and position 3
        // gives data item 2.
        return if ((showConsultations || showProfessionals)
                && isFreeConsultationEnabled) {
            super.getItem(position - 1)
        } else {
            super.getItem(position)
        }
    }

    override fun getItemCount(): Int {
        // The base count already includes a possible footer, so 5 professionals plus an error
        // footer plus the card give 7 rows.
        return if ((showConsultations || showProfessionals)
            && isFreeConsultationEnabled) {
            super.getItemCount() + 1
        } else {
            super.getItemCount()
        }
    }

    override fun bindItemHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The consultation card is not bound here, since its holder is not a professional holder.
        if (holder is ProfessionalViewHolder) {
            holder.bind(this.getItem(position))
        }
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = if (viewType == R.layout.item_free_consultation) {
            FreeConsultationViewHolder.create(parent, onProfessionalAction)
        } else {
            ProfessionalViewHolder.create(
                parent,
                grid = false,
                onProfessionalAction,
                isBookmarked = isBookmarkedCheck
            )
        }
        return holder
    }
}
