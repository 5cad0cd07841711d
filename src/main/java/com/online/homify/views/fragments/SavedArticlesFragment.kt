/*
 * Shows the user's saved articles as a list or a two-column grid, loaded through a fragment-scoped
 * view model built by `ArticleListFactory`, and reloads it whenever the activity-scoped
 * `ListViewModel` raises `articleRefreshSignal` or `favoritesLiveData` emits. The navigation and
 * sign-in hosts are captured in `onAttach` and stay null until then. Errors pass through
 * `reportError`, which picks the sign-in prompt, the no-internet view, the empty-articles layout
 * or the base handling. On each refresh, `applyState` picks the empty layout or clears it from an
 * integer payload, and `onListChanged` scrolls to the article id given to `newInstance`.
 */
package com.online.homify.views.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.fragments.BaseRecyclerFragment
import com.online.homify.R
import com.online.homify.api.HomifyException
import com.online.homify.model.TaskStatus
import com.online.homify.model.NetworkState
import app.databinding.RecyclerSheetBinding
import dagger.android.support.AndroidSupportInjection
import app.error.ErrorHandler
import interfaces.BottomNavController
import interfaces.SignInUpAble
import interfaces.TabNavigator
import app.viewmodel2.ArticleListFactory
import app.viewmodel2.ListViewModel
import app.viewmodel2.ListViewModel2

class SavedArticlesFragment : BaseRecyclerFragment<RecyclerSheetBinding>() {

    /**
     * Scoped to this fragment, so it is created once per fragment instance and kept across
     * configuration changes of that fragment.
     */
    override val viewModel: ListViewModel2 by viewModels {
        ArticleFactoryHolderProvider.factory()
    }

    private object ArticleFactoryHolderProvider {
        fun factory(): ViewModelProvider.Factory {
            return ArticleListFactory.createIdeabookArticles()
        }
    }

    /**
     * These three references are filled only in `onAttach`, and only when the host implements the
     * interface, so every use goes through a null-safe call.
     */
    private var bottomNavController: BottomNavController? = null
    private var tabNavigator: TabNavigator? = null
    private var signInUpHost: SignInUpAble? = null
    override fun getLayoutId() = R.layout.fragment_saved_magazines

    /**
     * Scoped to the activity with the default key, so `SavedDiyProjectsFragment` in the same
     * activity gets this same `ListViewModel`; whichever fragment asks first creates it.
     */
    private val savedViewModel: ListViewModel by viewModels({ requireActivity() }, { DiyViewModelFactoryProvider.factory() })

    private object DiyViewModelFactoryProvider {
        fun factory(): ViewModelProvider.Factory {
            return DiyViewModelFactory()
        }

