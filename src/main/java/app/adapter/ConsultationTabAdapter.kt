/*
 * Supplies two fragment tabs: a project list at position 0 and a professional list at position 1.
 * The parent's position ids (tab title strings) and item ids are filled in that same order, and
 * each item id is the fragment class's hash code.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.ui.fragments.ProfessionalListFragment
import app.ui.fragments.ProjectListFragment
import com.online.homify.R

class ConsultationTabAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
) : FragmentTabAdapter(fragmentManager, lifecycle) {

    init {
        getPositionIds().apply {
            add(R.string.with_a_project)
            add(R.string.with_a_professional)
        }

        getItemIds().apply {
            add(ProjectListFragment::class.java.hashCode().toLong())
            add(ProfessionalListFragment::class.java.hashCode().toLong())
        }
    }

    override fun isHandledFragment(fragment: Fragment): Boolean {
        return fragment is ProjectListFragment || fragment is ProfessionalListFragment
    }

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> ProjectListFragment.newInstance()
        // Any position other than 0 or 1 throws.
        1 -> ProfessionalListFragment.create()
        else -> throw ArrayIndexOutOfBoundsException()
    }

}
