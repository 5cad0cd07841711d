package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.holders.IdeaBookViewHolder
import com.online.homify.R
import com.online.homify.model.IdeaBook

/**
 * Paged list of the user's ideabooks to save a photo into; those whose ids are in [selectedIds]
 * show as chosen, and a tap on a row's toggle reports its position.
 */
class FavoriteAdapter(
    diffUtil: DiffUtil.ItemCallback<IdeaBook>,
    private val selectedIds: ArrayList<Int>?,
    private val onIdeabookClick: (Int) -> Unit,
    retryCallback: () -> Unit
) : PagingAdapter<IdeaBook>(diffUtil, retryCallback) {

    override fun getItemLayoutId(position: Int): Int = R.layout.item_my_idea_book

    /**
     * Every holder gets the same selectedIds list and click callback; only the ideabook changes
     * per bind.
     */
    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        IdeaBookViewHolder.create(parent, selectedIds, onIdeabookClick)

    /**
     * The cast holds because createItemHolder makes only IdeaBookViewHolder.
     */
    override fun bindItemHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as IdeaBookViewHolder).bindIdea(getItem(position))
    }
}
