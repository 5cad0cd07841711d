/*
 * Supplies the main screen's tab fragments for rooms, professionals, bookmarks, magazines and an
 * optional fifth DIY tab. populateFragmentIds records one id per position from each fragment's
 * class hash, in the order createFragment uses. setHasExtraTab rebuilds that list when the fifth
 * tab is switched on or off.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.ui.fragments.BookmarksFragment
import app.ui.fragments.DiyFragment
import app.ui.fragments.RoomListFragment
import com.online.homify.views.fragments.MagazinesFragment
import com.online.homify.views.fragments.ProfessionalsFragment

class MainPagerAdapter(
    private var hasExtraTab: Boolean,
    manager : FragmentManager, lifecycle: Lifecycle)
    : FragmentTabAdapter(manager, lifecycle)
{

    init {
        populateFragmentIds()
    }

    private fun populateFragmentIds() {
        getItemIds().clear()
        getItemIds().add(RoomListFragment::class.java.hashCode().toLong())
        getItemIds().add(ProfessionalsFragment::class.java.hashCode().toLong())
        getItemIds().add(BookmarksFragment::class.java.hashCode().toLong())
        getItemIds().add(MagazinesFragment::class.java.hashCode().toLong())
        if (hasExtraTab) getItemIds().add(DiyFragment::class.java.hashCode().toLong())
    }

    /**
     * Includes DiyFragment even while the extra tab is off.
     */
    override fun isHandledFragment(fragment: Fragment): Boolean {
        return fragment is RoomListFragment
                || fragment is ProfessionalsFragment
                || fragment is BookmarksFragment
                || fragment is MagazinesFragment
                || fragment is DiyFragment
    }

    fun setHasExtraTab(hasExtraTab: Boolean) {
        // Skips the rebuild and full refresh when the flag does not change.
        if (this.hasExtraTab == hasExtraTab) return

        this.hasExtraTab = hasExtraTab
        populateFragmentIds()
        // Example: turning the extra tab on grows the ids from four to five, after which position
        // 4 can be created.
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> RoomListFragment.newInstance()
            1 -> ProfessionalsFragment()
            2 -> BookmarksFragment.create()
            3 -> MagazinesFragment.create()
            4 -> DiyFragment.newInstance()
            else -> throw ArrayIndexOutOfBoundsException()
        }
    }

}
