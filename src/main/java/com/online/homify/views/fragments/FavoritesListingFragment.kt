/*
 * Favourites list fragment that shares a ProfessionalSearchViewModel with its host activity. It
 * builds a ProfessionalsAdapter lazily from the favourites stored in shared preferences. It adds a
 * filter and contact flow, and it shows a snackbar when a SuggestionsSentEvent arrives. On each
 * resume it calls the subclass's reloadData, and if the stored bookmarks-changed flag is set it
 * pushes the new favourites into the adapter and clears the flag. EventBus registration follows
 * onStart and onStop, so events arrive only while the fragment is started.
 */
package com.online.homify.views.fragments

import android.content.Context
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import app.adapter.ProfessionalsAdapter
import app.browse.ActionType
import app.contracts.FilterContract
import app.util.SharedPreferenceHelper
import app.viewmodel2.ProfessionalSearchViewModel
import app.viewmodel2.ProfessionalSearchViewModelFactory
import cb.FilterCallback
import interfaces.ListingRefreshable
import com.google.android.material.snackbar.Snackbar
import com.online.homify.R
import com.online.homify.model.Professional
import app.widget.SuggestionsSentEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class FavoritesListingFragment<DataBinding : ViewDataBinding, > :
    BaseListingFragment<DataBinding, ProfessionalSearchViewModel, ProfessionalsAdapter>(), FilterCallback,
    ListingRefreshable {

    /**
     * Input is a label paired with the current query map; null until onAttach registers it.
     */
    protected var contactLauncher: ActivityResultLauncher<Pair<String, HashMap<String, String>>>? = null

    /**
     * Snackbar anchor; it must be usable whenever the fragment is started, because events arrive
     * then.
     */
    abstract val rootView: View

    /**
     * Scoped to the activity, so sibling fragments share one instance; the subclass factory
     * matters only when the activity has none yet.
     */
    protected val professionalViewModel: ProfessionalSearchViewModel by activityViewModels { createFactory() }

    override val adapter: ProfessionalsAdapter
        get() = adapterLazy

    override val viewModel: ProfessionalSearchViewModel
        get() = professionalViewModel

    abstract fun createFactory() : ProfessionalSearchViewModelFactory

    /**
     * Built on first access to adapter, so the favourites list and header and footer flags are
     * read once, and later bookmark changes come through onResume.
     */
    private val adapterLazy: ProfessionalsAdapter by lazy {
        val context = context
        val list =
            SharedPreferenceHelper.getInstance().getFavoriteProfessionals(
                context
            )
        ProfessionalsAdapter(
            Professional.diffCallback, showHeader
            , showFooter, list,
            ::onProfessionalAction,
            ::refreshItems
        )
    }

    override fun onProfessionalAction(position: Int, action: ActionType?) {
        // Asks the host to show refreshing instead of acting on an item; every other action goes
        // to the base handling.
        if (action == ActionType.FREE_CONSULTATION) {
            requestRefresh()
        } else {
            super.onProfessionalAction(position, action)
        }
    }

    override fun onAttach(context: Context) {
        // Runs before the base onAttach registers its own launcher, so both exist before the
        // fragment is created.
        registerResultLauncher()
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        reloadData()
        val preferences = SharedPreferenceHelper.getInstance()
        // The flag is cleared only after the adapter gets the new IDs, so a change seen while
        // detached stays pending until the next resume.
        if (context != null && preferences.isBookmarkedProfessionalChanged(context)) {
            adapter.bookmarkedIds = preferences.getFavoriteProfessionals(context)
            preferences.clearBookmarkedProfessionalChanged(context)
        }
    }

    abstract fun reloadData()

    override fun onStart() {
        super.onStart()
        // Paired with onStop so the bus stops holding this fragment once it is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    protected fun requestContact() {
        // List mode sends "professional" with the current params to the contract; grid mode shows
        // the filter sheet as a child dialog that reports back to this fragment.
        if (!viewModel.isGrid) {
            contactLauncher?.launch("professional" to viewModel.getParams().toQueryMap())
        } else {
            val filters = ProfessionalsFilterFragment.create(viewModel.getParams().toQueryMap())
            filters.setFilterListener(this)
            filters.show(childFragmentManager, ProfessionalsFilterFragment::class.java.simpleName)
        }
    }

    private fun registerResultLauncher() {
        contactLauncher =
            registerForActivityResult(FilterContract()) {
                onProfessionalResult(
                    this@FavoritesListingFragment,
                    it,
                )
            }
    }

    private fun onProfessionalResult(fragment: FavoritesListingFragment<*>, result: Pair<Boolean, HashMap<String, String>>?) {
        // A null result is ignored; otherwise the map is applied and the Boolean is passed as
        // applyFilter's second argument.
        if (result != null) {
            fragment.applyFilter(result.second, result.first)
        }
    }


    /**
     * Delivered on the main thread so the Snackbar is built on the UI thread; the event's content
     * is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(sentEvent: SuggestionsSentEvent?) {
        Snackbar.make(rootView, R.string.snackbar_contact_done, Snackbar.LENGTH_LONG).show()
    }

    override fun requestRefresh() {
        // Only signals the host's RefreshListener; nothing happens when the host does not
        // implement it.
        if (refreshListener != null){
            refreshListener?.setRefreshing(true)
        }
    }
}
