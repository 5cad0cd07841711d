/*
 * For each paged Project, picks a card layout from its thumbnail count and the tablet flag. That
 * layout id then serves as the view type that chooses one of six holder classes. Each holder is
 * built with the action callback and a shared bookmark lookup that reads the current favoriteIds.
 * Because of this, setFavoriteIds followed by the full notify rebinds every card with the new
 * state.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.browse.ActionType
import app.ui.holders.CardOneHolder
import app.ui.holders.CardPlusThreeHolder
import app.ui.holders.ProjectCardHolder
import app.ui.holders.ProjectCardViewHolder
import app.ui.holders.ProjectOneCellHolder
import app.ui.holders.ProjectThreeCellsHolder
import app.ui.holders.ProjectViewHolder
import com.online.homify.R
import com.online.homify.model.Project

/**
 * Paged project cards that show as many of a project's thumbnails as they hold: on tablets
 * ([isTablet], a grid) one card per thumbnail count, otherwise a one- or three-photo card. The
 * projects whose ids are in the favorite ids show as bookmarked.
 */
class SavedProjectsAdapter(
    diffUtil: DiffUtil.ItemCallback<Project>,
    private val isTablet: Boolean,
    favoriteIds: ArrayList<String>?,
    private val onProjectAction: (Int, ActionType) -> Unit,
    retryCallback: () -> Unit
) : PagingAdapter<Project>(diffUtil, retryCallback) {

    /**
     * A null list from the constructor becomes an empty one, so the lookup never reads null.
     */
    private var favoriteIds: ArrayList<String> = favoriteIds ?: ArrayList()

    /**
     * Reads the field on each call rather than capturing a list, so holders created earlier still
     * see ids set later.
     */
    private val isBookmarked: (String) -> Boolean = { id -> this.favoriteIds.contains(id) }

    /** Shows the bookmark state of the given favorite project ids. */
    fun setFavoriteIds(ids: ArrayList<String>) {
        // The given list is kept, not copied; later changes to it show at the next bind.
        favoriteIds = ids
        notifyDataSetChanged()
    }

    override fun getItemLayoutId(position: Int): Int {
        // A null item or null thumbnails count as 0, which gives a one-photo card on both tablet
        // and phone.
        val count = getItem(position)?.thumbnails?.size ?: 0
        return if (isTablet) {
            when {
                // On a tablet, 0 or 1 thumbnails give the one-photo card, exactly 2 or 3 get their
                // own cards, and 4 or more, for example 5, give the plus-three card.
                count <= 1 -> R.layout.card_view_one_new
                count == 2 -> R.layout.card_view_two_new
                count == 3 -> R.layout.card_view_three_new
                else -> R.layout.card_view_plus_three_new
            }
        } else if (count >= 3) {
            // On a phone, 3 or more thumbnails, for example 7, give the three-cell card; 0 to 2
            // give the one-cell card.
            R.layout.card_project_three_cells
        } else {
            R.layout.card_project_one_cell
        }
    }

    /**
     * viewType is the layout id from getItemLayoutId; any id not listed falls to the one-cell
     * holder.
     */
    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            R.layout.card_view_one_new -> CardOneHolder.create(parent, onProjectAction, isBookmarked)
            R.layout.card_view_two_new -> ProjectCardViewHolder.create(parent, onProjectAction, isBookmarked)
            R.layout.card_view_three_new -> ProjectCardHolder.create(parent, onProjectAction, isBookmarked)
            R.layout.card_view_plus_three_new -> CardPlusThreeHolder.create(parent, onProjectAction, isBookmarked)
            R.layout.card_project_three_cells -> ProjectThreeCellsHolder.create(parent, onProjectAction, isBookmarked)
            else -> ProjectOneCellHolder.create(parent, onProjectAction, isBookmarked)
        }

    override fun bindItemHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item binds nothing and leaves the holder showing what it had. Every holder
        // created above is cast to ProjectViewHolder here.
        getItem(position)?.let { (holder as ProjectViewHolder).bind(it) }
    }
}
