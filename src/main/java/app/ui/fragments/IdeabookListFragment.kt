/*
 * Shows the user's ideabooks in a swipe-to-refresh vertical list and turns row actions (open,
 * share, edit, delete, camera, browse) into dialogs, activity launches or calls on host
 * interfaces. In onAttach the host context and parent fragment are captured as optional listeners,
 * and the integer fragment location from the arguments is copied into the view model before the
 * views read it. Load results arrive through applyState, which copies the adapter's snapshot into
 * HomifyApp's per-location item store and drives the refresh spinner. Failures go through
 * reportError, which chooses between sign-in, an empty-list layout, the base handler and a
 * no-internet message. A blocking progress dialog covers deletions and is dismissed on each state
 * update, each error and each resume.
 */
package app.ui.fragments

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.HelperFunctions
import app.util.SharedPreferenceHelper
import app.adapter.IdeabookAdapter
import app.browse.ActionType
import app.contracts.IdeabookOverviewContract
import app.error.ErrorHandler
import app.analytics.AnalyticsFacade
import app.analytics.Screen
import app.databinding.SwipeListBaseBinding
import app.viewmodel2.SwipeListViewModel
import app.viewmodel2.ViewModelFactory2
import interfaces.BottomNavController
import app.listener.InquiryListView
import app.listener.MoreListener
import app.interfaces.ProjectsTab
import app.callback.CategoryFilter
import interfaces.SignInUpAble
import interfaces.TabNavigator
import com.online.homify.R
import com.online.homify.api.HomifyException
import com.online.homify.app.HomifyApp
import com.online.homify.model.IdeaBook
import com.online.homify.model.NetworkState
import com.online.homify.model.TaskStatus
import com.online.homify.views.activities.AttachmentsActivity
import app.decoration.SpacingItemDecoration

