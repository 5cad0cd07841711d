/*
 * Adds a translate toggle to a message row: a ViewFlipper holds the message content, and a text
 * button's label decides what a tap does. A tap while the label is the translate string flips to
 * the next child and reports TRANSLATE. Any other label reports SHOW_ORIGINAL and leaves the
 * flipper as it is.
 */
package app.ui.holders

import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import app.analytics.AnalyticsFacade
import app.browse.ActionType
import app.listener.InquiryListView
import com.online.homify.R
import com.online.homify.app.HomifyApp
import com.online.homify.model.Message

open class TranslatableMessageHolder(itemView: View, userId : String, onItemActionListener: InquiryListView?)
    : MessageHolder(itemView, userId, onItemActionListener) {

    private val viewFlipper: ViewFlipper? = itemView.findViewById(R.id.view_flipper)
    private val translateView: TextView? = itemView.findViewById(R.id.translate)

    init {
        translateView?.setOnClickListener { onTranslateClick(this, it) }
    }

    private fun onTranslateClick(holder: TranslatableMessageHolder, view : View){
        // The comparison uses the current resource string, so the branch taken depends on which
        // label bind set last.
        if ((view as? TextView)?.text == view.context.getString(R.string.translate)) {
            holder.viewFlipper?.showNext()
            holder.callback?.onItemAction(holder.adapterPosition, ActionType.TRANSLATE)
            // Each translate tap also calls AnalyticsFacade.trackProjectLike with the current user
            // profile.
            AnalyticsFacade.trackProjectLike(HomifyApp.getUserProfile())
        } else {
            holder.callback?.onItemAction(holder.adapterPosition, ActionType.SHOW_ORIGINAL)
        }
    }

    override fun bind(message: Message) {
        super.bind(message)
        viewFlipper?.visibility = if (message.content?.isNotBlank() == true) View.VISIBLE else View.GONE
        // The flipper resets to its first child, so a recycled holder does not keep the flipped
        // view of a previous message.
        viewFlipper?.displayedChild = 0
        if (message.translatedSubject != null) {
            // When translatedSubject is set, the button reads show_original, so a tap reports
            // SHOW_ORIGINAL.
            translateView?.text = itemView.context.getString(R.string.show_original)
        } else {
            translateView?.text = itemView.context.getString(R.string.translate)
        }
    }

}
