/*
 * Placeholder card for an empty ideabook list. Its two optional buttons report actions to the
 * InquiryListView listener: the left one sends BROWSER_ROOMS and the right one sends CAMERA_CLICK,
 * each with the holder's adapter position. The item lookup and the pagination flag are only passed
 * on to IdeabookViewHolder.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.browse.ActionType
import app.listener.InquiryListView
import com.online.homify.R
import com.online.homify.model.IdeaBook

class EmptyIdeabookHolder (
        itemView: View,
        onItemActionListener: InquiryListView,
        getItem: (Int) -> IdeaBook?,
        isPaginationDisabled : Boolean
) : IdeabookViewHolder(itemView, onItemActionListener, getItem, isPaginationDisabled){

    /**
     * These are nullable because the inflated layout may lack either button. A missing button gets
     * no click listener and the card still binds.
     */
    private val leftButton: FrameLayout? = itemView.findViewById(R.id.fl_left)
    private val rightButton: FrameLayout? = itemView.findViewById(R.id.fl_right)

    init {
        leftButton?.setOnClickListener { dispatchBrowseRooms(onItemActionListener, this, it) }
        rightButton?.setOnClickListener { dispatchCameraClick(onItemActionListener, this, it) }
    }

    private fun dispatchBrowseRooms(onItemActionListener: InquiryListView, that: EmptyIdeabookHolder, v: View){
        // The position is read when the tap happens, so it reflects where the holder sits at that
        // moment, not where it was created.
        onItemActionListener.onItemAction(that.adapterPosition, ActionType.BROWSER_ROOMS)
    }

    private fun dispatchCameraClick(onItemActionListener: InquiryListView, that: EmptyIdeabookHolder, v: View){
        onItemActionListener.onItemAction(that.adapterPosition, ActionType.CAMERA_CLICK)
    }

    companion object factory{

        fun create(
            parent: ViewGroup,
            onItemActionListener: InquiryListView,
            getItem: (Int) -> IdeaBook?,
            isPaginationDisabled : Boolean
        ): EmptyIdeabookHolder{
            // The view takes its layout params from parent but is not attached to it, because
            // RecyclerView adds holder views itself.
            return EmptyIdeabookHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.card_ideabook_empty, parent, false)
                    , onItemActionListener, getItem, isPaginationDisabled)
        }

    }

}
