/*
 * Binds a message row by letting the shared translatable-message binding run first, then replacing
 * the text view's content with a localized line that embeds the message's dmsDisplayName.
 */
package app.ui.holders

import android.view.View
import android.widget.TextView
import app.listener.InquiryListView
import com.online.homify.R
import com.online.homify.model.Message

class AskAnotherMessageViewHolder(
    itemView: View,
    userId: String,
    inquiryListView: InquiryListView?
) :
    TranslatableMessageHolder(itemView, userId, inquiryListView) {

    private val messageText: TextView? = itemView.findViewById(R.id.text_dms_message)

    override fun bind(message: Message) {
        super.bind(message)

        messageText?.text = itemView.context.getString(R.string.dms_client_ask_another_one, message.dmsDisplayName)
    }
}
