/*
 * A six-step pager whose number of visible pages follows selectedIndex. getItemCount returns
 * selectedIndex capped at the six registered ids, so with selectedIndex 3 only the first three
 * pages exist. setSelectedIndex changes that cap and refreshes the pager only when the value
 * actually changes. Each page id is the hash code of its fragment class, added in the same order
 * as the createFragment positions, so a position and its id stay paired. isHandledFragment accepts
 * the same six classes, so the base listener records their tags.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.ui.fragments.ConsultationQuestionsFragment
import app.ui.fragments.ConsultationTabsFragment
import app.ui.fragments.ContactDetailsFragment
import app.ui.fragments.FreeConsultationRecapFragment3
import app.ui.fragments.GeneralQuestionsFragment
import app.ui.fragments.PublishedConsultationFragment

class PagerFragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentTabAdapter(fragmentManager, lifecycle) {
    private var selectedIndex = 0

    init {
        // The order here must match createFragment's positions, because getItemId(position) reads
        // this list by index.
        getItemIds().add(ConsultationTabsFragment::class.java.hashCode().toLong())
        getItemIds().add(ConsultationQuestionsFragment::class.java.hashCode().toLong())
        getItemIds().add(GeneralQuestionsFragment::class.java.hashCode().toLong())
        getItemIds().add(ContactDetailsFragment::class.java.hashCode().toLong())
        getItemIds().add(FreeConsultationRecapFragment3::class.java.hashCode().toLong())
        getItemIds().add(PublishedConsultationFragment::class.java.hashCode().toLong())
    }

    override fun getItemCount(): Int {
        // With selectedIndex 0, the starting value, the pager shows no pages; any value of 6 or
        // more shows all six.
        return if(selectedIndex < getItemIds().size) selectedIndex else getItemIds().size
    }

    override fun isHandledFragment(fragment: Fragment): Boolean {
        return (fragment is ConsultationTabsFragment) || (fragment is ConsultationQuestionsFragment) || (fragment is GeneralQuestionsFragment) || (fragment is ContactDetailsFragment) || (fragment is FreeConsultationRecapFragment3) || (fragment is PublishedConsultationFragment)
    }

    fun setSelectedIndex(index: Int) {
        if(index != selectedIndex) {
            selectedIndex = index
            notifyDataSetChanged()
        }
    }

    override fun createFragment(position: Int): Fragment = when(position) {
        0 -> ConsultationTabsFragment.newInstance()
        1 -> ConsultationQuestionsFragment.newInstance()
        2 -> GeneralQuestionsFragment.newInstance()
        3 -> ContactDetailsFragment.newInstance()
        4 -> FreeConsultationRecapFragment3.newInstance()
        5 -> PublishedConsultationFragment.newInstance()
        else -> throw ArrayIndexOutOfBoundsException()
    }

    fun getSelectedIndex() = selectedIndex
}
