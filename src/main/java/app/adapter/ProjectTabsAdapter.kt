/*
 * Provides project tabs: a details tab that is always present and a comments tab that can be
 * switched on. refreshTabs rebuilds the title and item-id lists from scratch, and
 * setCommentsEnabled calls it and then refreshes the adapter only when the flag actually changes.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.ui.fragments.DiyProjectInfoFragment
import app.ui.fragments.IdeaBookCommentsFragment
import com.online.homify.R

class ProjectTabsAdapter (
    manager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentTabAdapter(manager, lifecycle) {

    override fun isHandledFragment(fragment: Fragment): Boolean = fragment is DiyProjectInfoFragment
            || fragment is IdeaBookCommentsFragment

    /**
     * This init block runs before the initializer below, while commentsEnabled still holds its
     * default false, so only the details tab is added at first.
     */
    init { refreshTabs() }

    private var commentsEnabled = false
    private fun refreshTabs() {
        getPositionIds().clear()
        getItemIds().clear()

        getPositionIds().add(R.string.tab_details)
        getItemIds().add(DiyProjectInfoFragment::class.java.hashCode().toLong())

        if (commentsEnabled) {
            getPositionIds().add(R.string.comments)
            getItemIds().add(IdeaBookCommentsFragment::class.java.hashCode().toLong())
        }
    }

    /**
     * Setting the current value again does nothing, which avoids a full refresh of the tabs.
     */
    fun setCommentsEnabled(enableComments: Boolean) {
        if (this.commentsEnabled != enableComments) {
            this.commentsEnabled = enableComments
            refreshTabs()
            notifyDataSetChanged()
        }
    }

    override fun createFragment(position: Int): Fragment {
        // Position 1 always produces the comments fragment; anything past it throws.
        return when (position) {
            0 -> DiyProjectInfoFragment()
            1 -> IdeaBookCommentsFragment()
            else -> throw ArrayIndexOutOfBoundsException()
        }
    }
}
