/*
 * Gives FragmentTabAdapter two pages, a QuestionFragment and a DiyQuestionsFragment, with a title
 * resource and an item id per position in parallel lists. Before each fragment is built, a
 * callback is registered on its class that forwards the page's two values to this adapter's
 * callback. When that callback is null, the forward does nothing.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.ui.fragments.DiyQuestionsFragment
import com.online.homify.R
import com.online.homify.views.fragments.QuestionFragment

/**
 * The two DIY tabs: 0 the projects (QuestionFragment), 1 the discussions (DiyQuestionsFragment).
 * Each page hands its list state and its category filter launcher to callback once its view is
 * ready.
 */
class ProjectsPagerAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle,
    private val callback: ((Any, Any?) -> Unit)?
) : FragmentTabAdapter(manager, lifecycle) {

    init {
        getPositionIds().add(R.string.diy_projects)
        // The item id is the fragment class's hash code, so each page's id is tied to its fragment
        // class rather than to its position.
        getItemIds().add(QuestionFragment::class.java.hashCode().toLong())
        getPositionIds().add(R.string.diy_discussions)
        getItemIds().add(DiyQuestionsFragment::class.java.hashCode().toLong())
    }

    override fun isHandledFragment(fragment: Fragment): Boolean =
        fragment is QuestionFragment || fragment is DiyQuestionsFragment

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                // Registered through the class's static function, not on the instance built on the
                // next line. The order matters: the callback is set before the fragment exists.
                QuestionFragment.registerCallback { viewModel, launcher -> callback?.invoke(viewModel, launcher) }
                QuestionFragment()
            }
            1 -> {
                // Same order as position 0: the DiyQuestionsFragment callback is set first, then
                // the page is created.
                DiyQuestionsFragment.setCallback { viewModel, launcher -> callback?.invoke(viewModel, launcher) }
                DiyQuestionsFragment()
            }
            else -> throw ArrayIndexOutOfBoundsException()
        }
    }
}