        // Ignores `modelClass` and always returns a new `ListViewModel`, so it is only correct
        // when asked for that class.
        class DiyViewModelFactory : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ListViewModel() as T
            }
        }
    }

    /**
     * The base class inflates the error layout first, and only then can the browse text inside it
     * be found and made visible; if the layout has no such view, nothing is shown.
     */
    override fun showErrorLayout(layoutRes: Int) {
        super.showErrorLayout(layoutRes)
        errorContainer?.findViewById<TextView>(R.id.text_browse_article)?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                onBrowseClick(this@SavedArticlesFragment, it)
            }
        }
    }

    override fun reportError(handler: ErrorHandler?, exception: HomifyException?) {
        // An `httpCode` of 0 wins over any body error code, so a request with `httpCode` 0 and
        // body code 497 goes to the no-internet branch. Otherwise the code comes from the error
        // body and is null when the exception or the body is null, which falls through to the URL
        // check.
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
        } else if (exception?.url?.contains("users/ideabook-article") == true) {
            showErrorLayout(R.layout.error_no_articles)
        } else {
            super.reportError(handler, exception)
        }
    }

    private fun getLastVisiblePosition(): Int {
        // A missing layout manager or any other type ends in the `else` branch and yields
        // `NO_POSITION`.
        return when (binding.recyclerView.layoutManager) {
            is LinearLayoutManager -> {
                (binding.recyclerView.layoutManager as LinearLayoutManager)
                        .findLastVisibleItemPosition()
            }
            is GridLayoutManager -> {
                (binding.recyclerView.layoutManager as GridLayoutManager)
                        .findLastVisibleItemPosition()
            }
            else -> {
                RecyclerView.NO_POSITION
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        savedViewModel.run {
            articleRefreshSignal.observe(viewLifecycleOwner) {
                // The signal is set back to false after use. LiveData hands its last value to each
                // new observer, so a stale true would trigger another refresh whenever the view is
                // recreated.
                if (it == true) {
                    refreshItems()
                    savedViewModel.articleRefreshSignal.value = false
                }
            }
        }

        // Any non-null list triggers a full refresh; the list itself is not read.
        viewModel.favoritesLiveData.observe(viewLifecycleOwner) {list->
            list?.run { refreshItems() }
        }
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        if (context is BottomNavController) bottomNavController = context
        if (context is TabNavigator) tabNavigator = context
        // A parent fragment that can sign in takes precedence over the activity.
        if (parentFragment is SignInUpAble) {
            signInUpHost = parentFragment as SignInUpAble
        } else if (context is SignInUpAble) {
            signInUpHost = context
        }
    }

    override fun onResume() {
        super.onResume()
        bottomNavController?.setBottomNavigationVisibility(8)
    }

    override fun onListChanged() {
        super.onListChanged()
        // With no `argSavedArticleId` argument, nothing scrolls. For example, if the id matches
        // the item at index 3, the list scrolls to 3. With no match, `NO_POSITION` fails the range
        // check.
        arguments?.getString("argSavedArticleId")?.also { id->
            val position = (0 until adapter.getDataItemCount()).find { j->
                adapter.getItem(j)?.articleId == id
            } ?: RecyclerView.NO_POSITION

            if (position > RecyclerView.NO_POSITION && position < adapter.itemCount) {
                binding.recyclerView.scrollToPosition(position)
            }
        }
    }

    override fun applyState(state: NetworkState, isRefresh: Boolean) {
        super.applyState(state, isRefresh)
        if (isRefresh) {
            // After a refresh, the list smooth-scrolls back to the last visible row, when there is
            // one.
            getLastVisiblePosition().also { pos ->
                if (pos != RecyclerView.NO_POSITION) {
                    binding.recyclerView.smoothScrollToPosition(pos)
                }
            }
            when {
                // A payload of 0 items shows the empty layout and a positive count clears it. A
                // non-Int or negative payload leaves the error view as it is.
                state.payLoad is Int && state.payLoad as Int == 0 -> {
                    showErrorLayout(R.layout.error_no_articles)
                }
                state.payLoad is Int && state.payLoad as Int > 0 -> {
                    resetErrorView()
                }
            }
            // Failures are routed through reportError here, so auth and no-network codes are
            // applied even when the base class has handled the state.
            if (state.status == TaskStatus.FAILED && state.error != null) {
                reportError(controller, state.error)
            }
        }
    }

    override fun initAdapter() {
        // This runs only while no adapter is attached, so the item decoration and the layout
        // manager are added once, even if `initAdapter` is called again.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.addItemDecoration(createItemDecoration())
            binding.recyclerView.layoutManager = if (!viewModel.isGridLayout) {
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            } else {
                GridLayoutManager(context, 2)
            }
            binding.recyclerView.adapter = adapter
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(id: String? = null): SavedArticlesFragment {
            val args = Bundle()
            val fragment = SavedArticlesFragment()
            args.putString("argSavedArticleId", id)
            fragment.arguments = args
            return fragment
        }

        private fun onBrowseClick(fragment: SavedArticlesFragment, view: View) {
            fragment.tabNavigator?.selectTab(2)
        }
    }
}
