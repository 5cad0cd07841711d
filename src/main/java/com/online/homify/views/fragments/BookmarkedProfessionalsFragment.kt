/*
 * Shows the user's bookmarked professionals in a list or two-column grid and keeps it in sync with
 * bookmark changes made elsewhere. An activity-scoped ListViewModel carries a "professionals
 * changed" signal, while a fragment-scoped ProfessionalSearchViewModel, built from the optional
 * argument id, supplies the bookmarked ids and the results. A bookmark success sets a flag in
 * shared preferences, and onResume consumes it to reload the adapter's ids. Host interfaces found
 * in onAttach drive sign-in, tab switching and hiding the bottom navigation.
 */
package com.online.homify.views.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.online.homify.R
import com.online.homify.api.HomifyException
import interfaces.BottomNavController
import interfaces.SignInUpAble
import interfaces.TabNavigator
import com.online.homify.model.TaskStatus
import com.online.homify.model.NetworkState
import com.online.homify.model.Professional
import app.util.SharedPreferenceHelper
import app.adapter.ProfessionalsAdapter
import app.databinding.ListFrameBaseBinding
import app.error.ErrorHandler
import dagger.android.support.AndroidSupportInjection
import app.viewmodel2.ProfessionalSearchViewModel
import app.viewmodel2.ProfessionalSearchViewModelFactory
import app.viewmodel2.ListViewModel

/**
 * Bookmarked professionals list fragment.
 */
