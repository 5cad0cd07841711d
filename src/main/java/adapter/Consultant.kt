package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PagingAdapter
import app.browse.ApiService
import app.listener.InquiryListView
import app.ui.holders.InquireRequestViewHolder
import com.online.homify.R
import com.online.homify.model.Inquire

/**
 * The user's free consultation requests of one status, page by page. In selection mode the rows
 * hide their action menu; row taps and menu actions go to the listener.
 */
class Consultant(
    diffCallback: DiffUtil.ItemCallback<Inquire>,
    private val status: ApiService?,
    private val selectable: Boolean,
    private val listener: InquiryListView,
    retryCallback: () -> Unit
) : PagingAdapter<Inquire>(diffCallback, retryCallback) {

    override fun getItemLayoutId(position: Int): Int = R.layout.item_inquire_request

    /**
     * Every row shares the same status, selection mode and listener, so they are fixed when the
     * holder is made, not at bind time.
     */
    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        InquireRequestViewHolder.create(parent, status, selectable, listener)

    /**
     * The cast holds because createItemHolder makes only this holder type.
     */
    override fun bindItemHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as InquireRequestViewHolder).bindRequest(getItem(position))
    }
}
