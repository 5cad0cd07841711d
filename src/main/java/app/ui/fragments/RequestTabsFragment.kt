/*
 * Hosts a two-tab screen of consultation requests, with a ViewPager2 whose pages come from an
 * adapter backed by this fragment's child fragment manager. The tab views and pager are looked up
 * in onViewCreated, then wired together in initViews, where tab titles come from string resources
 * the adapter supplies per position. Each page selection reports a matching analytics screen.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.adapter.InquiryPagerAdapter
import app.analytics.AnalyticsFacade
import app.analytics.Screen
import app.base.BaseFragment
import com.online.homify.R

class RequestTabsFragment : BaseFragment<ViewDataBinding>() {

    companion object Factory {
        fun create(): RequestTabsFragment {
            return RequestTabsFragment()
        }
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws.
     */
    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout
    private val pagerAdapter by lazy { InquiryPagerAdapter(childFragmentManager, lifecycle) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_inquire_requests_tab
    }

    override fun initViews() {
        viewPager.adapter = pagerAdapter
        // Swiping is off, so the page changes through the tabs or code, not by dragging the pager.
        viewPager.isUserInputEnabled = false
        TabLayoutMediator(
            tabLayout,
            viewPager
        ) { tab: TabLayout.Tab, position: Int -> configureTab(tab, position) }.attach()
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Only the first two positions report a screen; any other position is not tracked.
                when (position) {
                    0 -> AnalyticsFacade.trackScreen(Screen.CONSULTATION_REQUESTS)
                    1 -> AnalyticsFacade.trackScreen(Screen.CONSULTATION_OUTDATED_REQUESTS)
                }
            }
        })
    }

    /**
     * The views are assigned before super.onViewCreated runs, so they are set before any
     * base-class setup that follows.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tabLayout = view.findViewById(R.id.tabLayout)
        viewPager = view.findViewById(R.id.viewPagerFragment)
        super.onViewCreated(view, savedInstanceState)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // The adapter maps a position to a string resource id, which is resolved to the tab's text
        // here.
        tab.text = getString(pagerAdapter.getPositionId(position))
    }
}
