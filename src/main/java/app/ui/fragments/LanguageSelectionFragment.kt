/*
 * Lets the user pick a country, and with it the app language, from a paged list, then applies the
 * choice. Paged data feeds CountryAdapter, and the loading state goes to the adapter. The refresh
 * state drives the swipe indicator and, on the first load, scrolls to the stored country. Tapping
 * a row only marks it. The save button asks the view model to select that country, and when the
 * repository reports a language change the fragment stores the country, resets the session and
 * notifies its host.
 */
package app.ui.fragments

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CountryAdapter
import app.analytics.AnalyticsFacade
import app.analytics.Screen
import app.base.BaseFragment
import app.base.BaseViewModel
import app.databinding.ListBinding
import app.util.SharedPreferenceHelper
import app.viewmodel2.CountryListViewModel
import com.online.homify.R
import com.online.homify.app.HomifyApp
import com.online.homify.interfaces.OnFinishOrDismissListener
import com.online.homify.model.Country
import com.online.homify.model.NetworkState
import kotlin.math.round

class LanguageSelectionFragment : BaseFragment<ListBinding>(), View.OnClickListener {

    private lateinit var onFinishOrDismissListener: OnFinishOrDismissListener

    private val viewModel: CountryListViewModel by viewModels { LanguageViewModelFactory(this) }
    private lateinit var adapter: CountryAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_language_selection
    }

    override fun createViewModel(): BaseViewModel<*>? = viewModel

    override fun initViews() {
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.clickListener = this
        viewModel.repository.getLanguageChangedLiveData().observe(
            viewLifecycleOwner
        ) {
        // A selected country is applied only if it has a language. It is saved to preferences, the
        // session restarts with that language, and the host is told to finish or dismiss.
        if (viewModel.getSelectedCountry()?.language != null) {
                SharedPreferenceHelper.getInstance().saveCountryLanguage(
                    context, viewModel.getSelectedCountry()
                )
                HomifyApp.resetSession(viewModel.getSelectedCountry()?.language!!)
                onFinishOrDismissListener.onFinishOrDismiss()
            }
    }
        adapter = CountryAdapter(
            Country.diffCallback,
            { updateSelection(it) },
            { viewModel.refresh() }
        )
        binding.list.adapter = adapter
            viewModel.pagedData.observe(
                viewLifecycleOwner
            ) { adapter.submitList(it) }
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        viewModel.loadingState.observe(viewLifecycleOwner) { showCountries(it!!, false) }
        viewModel.refreshState.observe(viewLifecycleOwner) { showCountries(it!!, true) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that implements the interface takes precedence over the activity; if
        // neither implements it, attaching fails with IllegalAccessError.
        onFinishOrDismissListener = if (parentFragment is OnFinishOrDismissListener) parentFragment as OnFinishOrDismissListener
        else context as? OnFinishOrDismissListener
            ?: throw(IllegalAccessError("Parent fragment or activity must implement OnFinishOrDismissListener"))
    }

    private fun showCountries(state: NetworkState, refreshing: Boolean): Unit = if (refreshing) {
        // While refreshing, the indicator stays on only as long as the state equals
        // NetworkState.running(), and the list is scrolled back to its first visible row.
        binding.swipeRefresh.isRefreshing = state == NetworkState.running()
        val pos = (binding.list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        if (pos != RecyclerView.NO_POSITION) binding.list.scrollToPosition(pos)

        if (viewModel.isFirstLoad()) scrollToSelectedCountry() else Unit
    } else adapter.setLoadState(state)

    private fun scrollToSelectedCountry() {
        // -2 when no item matches the stored country
        var pos = (0 until adapter.itemCount).firstOrNull {
            val code =
adapter.getItem(it)?.code
// Items with a null code never match, and no item matches when no country language is stored.
return@firstOrNull code != null && code == viewModel.sessionStore.getCountryLanguage()?.code
} ?: -2
        // page records the matched position, and updateSelection compares against it to tell a new
        // tap from the restored selection.
        viewModel.page = pos
        if (pos in 0 until adapter.itemCount) binding.list.scrollToPosition(pos)

        updateSelection(pos)
    }

    private fun updateSelection(position: Int) {
        adapter.setSelectedPosition(position)
        // Example: the first load finds the stored country at 3, so page is 3 and
        // updateSelection(3) leaves refreshing false. A later tap on row 5 gives 5 != 3, so
        // refreshing turns true as long as the adapter reports a selection.
        viewModel.setRefreshing(adapter.getSelectedPosition() != RecyclerView.NO_POSITION  && viewModel.page != position)

        if (context != null) {
            val params = binding.swipeRefresh.layoutParams as ViewGroup.MarginLayoutParams
            // Only the bottom margin changes; it is rounded from one of two dimensions, chosen by
            // the refreshing flag set just above.
            params.setMargins(
                params.leftMargin,
                params.topMargin,
                params.rightMargin,
                (if (viewModel.isRefreshing()) round(
                    requireContext().resources.getDimension(R.dimen.country_viewholder_bottom_with_buffer_new)
                ) else round(
                    requireContext().resources.getDimension(R.dimen.country_viewholder_bottom_without_buffer)
                )).toInt()
            )
            binding.swipeRefresh.layoutParams = params
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.save_button_tv) {
            val total = adapter.itemCount
            val pos = adapter.getSelectedPosition()
            // Positions outside the list, such as the -2 left by an unmatched country, select
            // nothing.
            if (pos in 0 until total) viewModel.selectCountry(adapter.getItem(pos))
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsFacade.trackScreen(Screen.COUNTRY_SELECTION)
    }
}
