package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.browse.ActionType
import app.listener.ConversationListener
import app.ui.holders.ProfessionalViewHolder
import com.online.homify.model.Professional

/**
 * Fixed list of professional cards (the list counterpart of [ProfessionalsAdapter]): a tap on a
 * card goes to [listener], the card's buttons to [onProfessionalAction]; the professionals whose
 * ids are in the saved ids show as bookmarked.
 */
class ProfessionalsListAdapter(
    private val items: List<Professional>,
    private val listener: ConversationListener<Professional>,
    private val onProfessionalAction: (Int, ActionType) -> Unit,
    private var savedIds: ArrayList<String>
) : RecyclerView.Adapter<ProfessionalViewHolder>() {

    fun getItem(position: Int): Professional = items[position]

    /** Shows the bookmark state of the given saved professional ids. */
    fun updateSavedIds(ids: ArrayList<String>) {
        // Replaced, not merged; every row rebinds to show the new state.
        savedIds = ids
        notifyDataSetChanged()
    }

    /**
     * DETAILS opens the professional through listener, every other action goes to
     * onProfessionalAction; the bookmark lambda reads savedIds when called, so updates show on the
     * next bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfessionalViewHolder =
        ProfessionalViewHolder.create(parent, true, { position, type ->
            if (type == ActionType.DETAILS) listener.onItemClicked(position, items[position])
            else onProfessionalAction(position, type)
        }, { id -> savedIds.contains(id) })

    override fun onBindViewHolder(holder: ProfessionalViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