class BookmarkedProfessionalsFragment :
    BaseListingFragment<ListFrameBaseBinding, ProfessionalSearchViewModel, ProfessionalsAdapter>() {

    companion object {
        /**
         * Returns a new instance of [BookmarkedProfessionalsFragment].
         */
        fun newInstance(argBookmarkedProfessionalId: String? = null): BookmarkedProfessionalsFragment {
            // The id is stored under the same key that the bookmarks view-model factory reads
            // back; null is allowed and is passed through unchanged.
            return BookmarkedProfessionalsFragment().also {
                it.arguments = Bundle().apply {
                    putString("argBookmarkedProfessionalId", argBookmarkedProfessionalId)
                }
            }
        }
    }

    /**
     * These three stay null unless onAttach finds a host implementing the matching interface, so
     * every use goes through a safe call.
     */
    private var callbacks: BottomNavController? = null
    private var navigationListener: TabNavigator? = null
    private var signInListener: SignInUpAble? = null

    // Scoped to the lifecycle of the fragment's activity
    private val professionalsViewModelHolder: ListViewModel by
    activityViewModels {
        // The factory ignores modelClass and always builds a ListViewModel, so every fragment of
        // the same activity gets one shared instance.
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ListViewModel() as T
            }
        }
    }

    // Scoped to the lifecycle of the fragment
    private val bookmarksViewModelHolder: ProfessionalSearchViewModel by
    viewModels(
        { this },
        { ProfessionalSearchViewModelFactory.createBookmarks(arguments?.getString("argBookmarkedProfessionalId")) }
    )

    /**
     * Built on first access, so the favorites are read from shared preferences at that moment and
     * a context must already be attached.
     */
    override val adapter: ProfessionalsAdapter by lazy {
        ProfessionalsAdapter(
            Professional.diffCallback,
            showHeader,
            showFooter,
            SharedPreferenceHelper.getInstance().getFavoriteProfessionals(context),
            ::onProfessionalAction,
            ::refreshItems
        )
    }

    /**
     * The base listing class drives loading and state through this bookmarks view model.
     */
    override val viewModel: ProfessionalSearchViewModel get() = bookmarksViewModelHolder

    private val professionalsViewModel
        get() = professionalsViewModelHolder
    private val bookmarksViewModel
        get() = bookmarksViewModelHolder

    override fun getLayoutId(): Int = R.layout.fragment_bookmarked_professionals

    private fun findFirstVisibleItemPosition(): Int {
        // Returns NO_POSITION when the RecyclerView has no layout manager or one of another type.
        return when (val layoutManager: RecyclerView.LayoutManager? = binding.recyclerView.layoutManager) {
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            else -> RecyclerView.NO_POSITION
        }
    }

    /**
     * Adds a visible "browse professionals" link to whichever error layout the base class
     * inflated, if that layout contains it.
     */
    override fun showErrorLayout(layoutResId: Int) {
        super.showErrorLayout(layoutResId)
        errorContainer?.findViewById<TextView>(R.id.text_browse_professionals)?.also {
            it.visibility = View.VISIBLE
            it.setOnClickListener(::onBrowseProfessionalsClicked)
        }
    }

    override fun reportError(handler: ErrorHandler?, e: HomifyException?) {
        // An HTTP code of 0 maps to error code 0; otherwise the code comes from the error body,
        // and it is null when there is no exception or no body.
        val errorCode = if (e != null && e.getHttpCode() == 0) {
            0
        } else {
            e?.getErrorBody()?.getErrorCode()
        }

        // 497 and 490: hand over to sign-in, or close the screen without a sign-in host.
        if (errorCode != null && (errorCode == 497 || errorCode == 490)) {
            signInListener?.showLoginDialog()
                ?: run { activity?.finish() }
        } else if (errorCode != null && errorCode == 0) {
            // Error code 0 is a connection problem: the error handler shows its no-internet state.
            controller.showNoInternet()
        } else {
            // Failures from the bookmark endpoint show the empty-professionals layout rather than
            // the base class's generic error handling.
            if (e?.getUrl()?.contains("users/professional-bookmark") == true) {
                showErrorLayout(R.layout.error_no_professionals)
            } else {
                super.reportError(handler, e)
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        // The flag is reset to null after refreshing so that one signal causes one refresh;
        // otherwise a recreated view would get the stored true again and refresh once more.
        professionalsViewModel.professionalsChanged.observe(viewLifecycleOwner) {
            if (it == true) {
                refreshItems()
                professionalsViewModel.professionalsChanged.value = null
            }
        }

        // The observed ids replace the adapter's bookmarked set before the list is refreshed, so
        // rows render with the new bookmark state.
        bookmarksViewModel.getResultIds().observe(viewLifecycleOwner) {
            it?.also {
                adapter.bookmarkedIds = it
                refreshItems()
            }
        }

        // A successful result only sets the shared-preference flag; onResume of this or another
        // instance consumes it.
        bookmarksViewModel.getResults().observe(viewLifecycleOwner) {
            if (it?.status == TaskStatus.SUCCESS) {
                SharedPreferenceHelper.getInstance().setBookmarkedProfessionalChanged(context)
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected members exist before any base-class
        // attach logic.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        if (context is BottomNavController) {
            callbacks = context
        }

        if (context is TabNavigator) {
            navigationListener = context
        }

        // A parent fragment that handles sign-in takes priority over the activity.
        if (parentFragment is SignInUpAble) {
            signInListener = parentFragment as SignInUpAble
        } else if (context is SignInUpAble) {
            signInListener = context
        }
    }

    override fun onResume() {
        super.onResume()

        SharedPreferenceHelper.getInstance().also {
            if (it.isBookmarkedProfessionalChanged(context)) {
                adapter.bookmarkedIds = it.getFavoriteProfessionals(context)
                it.clearBookmarkedProfessionalChanged(context)
            }
        }

        callbacks?.setBottomNavigationVisibility(View.GONE)
    }

    override fun onListChanged() {
        super.onListChanged()

        // Without a scope id there is nothing to scroll to. Otherwise the first data item with a
        // matching id is found, for example at index 3, which leads to a smooth scroll to position
        // 3.
        val currentBookmarkId = bookmarksViewModel.getScopeId() ?: return
        var itemPosition = -1
        for (position in 0 until adapter.getDataItemCount()) {
            if (adapter.getItem(position)?.id == currentBookmarkId) {
                itemPosition = position
                break
            }
        }

        if (itemPosition > -1 && itemPosition < adapter.itemCount) {
            binding.recyclerView.smoothScrollToPosition(itemPosition)
        }
    }

    /**
     * On refresh the first visible position is restored. A payload of integer 0 shows the empty
     * layout and a positive one clears it, while other payloads leave the error view alone.
     */
    override fun applyState(state: NetworkState, isRefresh: Boolean) {
        super.applyState(state, isRefresh)

        if (isRefresh) {
            val itemPosition = findFirstVisibleItemPosition()
            if (itemPosition != RecyclerView.NO_POSITION) {
                binding.recyclerView.scrollToPosition(itemPosition)
            }

            // Check for errors
            if (state.payLoad is Int && (state.payLoad as Int) == 0) {
                showErrorLayout(R.layout.error_no_professionals)
            } else if (state.payLoad is Int &&
                (state.payLoad as Int) > 0
            ) {
                resetErrorView()
            }

            if (state.status == TaskStatus.FAILED && state.error != null) {
                reportError(controller, state.error)
            }
        }
    }

    /**
     * Runs its setup only while no adapter is set, so repeated calls do not stack item decorations
     * or replace the layout manager.
     */
    override fun initAdapter() {
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.addItemDecoration(createItemDecoration())
            binding.recyclerView.layoutManager = if (!bookmarksViewModel.isGrid) {
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            } else {
                GridLayoutManager(context, 2)
            }

            binding.recyclerView.adapter = adapter
        }
    }

    /**
     * Switches to tab index 1 and does nothing when the host is not a TabNavigator.
     */
    private fun onBrowseProfessionalsClicked(view: View) {
        navigationListener?.run {
            selectTab(1)
        }
    }
}
