/*
 * Base for fragments that list professionals page by page. It turns adapter item actions into
 * screen launches, dialling, messaging or bookmark saves, and it picks item spacing from the view
 * model's grid flag. It also decides which load errors are shown to the user. A save while signed
 * out stores the professional as pending in the view model and starts the not-logged-in contract,
 * and a true result refreshes the list. onAttach registers that launcher before calling super,
 * then takes the bookmark listener from the parent fragment or the host and the refresh listener
 * from the host.
 */
package com.online.homify.views.fragments

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PagingAdapter
import app.analytics.AnalyticsFacade
import app.browse.ActionType
import app.contracts.NotLoggedInContract
import app.error.ErrorHandler
import app.ui.fragments.BaseDataFragment
import app.util.HelperFunctions
import app.viewmodel2.PagedListLoader
import interfaces.OnProfessionalBookmarkedSuccessfully
import interfaces.RefreshListener
import com.online.homify.R
import com.online.homify.api.HomifyException
import com.online.homify.app.HomifyApp
import com.online.homify.model.Professional
import com.online.homify.views.activities.MessagesActivity
import com.online.homify.views.activities.ProfessionalInfoActivity
import app.decoration.GridSpacingItemDecoration
import app.decoration.SpacingItemDecoration

abstract class BaseListingFragment<DataBinding : ViewDataBinding, ViewModel : PagedListLoader, ListingAdapter : PagingAdapter<Professional>> :
    BaseDataFragment<Professional, DataBinding, ViewModel, ListingAdapter>() {
    /**
     * Null until onAttach, so a launch attempted before attach does nothing because of the safe
     * call.
     */
    private var refreshLauncher: ActivityResultLauncher<Boolean?>? = null
    /**
     * Set in onAttach, where the parent fragment wins over the host context; it stays null if
     * neither implements the interface.
     */
    var bookmarkListener: OnProfessionalBookmarkedSuccessfully? = null
        private set
    var refreshListener: RefreshListener? = null
        private set

    /**
     * Defaults to false; FavoritesListingFragment reads this and showFooter once, when it lazily
     * builds its adapter.
     */
    protected open val showHeader: Boolean = false

    protected open val showFooter: Boolean = false

    /**
     * Only a true result refreshes; a false result leaves the list as it is.
     */
    private fun refreshOnResult(fragment: BaseListingFragment<*,*,*>, refresh: Boolean) {
       if (refresh) fragment.viewModel.refresh()
    }

    protected open fun onProfessionalAction(position: Int, action: ActionType?) {
        // Drops stale positions, such as -1 (RecyclerView.NO_POSITION), or 5 when itemCount is 5
        // after the list shrank.
        if (position <= -1 || position >= adapter.itemCount) {
            return
        }

        val professional = adapter.getItem(position)
            ?: return
        when (action) {
            ActionType.DETAILS -> openProfessionalInfo(professional)
            ActionType.SAVE_CLICK -> {
                professional.id?.let {
                    AnalyticsFacade.trackProfessionalFollow(it)
                }
                // Signed-in users save at once; otherwise the professional waits in the view model
                // while the login flow runs.
                if (HelperFunctions.isUserSignedIn(context)) {
                    viewModel.saveProfessional(professional)
                } else {
                    viewModel.setPendingProfessional(professional)
                    refreshLauncher?.launch(false)
                }
            }
            ActionType.CALL_CLICK -> {
                professional.id?.let {
                    AnalyticsFacade.trackProfessionalSave(it)
                }
                HelperFunctions.dialPhone(
                    requireContext(),
                    professional.phone
                ) { onDialComplete() }
            }
            ActionType.MESSAGE_CLICK -> {
                professional.id?.let {
                    AnalyticsFacade.trackProfessionalView(it)
                }
                val conversationIntent = Intent(
                    context,
                    MessagesActivity::class.java
                )
                // The intent carries no extras, so the professional reaches the next screen only
                // through this app-wide setter.
                HomifyApp.setUserProfile(professional)
                startActivity(conversationIntent)
            }

            else -> {}
        }
    }

    private fun openProfessionalInfo(professional: Professional) {
        // Does nothing while detached; inside the block requireContext cannot throw.
        context?.let {
            HomifyApp.setUserProfile(professional)
            startActivity(ProfessionalInfoActivity.createIntent(requireContext(), professional))
        }
    }

    private fun onDialComplete() {

    }

    fun createItemDecoration(): RecyclerView.ItemDecoration {
        // Grid mode uses a two-column decoration built from margin_left_right and
        // margin_in_between; list mode uses one side margin.
        if (viewModel.isGrid) {
            return GridSpacingItemDecoration(2
                , R.dimen.margin_left_right
                , R.dimen.margin_in_between
                , R.dimen.margin_in_between
            )
        } else {
            return SpacingItemDecoration(
                context,
                R.dimen.standard_left_right_margin
            )
        }
    }

    fun refreshItems() {
        // Clears the old error layout first so a retry does not leave it over fresh results.
        resetErrorView()
        viewModel.refresh()
    }

    override fun reportError(errorHandler: ErrorHandler?, pException: HomifyException?) {
           // Acts only when both arguments are non-null, and never reports bookmark-ids requests.
           if (errorHandler != null && pException != null) {
            pException.apply {

                //Should this error be reported?
                if (!url.contains("users/professional-bookmark-ids")) {

                    //A missing HTTP code is treated as no connection

                    val  code = if (httpCode != 0) errorBody.errorCode else 0
                    // Example: httpCode 0 gives code 0 and the no-internet view; httpCode 500 with
                    // errorCode 42 goes to super. An error body whose errorCode is 0 also shows
                    // no-internet.
                    if (code == 0) {
                        controller.showNoInternet()
                    } else {
                        super.reportError(errorHandler, pException)
                    }

                    // Runs after either branch, so listing and bookmark failures also swap in the
                    // no-data layout.
                    if (url.contains("professionals/listing") || url.contains(
                            "users/professional-bookmark")) {
                       showErrorLayout(R.layout.layout_no_data)
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        refreshLauncher =
            registerForActivityResult(NotLoggedInContract()) {
                refreshOnResult(
                    this,
                    it
                )
            }
        super.onAttach(context)
        if (parentFragment is OnProfessionalBookmarkedSuccessfully) {
            bookmarkListener = parentFragment as OnProfessionalBookmarkedSuccessfully
        } else {
            if (context is OnProfessionalBookmarkedSuccessfully) {
                bookmarkListener = context
            }
        }
        // Unlike bookmarkListener, this comes only from the host context.
        if (context is RefreshListener) {
            refreshListener = context
        }
    }
}
