/*
 * Gives FragmentTabAdapter two tabs of InquiryRequestsFragment. It keeps a title string resource
 * and a fixed item id per position in two parallel lists, and each position builds its fragment
 * with a different filter argument.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.browse.AllFilter
import app.browse.ParcelableMarker
import app.ui.fragments.InquiryRequestsFragment
import com.online.homify.R

/**
 * The tabs of the user's free consultation requests: the current ones (every open status) and the
 * outdated ones (deactivated, status 3).
 */
class InquiryPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
) : FragmentTabAdapter(fragmentManager, lifecycle) {

    /**
     * Both lists are filled in the same order: index 0 pairs the current requests title with
     * CURRENT_ID, and index 1 pairs the outdated title with OUTDATED_ID.
     */
    init {
        getPositionIds().apply {
            add(R.string.current_requests)
            add(R.string.outdated_requests)
        }
        getItemIds().apply {
            add(CURRENT_ID)
            add(OUTDATED_ID)
        }
    }

    override fun isHandledFragment(fragment: Fragment): Boolean = fragment is InquiryRequestsFragment

    /**
     * Any position other than 0 or 1 throws, since the lists hold just two entries.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> InquiryRequestsFragment.newInstance(AllFilter)
        1 -> InquiryRequestsFragment.newInstance(ParcelableMarker)
        else -> throw ArrayIndexOutOfBoundsException()
    }

    private companion object {
        /**
         * These are constants, so each position gets the same id every time the adapter is
         * created.
         */
        const val CURRENT_ID = 1L
        const val OUTDATED_ID = 2L
    }
}
