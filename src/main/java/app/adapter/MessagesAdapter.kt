package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.browse.MessageType
import app.listener.InquiryListView
import app.ui.holders.MessageHolder
import app.ui.holders.createViewHolder
import app.ui.holders.getLayoutRes
import com.online.homify.model.Message

/**
 * The messages of one conversation, newest first (the list is laid out reversed): a sent message
 * goes to the top, older pages are added at the end. Rows take their layout from the message type
 * as seen by the signed-in user; taps on rows go to the listener.
 */
class MessagesAdapter(
    private val userId: String,
    private val listener: InquiryListView?
) : RecyclerView.Adapter<MessageHolder>() {

    private val messages = ArrayList<Message>()

    fun addMessages(items: List<Message>) {
        // Older pages go after the messages already shown; only the new range is notified, so the
        // rows in view don't rebind.
        val start = messages.size
        messages.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    fun addMessage(message: Message) {
        messages.add(0, message)
        notifyItemInserted(0)
    }

    fun getMessage(position: Int): Message = messages[position]

    fun clear() {
        messages.clear()
        notifyDataSetChanged()
    }

    /**
     * The view type is the message type's code as seen by userId, so the same message lays out
     * differently for sender and receiver.
     */
    override fun getItemViewType(position: Int): Int = messages[position].getMessageType(userId).code

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolder {
        // The !! holds because every view type comes from getItemViewType, which returns a
        // MessageType code.
        val type = MessageType.fromCode(viewType)!!
        val view = LayoutInflater.from(parent.context).inflate(type.getLayoutRes(), parent, false)
        return type.createViewHolder(view, userId, listener)
    }

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        holder.bind(messages[position])
    }

    override fun getItemCount(): Int = messages.size
}
