/*
 * Shows a refreshable list of DIY questions that can be narrowed by category, using three view
 * models: an activity-scoped list model for refresh signals, a fragment-scoped selection model
 * that toggles swipe-to-refresh, and an activity-scoped category model. onAttach registers the
 * category-filter launcher, and onViewReady hands the category model and that launcher to the
 * companion callback and wires the observers. A category picked through the launcher, or one
 * pending when categories finish loading, goes through onCategorySelected. Refreshes that carry an
 * Int count decide whether the empty layout appears.
 */
package com.online.homify.views.fragments

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsFacade
import app.contracts.DiyCategoriesFilterContract
import app.databinding.RefreshableListBaseBinding
import app.listeners.CategoryListener
import app.interfaces.DiyQuestionsHost
import app.interfaces.ProjectsTab
import app.viewmodel2.CategoryViewModel
import app.viewmodel2.CategoryViewModelFactory
import app.viewmodel2.ListViewModel
import app.viewmodel2.SelectionViewModel
import com.online.homify.R
import com.online.homify.model.NetworkState
import com.online.homify.model.TaskStatus

/**
 * Provides a list of DIY Questions. Based on provided categories, it is possible to filter list for
 * specific category.
 */
class QuestionFragment : BaseProjectListFragment(), ProjectsTab, CategoryListener {

    // region Properties
    private val listViewModel: ListViewModel by activityViewModels {
        // Activity-scoped, so fragments in the same activity share one refresh signal.
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ListViewModel() as T
        }
    }

    /**
     * Fragment-scoped, so each instance has its own enabled state.
     */
    private val countViewModel: SelectionViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SelectionViewModel() as T
        }
    }

    private val categoryViewModel: CategoryViewModel by activityViewModels {
        CategoryViewModelFactory.getInstance()
    }

    private var host: DiyQuestionsHost? = null
    private var categoryResultLauncher: ActivityResultLauncher<Int?>? = null
    // endregion

    // region Lifecycle Methods
    override fun onAttach(context: Context) {
        // Launchers must be registered before the fragment is created, which onAttach satisfies; a
        // null result is ignored.
        categoryResultLauncher = registerForActivityResult(DiyCategoriesFilterContract()) { state ->
            state?.let(::onCategorySelected)
        }

        super.onAttach(context)
        // A parent fragment host wins over the activity; host stays null if neither implements the
        // interface.
        host = (parentFragment as? DiyQuestionsHost) ?: context as? DiyQuestionsHost
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        savedInstanceState?.let {
            // The saved scroll position is applied only when a layout manager is already attached.
            val layoutState = it.getParcelable<Parcelable>("stateKeyLayoutState")
            if (layoutState != null && binding.recyclerView.layoutManager != null) {
                binding.recyclerView.layoutManager?.onRestoreInstanceState(layoutState)
            }
        }
    }
    // endregion

    // region ProjectsTab
    override val viewModel: CategoryViewModel get() = categoryViewModel

    override fun scrollToTop() {
        // At position 0 the list refreshes; at 1 through 21 it smooth-scrolls and then jumps to 0;
        // further down it jumps straight to 0.
        when (findFirstVisiblePosition()) {
            0 -> refreshItems()
            in 1..21 -> with(binding.recyclerView) {
                smoothScrollToPosition(21)
                scrollToPosition(0)
            }
            else -> binding.recyclerView.scrollToPosition(0)
        }
    }

    override fun showErrorLayout(layoutRes: Int) {
        super.showErrorLayout(layoutRes)

        errorContainer?.findViewById<TextView>(R.id.tv_no_question)
            ?.run {
                // The no-question text shows only when the category result has a payload.
                visibility = when (viewModel.getCategoriesResult()?.payLoad) {
                    null -> View.GONE; else -> View.VISIBLE
                }
            }
    }

    override fun onViewReady() {
        super.onViewReady()
        // The callback is static, so it is shared by all instances; nothing is invoked if none was
        // registered.
        callback?.invoke(categoryViewModel, categoryResultLauncher)

        listViewModel.refreshSignal.observe(viewLifecycleOwner) {
            if (it == true) {
                refreshItems()
                // Clearing the value consumes the signal, so a re-attached observer does not get a
                // replayed true and refresh again.
                listViewModel.refreshSignal.value = null
            }
        }

        categoryViewModel.getNetworkState().observe(viewLifecycleOwner) {
            // A pending category is applied only after categories load successfully; it is then
            // cleared so it is applied once, and the title shows the id as text.
            if (it?.status == TaskStatus.SUCCESS && categoryViewModel.getSelectedCategoryId() != null) {
                onCategorySelected(categoryViewModel.getSelectedCategoryId()!!)
                getCallbacks()?.setTitle(categoryViewModel.getSelectedCategoryId().toString())

                categoryViewModel.setSelectedCategoryId(null)
            }
        }

        countViewModel.getEnabledLiveData().observe(viewLifecycleOwner) {
            it?.let(binding.swipeRefreshLayout::setEnabled)
        }
    }

    override fun applyState(state: NetworkState, isRefresh: Boolean) {
        super.applyState(state, isRefresh)

        if (isRefresh) {
            // Only Int payloads matter: 0 shows the empty layout and a positive count clears the
            // error view. A negative count or any other payload leaves whatever the base class
            // applied.
            when (val payload = state.payLoad) {
                is Int -> when {
                    payload == 0 -> showErrorLayout(R.layout.error_no_diy_listing)
                    payload > 0 -> resetErrorView()
                }
            }
        }
    }
    // endregion

    // region CategoryListener
    override fun onCategorySelected(id: Int?) {
        // For example, id 7 is tracked as "categoryId:7", while null or 0 is not tracked and
        // reports no active filter to the host.
        id?.takeIf { it > 0 }?.let { AnalyticsFacade.trackFilterSelect("categoryId:$it") }
        host?.onTabSelectionChanged(id != null && id > 0, 0)
        categoryViewModel.selectCategory(id)
    }
    // endregion

    // region Companion Object
    companion object {

        /**
         * This is held once for the class, so a later registration replaces the earlier one.
         */
        private var callback: ((CategoryViewModel, ActivityResultLauncher<Int?>?) -> Unit)? = null

        fun registerCallback(callback: (CategoryViewModel, ActivityResultLauncher<Int?>?) -> Unit) {
            QuestionFragment.callback = callback
        }
    }
    // endregion
}
