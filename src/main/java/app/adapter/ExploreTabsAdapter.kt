/*
 * Supplies up to five tab fragments for professionals, rooms, magazines, projects and, when
 * hasDiyTab is set, DIY. At construction, populateTabs fills two parallel lists: one holds a
 * string resource per position and the other an id per position taken from the fragment class
 * hash. createFragment builds the fragments in that same order.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.ui.fragments.BookmarkedProjectsFragment
import app.ui.fragments.IdeabookListFragment
import com.online.homify.R
import com.online.homify.views.fragments.BookmarkedProfessionalsFragment
import com.online.homify.views.fragments.SavedArticlesFragment
import com.online.homify.views.fragments.SavedDiyProjectsFragment

class ExploreTabsAdapter(private val hasDiyTab : Boolean, manager : FragmentManager, lifecycle: Lifecycle)
    : FragmentTabAdapter(manager, lifecycle)
{

    init {
        populateTabs()
    }

    private fun populateTabs() {
        getPositionIds().clear()
        getPositionIds().add(R.string.professionals)
        getPositionIds().add(R.string.rooms)
        getPositionIds().add(R.string.magazines)
        getPositionIds().add(R.string.projects_tab)
        // Both lists must keep the order used by createFragment, and the fifth entry exists only
        // when hasDiyTab is true.
        if (hasDiyTab) getPositionIds().add(R.string.diy)

        getItemIds().clear()
        getItemIds().add(BookmarkedProfessionalsFragment::class.java.hashCode().toLong())
        getItemIds().add(IdeabookListFragment::class.java.hashCode().toLong())
        getItemIds().add(SavedArticlesFragment::class.java.hashCode().toLong())
        getItemIds().add(BookmarkedProjectsFragment::class.java.hashCode().toLong())
        if (hasDiyTab) getItemIds().add(SavedDiyProjectsFragment::class.java.hashCode().toLong())
    }

    /**
     * Recognises all five fragment types, whether or not the DIY tab is present.
     */
    override fun isHandledFragment(fragment: Fragment): Boolean {
        return fragment is BookmarkedProfessionalsFragment
                || fragment is IdeabookListFragment
                || fragment is SavedArticlesFragment
                || fragment is BookmarkedProjectsFragment
                || fragment is SavedDiyProjectsFragment
    }

    fun clearTabs() {
        getPositionIds().clear()
        getItemIds().clear()
        // Also empties the stored fragment tags, which leaves no tabs. Nothing in this class
        // refills the lists after construction.
        getFragmentTags().clear()
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> BookmarkedProfessionalsFragment.newInstance()
            1 -> IdeabookListFragment()
            2 -> SavedArticlesFragment.newInstance()
            3 -> BookmarkedProjectsFragment.newInstance()
            4 -> SavedDiyProjectsFragment()
            else -> throw ArrayIndexOutOfBoundsException()
        }
    }
}
