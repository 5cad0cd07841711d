/*
 * Shows one inquiry in a list: a type line, an optional budget, the title, location and creation
 * date. Both a row tap and the overflow menu report to an InquiryListView with the adapter
 * position and an ActionType. The overflow button's visibility is decided once, at construction,
 * from the ApiService state and the hideMoreButton flag, so rebinding the holder does not change
 * it.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.browse.ActionType
import app.browse.ApiService
import app.util.TimeUtil
import app.listener.InquiryListView
import com.online.homify.R
import com.online.homify.model.Inquire

class InquireRequestViewHolder(
    itemView: View,
    apiService: ApiService?,
    hideMoreButton: Boolean,
    onItemActionListener: InquiryListView
) : RecyclerView.ViewHolder(itemView) {

    private val type: TextView = itemView.findViewById(R.id.tv_type_text)
    private val budget: TextView = itemView.findViewById(R.id.tv_budget)
    private val title: TextView = itemView.findViewById(R.id.tv_title)
    private val location: TextView = itemView.findViewById(R.id.tv_location)
    private val date: TextView = itemView.findViewById(R.id.tv_date)
    private val moreBtn: ImageButton = itemView.findViewById(R.id.ib_more)

    init {
        itemView.setOnClickListener {
            onItemActionListener.onItemAction(adapterPosition, ActionType.DETAILS)
        }

        // The button shows only when apiService is non-null, isEnabled() returns true and
        // hideMoreButton is false. A null service counts as disabled because null != true.
        moreBtn.visibility = if (apiService?.isEnabled() != true || hideMoreButton) {
            View.GONE
        } else {
            View.VISIBLE
        }

        moreBtn.setOnClickListener {
            val popup = PopupMenu(itemView.context, moreBtn)
            popup.inflate(R.menu.menu_my_inquire_action)
            // Popup menus hide item icons by default. setOptionalIconsVisible turns them on, and
            // the type check guards the cast.
            if (popup.menu is MenuBuilder) {
                (popup.menu as MenuBuilder).setOptionalIconsVisible(true)
            }
            // Menu ids other than deactivate and edit-notes fall back to DETAILS. Returning false
            // reports the click as not consumed.
            popup.setOnMenuItemClickListener { item ->
                val action = when (item.itemId) {
                    R.id.action_deactivate_inquire -> ActionType.DEACTIVATE
                    R.id.action_edit_inquire_note -> ActionType.EDIT_NOTES
                    else -> ActionType.DETAILS
                }
                onItemActionListener.onItemAction(adapterPosition, action)
                false
            }
            popup.show()
        }

    }

    fun bindRequest(inquire: Inquire?) {
        // Nothing is updated when the inquiry or its request is null, so the views keep the
        // previous binding's values.
        inquire?.also {
            it.request?.also { req ->

                req.project.also { proj ->
                    type.text = proj?.let {
                        // With a project, its text is inserted into the your_project string;
                        // without one, the professional-request string is used.
                        itemView.context.getString(R.string.your_project, it.text)
                    } ?: itemView.context.getString(R.string.your_professional_request)
                }

                budget.run {
                    text = req.budget
                    visibility = req.budget?.let { _ ->
                        View.VISIBLE
                    } ?: View.GONE
                }
                title.text = req.title
                // Location prefers the project's value, then the professional's, and becomes empty
                // text when neither is set.
                location.text = req.project?.location ?: req.professional?.location ?: ""
                date.apply {
                    // The date comes from the inquiry itself, not its request. A null result from
                    // TimeUtil.formatDate hides the date view.
                    val formattedDate = it.createdAt.let { timeStamp ->
                        TimeUtil.formatDate(timeStamp)
                    }
                    text = formattedDate ?: ""
                    visibility = formattedDate?.let { _ ->
                        View.VISIBLE
                    } ?: View.GONE
                }
            }
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup, apiService: ApiService?, hideMoreButton: Boolean, onItemActionListener: InquiryListView): InquireRequestViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_inquire_request, parent, false)
            return InquireRequestViewHolder(view, apiService, hideMoreButton, onItemActionListener)
        }
    }

}
