/*
 * A paged list of idea books whose card layout depends on each book's photo count. The layout id
 * serves as the view type: createItemHolder builds the matching holder, and bindItemHolder works
 * out the same id again to choose the cast. Every holder gets the action listener, a reference to
 * getItem for looking up its row, and the empty-card flag.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.listener.InquiryListView
import app.ui.holders.EmptyIdeabookHolder
import app.ui.holders.IdeabookViewHolder2
import app.ui.holders.IdeabookViewHolder3
import com.online.homify.R
import com.online.homify.model.IdeaBook

class IdeabookAdapter(
    diffUtil: DiffUtil.ItemCallback<IdeaBook>,
    private val showEmptyCard: Boolean,
    private val onItemActionListener: InquiryListView,
    retryCallback: () -> Unit
) : PagingAdapter<IdeaBook>(diffUtil, retryCallback) {

    /**
     * Zero photos gives the empty card when showEmptyCard is set and the one-cell card otherwise,
     * and one photo gives the one-cell card. Two or more photos, or a null count from a missing
     * item, give the three-cell card.
     */
    override fun getItemLayoutId(position: Int): Int {
        val item = this.getItem(position)
        return when (item?.getPhotoCount()) {
            0 -> {
                if (showEmptyCard) R.layout.card_ideabook_empty
                else R.layout.card_ideabook_one_cell
            }

            1 -> R.layout.card_ideabook_one_cell
            else -> R.layout.card_ideabook_three_cells
        }
    }

    override fun bindItemHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows with no item are left unbound, so their holder keeps whatever it showed last.
        val item = this.getItem(position) ?: return
        // Recomputing the layout id yields the same value that chose the holder in
        // createItemHolder, so each cast matches the holder's class.
        when (this.getItemLayoutId(position)) {
            R.layout.card_ideabook_one_cell -> (holder as IdeabookViewHolder2).bind(item)
            R.layout.card_ideabook_three_cells -> (holder as IdeabookViewHolder3).bind(item)
            R.layout.card_ideabook_empty -> (holder as EmptyIdeabookHolder).bind(item)
        }
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.card_ideabook_empty -> EmptyIdeabookHolder.factory.create(
                parent,
                onItemActionListener,
                ::getItem,
                showEmptyCard
            )

            R.layout.card_ideabook_one_cell -> IdeabookViewHolder2.create(
                parent, onItemActionListener, ::getItem, showEmptyCard
            )

            R.layout.card_ideabook_three_cells -> IdeabookViewHolder3.create(
                parent, onItemActionListener, ::getItem, showEmptyCard
            )

            else -> IdeabookViewHolder3.create(
                parent, onItemActionListener, ::getItem, showEmptyCard
            )
        }
    }
}
