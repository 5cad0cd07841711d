package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.browse.ActionType
import app.ui.holders.MagazineViewHolder
import com.online.homify.model.Article

/**
 * Fixed list of article cards, sized for a horizontal carousel; the articles whose ids are in the
 * saved ids show as bookmarked.
 */
class MagazinesAdapter(
    private val items: List<Article>,
    private var savedIds: ArrayList<String>,
    private val onArticleAction: (Int, ActionType) -> Unit
) : RecyclerView.Adapter<MagazineViewHolder>() {

    fun getItems(): List<Article> = items

    /** Shows the bookmark state of the given saved article ids. */
    fun updateSavedIds(ids: ArrayList<String>) {
        // Replaced, not merged: ids missing from the new list show as not saved.
        savedIds = ids
        notifyDataSetChanged()
    }

    /**
     * The lambda reads savedIds when it is called, so after updateSavedIds the rows show the new
     * ids without new holders; a null id is never saved.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MagazineViewHolder =
        MagazineViewHolder.create(parent, true, onArticleAction) { id -> id != null && savedIds.contains(id) }

    override fun onBindViewHolder(holder: MagazineViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
