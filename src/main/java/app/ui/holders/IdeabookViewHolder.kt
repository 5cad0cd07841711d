/*
 * Base holder for ideabook cards, which turns taps into ActionType events sent to the
 * InquiryListView with the holder's adapterPosition. A card tap sends DETAILS. The menu button
 * opens a popup whose chosen item is mapped to an action. Before showing the popup, it looks up
 * the item by position through getItem to decide whether sharing is offered. bind sets the title,
 * falling back to a default string, and a relative creation date.
 */
package app.ui.holders

import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.browse.ActionType
import app.listener.InquiryListView
import app.util.TimeUtil
import com.online.homify.R
import com.online.homify.model.IdeaBook
import java.util.Locale

abstract class IdeabookViewHolder(
    itemView: View,
    onItemActionListener: InquiryListView,
    private val getItem: (Int) -> IdeaBook?,
    showExtraMenuIcon: Boolean
) : RecyclerView.ViewHolder(itemView) {

    private val titleText: TextView? = itemView.findViewById(R.id.title_tv)
    private val durationText: TextView? = itemView.findViewById(R.id.duration_tv)
    private val wholeCardView: CardView? = itemView.findViewById(R.id.the_whole_cardview)
    private val menuButton: ImageView? = itemView.findViewById(R.id.button_menu)

    /**
     * Visibility is fixed once per holder, not per bind, so every item bound to this holder shares
     * the same setting.
     */
    init {
        // Configure menu icon and duration text based on showExtraMenuIcon
        if (showExtraMenuIcon) {
            menuButton?.visibility = View.VISIBLE
            durationText?.visibility = View.VISIBLE
        } else {
            menuButton?.visibility = View.INVISIBLE
            durationText?.visibility = View.INVISIBLE
        }

        // Setup click listeners
        wholeCardView?.setOnClickListener { view ->
            onCardClicked(onItemActionListener, view)
        }

        menuButton?.setOnClickListener { view ->
            showMenu(itemView, onItemActionListener, view)
        }
    }

    private fun onCardClicked(onItemActionListener: InquiryListView, view: View?) {
        // adapterPosition is passed on as is, including RecyclerView.NO_POSITION when the holder
        // has no current position.
        onItemActionListener.onItemAction(adapterPosition, ActionType.DETAILS)
    }

    private fun showMenu(itemView: View, onItemActionListener: InquiryListView, view: View?) {
        // Only reached from menuButton's own click listener, so menuButton is non-null here.
        val popupMenu = PopupMenu(itemView.context, menuButton!!)
        popupMenu.inflate(R.menu.menu_ideabook_picture)

        // Icons and the share toggle are applied only when the menu is a MenuBuilder; otherwise
        // the share item stays as inflated.
        if (popupMenu.menu is MenuBuilder) {
            val menuBuilder = popupMenu.menu as MenuBuilder
            menuBuilder.setOptionalIconsVisible(true)

            // Check if the ideabook is public to toggle the share menu item visibility
            val item = getItem(adapterPosition)
            // If getItem returns null for this position, the share item keeps its inflated
            // visibility.
            item?.let { ideaBook ->
                val share_ideabook: MenuItem = menuBuilder.findItem(R.id.action_share_ideabook)
                share_ideabook.isVisible = ideaBook.isPublic
            }
        }

        popupMenu.setOnMenuItemClickListener { menuItem ->
            val actionType = when (menuItem.itemId) {
                // Any other id maps to null, and that null is still sent to the listener.
                R.id.action_delete_ideabook -> ActionType.DELETE_CLICK
                R.id.action_edit_ideabook -> ActionType.EDIT_CLICK
                R.id.action_share_ideabook -> ActionType.SHARE_CLICK
                else -> null
            }
            onItemActionListener.onItemAction(adapterPosition, actionType)
            // Returns false, so the click is reported as not consumed by this listener.
            false
        }

        popupMenu.show()
    }

    open fun bind(ideabook: IdeaBook) {
        // A blank title, whether empty or only whitespace, shows the default string upper-cased in
        // the device locale.
        titleText?.text = if (ideabook.title.isBlank()) {
            itemView.context.getString(R.string.my_new_ideabook).uppercase(Locale.getDefault())
        } else ideabook.title

        durationText?.text = TimeUtil.formatRelativeDate(itemView.context, ideabook.createdAt)
    }
}
