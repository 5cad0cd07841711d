/*
 * Feeds paged DiyProject items to DiyProjectViewHolder cards, all of one layout, through the
 * PagingAdapter hooks: the layout id, then a holder per view type, then a bind per position.
 * isGrid and the action callback pass straight to each holder.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.browse.ActionType
import app.browse.ItemDiffCallbacks
import app.ui.holders.DiyProjectViewHolder
import com.online.homify.R
import com.online.homify.model.DiyProject

/**
 * Paged DIY project cards; card actions are reported as (position, ActionType).
 */
class DiyProjectAdapter(
    private val isGrid: Boolean,
    private val onDiyProjectAction: (Int, ActionType) -> Unit,
    retryCallback: () -> Unit
) : PagingAdapter<DiyProject>(ItemDiffCallbacks.getFeedCallback(), retryCallback) {

    override fun getItemLayoutId(position: Int): Int = R.layout.item_diy_project

    /**
     * Inflates the same layout that getItemLayoutId returns. The holder gets isGrid and the
     * callback once, when it is made, so they hold for every item it later shows.
     */
    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DiyProjectViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_diy_project, parent, false),
            isGrid, onDiyProjectAction
        )

    /**
     * The safe cast skips any other holder type, and the item goes to bind exactly as getItem
     * returns it.
     */
    override fun bindItemHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? DiyProjectViewHolder)?.bind(getItem(position))
    }
}