class IdeabookListFragment :
    BaseDataFragment<IdeaBook, SwipeListBaseBinding, SwipeListViewModel, IdeabookAdapter>(),
    InquiryListView,
    ProjectsTab, CategoryFilter {

    /**
     * Set only when the attaching context implements BottomNavController; otherwise it stays null
     * and the calls on it are skipped.
     */
    private var callbacks: BottomNavController? = null

    private var pickerListener: MoreListener? = null

    private var navigationListener: TabNavigator? = null

    private var signInListener: SignInUpAble? = null

    /**
     * Registered in onAttach, before the fragment is created, as registerForActivityResult
     * requires; it is launched with a row position and hands its Boolean result to onSignInResult.
     */
    private var activityLauncher: ActivityResultLauncher<Int>? = null

    /**
     * Lazy, so the dialog is built with the fragment's context only at first use, after attach.
     */
    private val progressDialog by lazy { ProgressDialog(context) }

    /**
     * Scoped to this fragment through viewModels and built by ViewModelFactory2 from the
     * application context.
     */
    private val listViewModel by viewModels<SwipeListViewModel> {
        ViewModelFactory2(HomifyApp.appContext())
    }

    /**
     * The adapter gets this fragment as its listener, and its trailing lambda reloads the list
     * through refreshItems.
     */
    override val adapter = IdeabookAdapter(IdeaBook.DIFF_CALLBACK, true, this) { refreshItems() }

    private fun onDeleteCancelled(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Only a true result switches to tab 0; a false or null result leaves the list as it is.
     */
    private fun onSignInResult(result: Boolean?) {
        if (result == true) {
            navigationListener!!.selectTab(0)
        }
    }

    /**
     * Dismisses the confirm dialog, then shows a non-cancelable progress dialog that stays up
     * until applyState or reportError dismisses it; the id is narrowed to Int for the view model.
     */
    private fun onDeleteConfirmed(item: IdeaBook, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        progressDialog.setCancelable(false)
        progressDialog.show()
        listViewModel.deleteIdeabook(item.ideaBookId.toInt())
    }

    override fun scrollToTop() {
        val list = binding.recyclerView
        // From far down the list, it first jumps to row 21 so the smooth scroll only animates the
        // last 21 rows; for example, a first visible row of 150 jumps to 21 and then glides to 0.
        if (getFirstVisiblePosition() > 21) {
            list.scrollToPosition(21)
            list.smoothScrollToPosition(0)
        } else {
            list.smoothScrollToPosition(0)
        }
    }

    /**
     * Wires the two buttons of whichever error layout was inflated; a layout without those ids
     * yields null buttons, and the ?. calls then skip them.
     */
    override fun showErrorLayout(layoutRes: Int) {
        super.showErrorLayout(layoutRes)
        val takePhotoButton = errorContainer?.findViewById<Button>(R.id.btn_take_photo)
        val browseButton = errorContainer?.findViewById<Button>(R.id.btn_browse_photos)
        takePhotoButton?.setOnClickListener { onTakePhotoClick(it) }
        browseButton?.setOnClickListener { onBrowseClick(it) }
    }

    private fun onTakePhotoClick(view: View) {
        pickerListener?.openCamera(null)
    }

    private fun onBrowseClick(view: View) {
        navigationListener?.selectTab(0)
    }

    override fun initViews() {
        super.initViews()
        // The title shows only when the location set in onAttach is 32.
        binding.title.visibility = if (listViewModel.fragmentLocation == 32) View.VISIBLE else View.GONE
    }

    override fun reportError(handler: ErrorHandler, exception: HomifyException?) {
        this.progressDialog.dismiss()
        // errorCode is null when there is no exception and 0 when the HTTP code is 0; otherwise it
        // is the error body's code, which may itself be null.
        val errorCode = if (exception == null) {
            null
        } else if (exception.httpCode == 0) {
            0
        } else {
            exception.errorBody?.errorCode
        }
        // Codes 497 and 490 ask the sign-in listener to show login; with no listener the host
        // activity is finished instead.
        if (errorCode != null && (errorCode == 497 || errorCode == 490)) {
            signInListener?.showLoginDialog() ?: activity?.finish()
        } else if (errorCode == null || errorCode != 0) {
            val shouldShowErrorView = exception?.url?.contains("users/my-ideabooks/listing") == true
            if (shouldShowErrorView) {
                showErrorLayout(R.layout.error_no_ideabooks)
            } else {
                super.reportError(handler, exception)
            }
        } else {
            // Only errorCode 0, which comes from an HTTP code of 0, reaches the no-internet
            // message.
            controller.showNoInternet()
        }
    }

    override fun onViewReady() {
        // Pull-to-refresh reloads through onRefreshRequested.
        super.onViewReady()
        (binding as SwipeListBaseBinding).swipeRefreshLayout.setOnRefreshListener { onRefreshRequested() }
    }

    override fun onAttach(context: Context) {
        // Registered before super.onAttach so the launcher exists before the fragment reaches the
        // created state.
        this.activityLauncher =
            registerForActivityResult(IdeabookOverviewContract()) { onSignInResult(it) }
        super.onAttach(context)
        if (context is BottomNavController) {
            this.callbacks = context
        }
        if (context is MoreListener) {
            this.pickerListener = context
        }
        if (context is TabNavigator) {
            this.navigationListener = context
        }
        val parent = parentFragment
        // A SignInUpAble parent fragment takes precedence over the host context as the sign-in
        // listener.
        if (parent is SignInUpAble) {
            this.signInListener = parent
        } else if (context is SignInUpAble) {
            this.signInListener = context
        }
        // Falls back to 31 only when the fragment has no arguments; a bundle without the key
        // yields getInt's default of 0 instead.
        this.listViewModel.fragmentLocation = arguments?.getInt("argFragmentLocation") ?: 31
    }

    override fun onResume() {
        // Re-renders every row and shows the empty layout when the adapter holds nothing.
        super.onResume()
        progressDialog.dismiss()
        adapter.notifyDataSetChanged()
        if (adapter.itemCount == 0) {
            showErrorLayout(R.layout.error_no_ideabooks)
        }
        // Signed-in users get action visibility 0 and everyone else gets 8.
        if (HelperFunctions.isUserSignedIn(this.context)) {
            callbacks?.setActionVisibility(0)
        } else {
            callbacks?.setActionVisibility(8)
        }
        if (listViewModel.fragmentLocation == 32) {
            AnalyticsFacade.trackScreen(Screen.SELECT_IDEABOOKS)
        }
        // The saved-ideabooks flag is cleared before the reload, so one change causes only one
        // refresh.
        if (SharedPreferenceHelper.getInstance().isSavedIdeabooksChanged(this.context)) {
            SharedPreferenceHelper.getInstance().clearSavedIdeabooksChanged(this.context)
            refreshItems()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the layout manager's scroll state under the key that onViewStateRestored reads
        // back.
        val recyclerView = binding.recyclerView
        if (recyclerView.layoutManager != null) {
            val layoutManager = recyclerView.layoutManager
            outState.putParcelable("stateKeyLayoutState", layoutManager!!.onSaveInstanceState())
        }
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        if (bundle != null) {
            val state = bundle.getParcelable<Parcelable>("stateKeyLayoutState")
            val recyclerView = binding.recyclerView
            if (state != null && recyclerView.layoutManager != null) {
                recyclerView.layoutManager!!.onRestoreInstanceState(state)
            }
        }
    }

    override fun applyState(state: NetworkState, isRefresh: Boolean) {
        super.applyState(state, isRefresh)
        progressDialog.dismiss()
        resetErrorView()
        // An Int payload adds the adapter's current snapshot to this location's store, then
        // replaceList is handed a copy of that location's stored list.
        if (state.payLoad is Int) {
            HomifyApp.addItems(
                listViewModel.fragmentLocation,
                adapter.currentList?.snapshot()
            )
            HomifyApp.replaceList(
                listViewModel.fragmentLocation,
                HomifyApp.getItemsByType(listViewModel.fragmentLocation).toList()
            )
        }
        // Only refreshes clear the stored items when a load starts, drive the spinner, show or
        // hide the empty layout and forward failures.
        if (isRefresh) {
            val recyclerView = binding.recyclerView
            val items = HomifyApp.getItemsByType(listViewModel.fragmentLocation)
            if (state.status == TaskStatus.RUNNING) {
                items!!.clear()
            }
            binding.swipeRefreshLayout.isRefreshing = state.status == TaskStatus.RUNNING
            if (state.payLoad is Int) {
                // A payload of 0 shows the empty layout, and any other Int hides it.
                if (state.payLoad == 0) {
                    showErrorLayout(R.layout.error_no_ideabooks)
                } else {
                    resetErrorView()
                }
            }
            // Keeps the first visible row in place after the update; -1 means no row is currently
            // visible.
            val position = getFirstVisiblePosition()
            if (position != -1) {
                recyclerView.scrollToPosition(position)
            }
            // Only a failed state that carries an error is reported, and it goes through the
            // shared controller.
            if (state.status == TaskStatus.FAILED && state.error != null) {
                reportError(controller, state.error)
            }
        }
    }

    override fun onItemAction(position: Int, action: ActionType?) {
        val item = adapter.getItem(position)
        // Actions on rows whose item is null are ignored.
        if (item != null) {
            val type = action
            when (type) {
                ActionType.DETAILS -> {
                    val isPickerView = listViewModel.fragmentLocation == 32
                    val isValidContext = activity is AttachmentsActivity
                    // The selected ideabook opens inside AttachmentsActivity only when both
                    // conditions hold; otherwise the overview contract is launched with the
                    // position, and its result arrives in onSignInResult.
                    if (isPickerView && isValidContext) {
                        (activity as AttachmentsActivity).showSection(
                            AttachmentsActivity.AttachmentSection.IDEABOOK_SELECTED,
                            position,
                            resources.getString(R.string.title_my_ideabooks)
                        )
                    } else {
                        activityLauncher?.launch(position)
                    }
                }
                ActionType.SHARE_CLICK -> {
                    // The ideabook id is tracked before its href is shared.
                    AnalyticsFacade.trackIdeabookOpen(item.ideaBookId.toString())
                    shareText(item.href)
                }
                ActionType.EDIT_CLICK -> {
                    // Hosted in the child fragment manager so the edit dialog belongs to this
                    // fragment.
                    val dialog = NotificationsFragment.createForIdeaBook(item)
                    dialog.isCancelable = true
                    dialog.show(
                        childFragmentManager,
                        NotificationsFragment::class.java.simpleName
                    )
                }
                ActionType.DELETE_CLICK -> {
                    AlertDialog.Builder(
                        this.requireContext()
                    ).setMessage(R.string.message_delete_whole_ideabook).setPositiveButton(
                        R.string.button_delete
                    )
                    { dialog, which ->
                        onDeleteConfirmed(item, dialog, which)
                    }.setNegativeButton(
                        R.string.cancel
                    )
                    { dialog, which ->
                        onDeleteCancelled(dialog, which)
                    }.show()
                }
                // Passes this ideabook's id, whereas the empty-layout camera button passes null.
                ActionType.CAMERA_CLICK -> pickerListener?.openCamera(item.ideaBookId)
                ActionType.BROWSER_ROOMS -> navigationListener?.selectTab(0)
                else -> {
                }
            }
        }
    }

    override fun initAdapter() {
        val recyclerView = binding.recyclerView
        // The guard keeps the decoration and the layout manager from being added twice when
        // initAdapter runs again on the same view.
        if (recyclerView.adapter == null) {
            recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    context,
                    R.dimen.standard_left_right_margin
                )
            )
            recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = adapter
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_my_room_idea_book

    private fun getFirstVisiblePosition(): Int {
        val recyclerView = binding.recyclerView
        // The cast relies on initAdapter having installed a LinearLayoutManager; the result is -1
        // when no row is visible.
        return (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    private fun onRefreshRequested() {
        refreshItems()
    }

    override val viewModel: SwipeListViewModel
        get() = listViewModel

    fun refreshItems() {
        // Every reload runs through here: swipe, the adapter callback, the resume flag and a saved
        // ideabook.
        listViewModel.refresh()
    }

    /** The edit dialog (shown on this list) saved an ideabook: the list shows it as saved. */
    override fun onIdeaBookAdded(ideaBookId: Int?, photoId: Int?, title: String?, ideaBook: IdeaBook?) {
        refreshItems()
    }

    companion object Factory {

        @JvmStatic
        fun create(location: Int): IdeabookListFragment {
            // Stores the location under argFragmentLocation, which onAttach copies into the view
            // model.
            val fragment = IdeabookListFragment()
            val args = Bundle()
            args.putInt("argFragmentLocation", location)
            fragment.arguments = args
            return fragment
        }
    }
}
