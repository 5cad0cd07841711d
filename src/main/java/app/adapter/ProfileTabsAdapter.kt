/*
 * Supplies an idea book's tabs: photos always, and comments only once setHasComments(true) is
 * called. Each position has a string resource and a class-hash id, and both are rebuilt together
 * whenever the comments flag changes.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.online.homify.R
import app.ui.fragments.IdeabookPhotosFragment
import app.ui.fragments.IdeaBookCommentsFragment2

class ProfileTabsAdapter(manager : FragmentManager, lifecycle: Lifecycle): FragmentTabAdapter(manager, lifecycle)
{
    /**
     * Declared before the init block, so populateTabs first runs with this false and builds only
     * the photos tab.
     */
    private var hasComments: Boolean = false

    init {
        populateTabs()
    }

    private fun populateTabs() {
        getPositionIds().clear()
        getItemIds().clear()
        getPositionIds().add(R.string.rooms)
        getItemIds().add(IdeabookPhotosFragment::class.java.hashCode().toLong())
        if (hasComments) {
            getPositionIds().add(R.string.comments)
            getItemIds().add(IdeaBookCommentsFragment2::class.java.hashCode().toLong())
        }
    }

    override fun isHandledFragment(fragment: Fragment): Boolean {
        return fragment is IdeabookPhotosFragment || fragment is IdeaBookCommentsFragment2
    }

    fun setHasComments(value: Boolean) {
        // Returns early when the flag is unchanged, which avoids a full refresh.
        if (hasComments == value) return
        hasComments = value
        populateTabs()
        // Rebuilding and refreshing adds or removes the second tab.
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> IdeabookPhotosFragment()
            1 -> IdeaBookCommentsFragment2()
            else -> throw ArrayIndexOutOfBoundsException()
        }
    }
}
