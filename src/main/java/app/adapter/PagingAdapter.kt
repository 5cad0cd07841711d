/*
 * A base for paged lists that adds one optional footer row showing the network load state, with
 * the retry callback wired into it. Subclasses supply the layout id, holder creation and binding
 * for data rows. This class routes the footer, which takes the last position and has its own view
 * type. setLoadState keeps the footer's insertions, removals and updates in step with the item
 * count.
 */
package app.adapter

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.holders.NetworkStateViewHolder
import com.online.homify.model.NetworkState

abstract class PagingAdapter<DataModel : Any?>(
    diffUtil: DiffUtil.ItemCallback<DataModel>,
    private val retryCallback: (() -> Unit)
) : PagedListAdapter<DataModel, RecyclerView.ViewHolder>(diffUtil) {

    /**
     * Null means no footer.
     */
    private var loadState : NetworkState? = null

    @LayoutRes
    abstract fun getItemLayoutId(position: Int): Int

    abstract fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun bindItemHolder(holder: RecyclerView.ViewHolder, position: Int)

    override fun getItemViewType(position: Int): Int {
        // The footer takes the last position, so with 10 data items and a footer, position 10 is
        // the footer and 0 to 9 go to the subclass.
        return if (this.hasFooter() && position == itemCount - 1) NetworkStateViewHolder.getLayoutRes() else getItemLayoutId(position)
    }

    /**
     * Works out footer presence before and after the change and reports only the difference.
     * Running to error inserts the footer, error to running removes it, and error to another
     * non-running state changes the last row in place.
     */
    fun setLoadState(state: NetworkState?) {
        val hadFooter = this.hasFooter()
        val previousState = loadState
        loadState = state
        val hasFooter = this.hasFooter()

        if (hadFooter == hasFooter) {
            if (hasFooter && previousState != state) {
                this.notifyItemChanged(this.itemCount - 1)
            }
        } else if (hadFooter) {
            // super.getItemCount() counts data items only, which is the footer's index both before
            // removal and after insertion.
            this.notifyItemRemoved(super.getItemCount())
        } else {
            this.notifyItemInserted(super.getItemCount())
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The row type is worked out again from the position, so the footer is bound with the
        // current load state.
        if (this.getItemViewType(position) == NetworkStateViewHolder.getLayoutRes()) {
            (holder as NetworkStateViewHolder).bind(loadState)
        } else {
            bindItemHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == NetworkStateViewHolder.getLayoutRes()) {
            NetworkStateViewHolder.create(parent, retryCallback)
        } else {
            createItemHolder(parent, viewType)
        }
    }

    // The network state footer is shown for any state other than running
    private fun hasFooter(): Boolean {
        return loadState != null && loadState != NetworkState.running()
    }

    /**
     * Public and bounds-checked: any position outside the data range, including the footer's and
     * negative ones, returns null instead of throwing.
     */
    public override fun getItem(position: Int): DataModel? {
        return if (position > -1 && position < super.getItemCount()) {
            super.getItem(position)
        } else {
            null
        }
    }

    override fun getItemCount(): Int {
        // The footer adds one row, so a ready page of 20 items shows 21 rows when loading fails.
        return super.getItemCount() + if (hasFooter()) 1 else 0
    }

    fun getDataItemCount(): Int {
        // This goes through the overridable getItemCount, so a subclass that adds its own rows
        // there changes this result too.
        return getItemCount() - if (hasFooter()) 1 else 0
    }
}
