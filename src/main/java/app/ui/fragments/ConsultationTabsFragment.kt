/*
 * Hosts a two-tab pager whose pages come from ConsultationTabAdapter, with tab titles taken from
 * the adapter's string ids. It shares RequestFormViewModel with the host activity. On each resume
 * it resets that model's message and step. Back presses go to whichever page is current, and page
 * selections are reported to AnalyticsFacade. The pager and tab views must be looked up before
 * initViews wires them together.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.adapter.ConsultationTabAdapter
import app.analytics.AnalyticsFacade
import app.analytics.Screen
import app.base.BaseFragment
import app.browse.ProjectType
import app.handlers.BackAndRetryHandler
import app.viewmodel2.RequestFormViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.online.homify.R

class ConsultationTabsFragment : BaseFragment<ViewDataBinding>(), BackAndRetryHandler {

    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout

    // Shared with the host activity; a plain factory creates the view model
    private val viewModel: RequestFormViewModel by activityViewModels {
        // The factory ignores modelClass and always builds a RequestFormViewModel;
        // activityViewModels reuses the activity's existing instance, so this only runs when none
        // exists yet.
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = RequestFormViewModel() as T
        }
    }
    /**
     * Lazy, so childFragmentManager and lifecycle are read on first use rather than at
     * construction.
     */
    private val adapter: ConsultationTabAdapter by lazy {
        ConsultationTabAdapter(childFragmentManager, lifecycle)
    }

    override fun onBackPressed(): Boolean {
        // The guard makes a back press that arrives before the view exists return false instead of
        // throwing; pages that don't implement BackAndRetryHandler also yield false.
        if (::viewPager.isInitialized)
            (adapter.getFragmentAt(viewPager.currentItem) as? BackAndRetryHandler)?.let { return it.onBackPressed() }
        return false
    }

    override fun onRetry() {

    }

    override fun getLayoutId(): Int = R.layout.fragment_free_consultation_request

    override fun initViews() {
        viewPager.adapter = adapter
        // Swiping is off, so pages change only through tab taps or code.
        viewPager.isUserInputEnabled = false
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            setTabTitle(tab, position)
        }.attach()

        // When editing is not allowed the pager opens on index 1, which the callback below maps to
        // the professionals screen.
        if (viewModel.canEdit.not())
            viewPager.currentItem = 1

        viewPager.registerOnPageChangeCallback(TabPageChangeCallback())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this fragment overwrites whatever message and step
        // another screen set on the shared model.
        viewModel.messageLiveData.value = getString(R.string.need_help)
        viewModel.stepLiveData.value = ProjectType.REQUEST
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so the lateinit fields are set before anything that
        // base call triggers.
        tabLayout = view.findViewById(R.id.tabLayout)
        viewPager = view.findViewById(R.id.viewPagerFragment)
        super.onViewCreated(view, savedInstanceState)
    }

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = getString(adapter.getPositionId(position))
    }

    private class TabPageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Positions other than 0 and 1 track nothing.
            when (position) {
                0 -> {
                    AnalyticsFacade.trackScreen(Screen.CONSULTATION_PROJECTS)
                }
                1 -> {
                    AnalyticsFacade.trackScreen(Screen.CONSULTATION_PROFESSIONALS)
                }
            }
        }
    }

    companion object {
        fun newInstance() = ConsultationTabsFragment()
    }
}
