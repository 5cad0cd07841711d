/*
 * Pages articles into a list whose first row may be a consultation card. When a banner or promo is
 * requested and the leading card is enabled, getItemCount adds one row, getItemLayoutId gives row
 * 0 the card layout and getItem shifts later rows back by one. createItemHolder then picks the
 * holder by matching the view type against those layout ids.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.browse.ActionType
import app.ui.holders.FreeConsultationViewHolder
import app.ui.holders.MagazineViewHolder
import app.util.ImageConfig
import com.online.homify.R
import com.online.homify.model.Article

class ArticlesAdapter (
    diffUtil: DiffUtil.ItemCallback<Article>,
    private val showBanner: Boolean,
    private val showPromo: Boolean,
    articleBookmarkedIds: ArrayList<String>,
    private val onArticleAction: (Int, ActionType) -> Unit,
    retryCallback: () -> Unit
) : PagingAdapter<Article>(diffUtil, retryCallback)
{

    /** list of article IDs that have been bookmarked by the current user. To be used in
     * determining whether to fill in a bookmark icon or not. */
    private var bookmarkedIds = articleBookmarkedIds

    /**
     * Reads the field on every call, so a list swapped in later by setBookmarkedIds is seen by
     * holders created earlier. Null or blank ids never count as bookmarked.
     */
    private val isBookmarked: (String?)-> Boolean = {
        if (it.isNullOrBlank()) false else bookmarkedIds.contains(it)
    }

    val leadingItemEnabled = ImageConfig.isLeadingCardEnabled()

    override fun getItemLayoutId(position: Int): Int {
        return if ((showBanner || showPromo) && leadingItemEnabled && position == 0)
            R.layout.item_free_consultation
        else R.layout.item_magazine
    }

    /**
     * Example with the card shown: a parent count of 10 becomes 11, and getItem maps row 3 to item
     * 2.
     */
    override fun getItemCount(): Int {
        if ((showBanner || showPromo) && leadingItemEnabled) {
            return super.getItemCount() + 1
        }
        return super.getItemCount()
    }

    override fun bindItemHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only magazine rows receive an article, and the card row is left unbound.
        when (holder) {
            is MagazineViewHolder -> holder.bind(getItem(position))
        }
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_free_consultation -> FreeConsultationViewHolder.create(parent, onArticleAction)
            else -> MagazineViewHolder.create(parent, false, onArticleAction, isBookmarked)
        }
    }

    override fun getItem(position: Int): Article? {
        if ((showBanner || showPromo) && leadingItemEnabled) {
            return super.getItem(position - 1) // reduce position by one so that the banner item is skipped.
        }
        return super.getItem(position)
    }

    fun getBookmarkedIds(): ArrayList<String> {
        return bookmarkedIds
    }

    fun setBookmarkedIds(value: ArrayList<String>) {
        bookmarkedIds = value
        // Rebinds every row so each bookmark icon follows the new list.
        notifyDataSetChanged()
    }

}
