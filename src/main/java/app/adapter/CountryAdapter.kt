/*
 * Pages countries and tracks one selected row, which each holder is told about when it is bound. A
 * value of -1 means no row is selected.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.holders.CountryHolder
import com.online.homify.R
import com.online.homify.model.Country

class CountryAdapter(
    diffUtil: DiffUtil.ItemCallback<Country>,
    private val onLanguageSelected: (Int)->Unit,
    retryCallback: (()->Unit)
) : PagingAdapter<Country>(diffUtil, retryCallback)
{
    private var selectedPosition = -1

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_country
    }

    override fun bindItemHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CountryHolder).bind(getItem(position), selectedPosition == position)
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CountryHolder.create(parent, onLanguageSelected)
    }

    fun setSelectedPosition(position: Int) {
        // Selecting the selected row again clears it: with 2 selected, passing 2 gives -1 and
        // passing 5 gives 5.
        selectedPosition = if (position == selectedPosition) -1 else position
        // A full rebind updates both the old and the new selected row.
        notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }
}
