/*
 * Provides three professional-profile tabs: projects, about and details. Titles and item ids go
 * into two lists on the base adapter in the same order as the positions that createFragment
 * serves. isHandledFragment picks out the fragment types that belong to these tabs.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.ui.fragments.ProfessionalAboutFragment
import app.ui.fragments.ProfessionalDetailsFragment
import app.ui.fragments.ProfessionalProjectFragment
import com.online.homify.R

class ProfileTabsAdapter2(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentTabAdapter(fragmentManager, lifecycle) {

    init {
        // Title ids, item ids and createFragment positions must share one order. Each item id is
        // the class hash code, which is the same for every instance of that fragment type.
        getPositionIds().add(R.string.projects_tab)
        getPositionIds().add(R.string.about_tab)
        getPositionIds().add(R.string.tab_details)

        getItemIds().add(ProfessionalProjectFragment::class.java.hashCode().toLong())
        getItemIds().add(ProfessionalAboutFragment::class.java.hashCode().toLong())
        getItemIds().add(ProfessionalDetailsFragment::class.java.hashCode().toLong())
    }

    override fun isHandledFragment(fragment: Fragment): Boolean {
        return fragment is ProfessionalProjectFragment
                || fragment is ProfessionalAboutFragment
                || fragment is ProfessionalDetailsFragment
    }

    /**
     * Any position past 2 throws, so the tab count must stay at three.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ProfessionalProjectFragment.newInstance(false)
            1 -> ProfessionalAboutFragment.create()
            2 -> ProfessionalDetailsFragment.create()
            else -> throw ArrayIndexOutOfBoundsException()
        }
    }
}
