/*
 * Shows the user's saved DIY projects through `BaseProjectListFragment`, with a
 * `CategoryViewModel` built from the project id passed to `newInstance`. It shares the
 * activity-scoped `ListViewModel` with the saved-articles screen and reloads when that model's
 * `refreshSignal` is true or whenever `viewModel.state` emits. Errors follow the same routing as
 * the articles screen, except that the empty layout is chosen by `viewModel.urlFragment`. On
 * refresh, an integer payload selects between the empty-projects layout and a cleared error view,
 * and `onListChanged` scrolls to `viewModel.selectedId`.
 */
package com.online.homify.views.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.online.homify.R
import com.online.homify.api.HomifyException
import com.online.homify.model.NetworkState
import dagger.android.support.AndroidSupportInjection
import app.error.ErrorHandler
import interfaces.BottomNavController
import interfaces.SignInUpAble
import interfaces.TabNavigator
import app.viewmodel2.CategoryViewModel
import app.viewmodel2.CategoryViewModelFactory
import app.viewmodel2.ListViewModel

class SavedDiyProjectsFragment : BaseProjectListFragment() {

    /**
     * These references are set only in `onAttach`, and only when the host implements the
     * interface, so they may stay null.
     */
    private var navigationListener: BottomNavController? = null
    private var browseListener: TabNavigator? = null
    private var signInUpHost: SignInUpAble? = null

    /**
     * Obtained from the activity store under the default key, so it is the same instance
     * `SavedArticlesFragment` uses in this activity.
     */
    private val savedViewModel: ListViewModel by viewModels({ requireActivity() }, { DiyViewModelFactoryProvider.factory() })

    private object DiyViewModelFactoryProvider {
        fun factory(): ViewModelProvider.Factory {
            return DiyViewModelFactory()
        }

        class DiyViewModelFactory : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ListViewModel() as T
            }
        }
    }

    override val viewModel: CategoryViewModel by viewModels {
        // The id argument reaches the view model only through this factory, and `onListChanged`
        // later reads it back as `selectedId`.
        CategoryViewModelFactory.factory(arguments?.getString("argSavedDiyProjectId"))
    }

    /**
     * After the base class inflates the error layout, the DIY browse text in it is made visible
     * and wired to open tab 4.
     */
    override fun showErrorLayout(layoutRes: Int) {
        super.showErrorLayout(layoutRes)
        errorContainer?.findViewById<TextView>(R.id.text_browse_diy_project)?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                onBrowseClick(this@SavedDiyProjectsFragment, it)
            }
        }
    }

    override fun reportError(handler: ErrorHandler?, exception: HomifyException?) {
        // An `httpCode` of 0 maps to 0 whatever the body says. Otherwise the code is the body's
        // error code, or null when the exception or the body is missing.
        val code = if (exception?.httpCode == 0) 0 else exception?.errorBody?.errorCode
        // These codes go to the sign-in host; without one the screen is closed
        if (code == 497 || code == 490) {
            if (signInUpHost != null) {
                signInUpHost?.showLoginDialog()
            } else {
                activity?.finish()
            }
        } else if (code == 0) {
            controller.showNoInternet()
        } else if (exception?.url?.contains(viewModel.urlFragment) == true) {
            showErrorLayout(R.layout.error_no_diy_projects)
        } else {
            super.reportError(handler, exception)
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        savedViewModel.refreshSignal.observe(viewLifecycleOwner) {
            if (it == true) {
                refreshItems()
                // The signal is cleared to null rather than false. Null also fails the `it ==
                // true` check, so the refresh runs once per raised signal.
                savedViewModel.refreshSignal.value = null
            }
        }

        // Every non-null state emission refreshes the items, whatever its status.
        viewModel.state.observe(viewLifecycleOwner) { networkState->
            networkState?.run { refreshItems() }
        }
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        if (context is BottomNavController) navigationListener = context
        if (context is TabNavigator) browseListener = context
        // A sign-in-capable parent fragment takes precedence over the activity.
        if (parentFragment is SignInUpAble) {
            signInUpHost = parentFragment as SignInUpAble
        } else if (context is SignInUpAble) {
            signInUpHost = context
        }
    }

    override fun onResume() {
        super.onResume()
        navigationListener?.setBottomNavigationVisibility(8)
    }

    override fun onListChanged() {
        super.onListChanged()
        // With no `selectedId`, nothing scrolls. Otherwise the first item whose `id` matches is
        // scrolled to, and no match gives `NO_POSITION`, which the range check rejects.
        viewModel.selectedId?.run {
            val position = (0 until adapter.getDataItemCount()).find { j->
                adapter.getItem(j)?.id == this }
                    ?: RecyclerView.NO_POSITION
            if (position > RecyclerView.NO_POSITION && position < adapter.itemCount) {
                binding.recyclerView.scrollToPosition(position)
            }
        }
    }

    /**
     * Unlike the articles screen, a refresh here neither scrolls nor reroutes failures through
     * `reportError`. A payload of 0 shows the empty layout, a positive count clears it, and
     * anything else leaves the error view unchanged.
     */
    override fun applyState(state: NetworkState, isRefresh: Boolean) {
        super.applyState(state, isRefresh)
        if (isRefresh) {
            if (state.payLoad is Int && state.payLoad as Int == 0) {
                showErrorLayout(R.layout.error_no_diy_projects)
            } else if (state.payLoad is Int && state.payLoad as Int > 0) {
                resetErrorView()
            }
        }
    }

    companion object {
        /**
         * The id may be null and is stored as is; the view model factory receives it from these
         * arguments.
         */
        fun newInstance(id: String?): SavedDiyProjectsFragment {
            val args = Bundle()
            val fragment = SavedDiyProjectsFragment()
            args.putString("argSavedDiyProjectId", id)
            fragment.arguments = args
            return fragment
        }

        private fun onBrowseClick(fragment: SavedDiyProjectsFragment, view: View) {
            fragment.browseListener?.selectTab(4)
        }
    }
}
