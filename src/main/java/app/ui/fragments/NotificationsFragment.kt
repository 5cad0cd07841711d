/*
 * A dialog lets the user pick ideabooks from a paged list or fill in a form with a rich-text
 * editor to create or edit one. A companion factory puts the arguments in a Bundle, and
 * onCreateView copies them into SaveToIdeabookViewModel. onAttach wires the view model's callbacks
 * to the parent fragment or the host. LiveData observers then switch the flipper between the list
 * (child 0) and the form (child 1), react to saves and dismiss the dialog. The starting mode
 * (viewModel.state) stays fixed, while stateLiveData tracks the screen currently shown.
 */
package app.ui.fragments

import app.adapter.FavoriteAdapter
import app.analytics.AnalyticsFacade
import app.analytics.Screen
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.rating.RatingPromptHelper
import com.online.homify.R
import com.online.homify.app.HomifyApp
import com.online.homify.app.isEligibleForPrompt
import com.online.homify.model.IdeaBook
import com.online.homify.model.Image
import com.online.homify.model.NetworkState
import com.online.homify.views.other.RichTextButtons
import app.databinding.EditorFormBinding
import app.browse.EditMode
import hyperlink.IdeaBookSheetListener
import hyperlink.InsertLinkDialogFragment
import app.callback.CategoryFilter
import app.callback.IdeabookErrorListener
import app.callback.IdeabookRepository
import app.callback.IdeabookSaveListener
import app.network.ErrorMessages
import app.viewmodel2.SaveToIdeabookViewModel

class NotificationsFragment : DialogFragment(), IdeaBookSheetListener {
    /**
     * The view model is scoped to this fragment and built by a custom factory, because its
     * constructor needs a Context.
     */
    private val viewModel: SaveToIdeabookViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Falls back to the application context while the fragment is detached
                val appContext = context ?: HomifyApp.appContext()
                return SaveToIdeabookViewModel(appContext!!) as T
            }
        }
    }
    /**
     * Assigned only when the starting mode is LISTING; applyResults with scrollAtTop false reads
     * it, so loadingState must not emit in other modes.
     */
    private lateinit var adapter: FavoriteAdapter
    private lateinit var dataBinding: EditorFormBinding

    // Highlights and thickens the line under the editor while it has focus
    private fun onEditorFocusChanged(v: View, hasFocus: Boolean) {
        dataBinding.spacer.setBackgroundResource(if (hasFocus) R.color.colorDeepSea else R.color.addPhotoIconGray)
        val layoutParams =  dataBinding.spacer.getLayoutParams()
                as? ConstraintLayout.LayoutParams
        layoutParams?.height = resources.getDimensionPixelSize(if (hasFocus) R.dimen.margin2 else R.dimen.margin1)
        // The changed params are set back on the view so that the new height is laid out.
        dataBinding.spacer.setLayoutParams(layoutParams)
    }

    /**
     * commit() runs later, so the fragment is not yet attached when this returns.
     */
    fun showDialog(supportFragmentManager: FragmentManager, simpleName: String) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(this, simpleName)
        transaction.commit()
    }

    /**
     * Refresh results and page-load results take different paths: a refresh updates inProgress and
     * keeps the scroll position, while a page load only passes the state to the adapter.
     */
    private fun applyResults(result: NetworkState, scrollAtTop: Boolean) {
        if (scrollAtTop) {
            // inProgress becomes true only when the current list is present and empty; with no
            // list yet it is false.
            viewModel.inProgress = viewModel.pagedData.value?.isEmpty() ?: false
            val layoutManager =  dataBinding.recyclerView.getLayoutManager() as LinearLayoutManager
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            // NO_POSITION means no row is visible, for example an empty list, so no scroll is
            // made.
            if (firstVisibleItem != RecyclerView.NO_POSITION) {
                 dataBinding.recyclerView.scrollToPosition(firstVisibleItem)
            }
        } else {
            adapter.setLoadState(result)
        }
    }

    override fun insertLink(text: String, link: String) {
        if (text.isBlank() || link.isBlank() || !URLUtil.isNetworkUrl(link)) {
            Toast.makeText(activity, ErrorMessages.INVALID_ERROR, Toast.LENGTH_LONG).show()
        } else {
             // The editor takes the URL first and the visible text second, the reverse of this
             // method's parameters.
             dataBinding.richEditor.insertLink(link, text)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each of the four collaborators comes from the parent fragment first, then from the host
        // context; if neither implements the interface, the view model field is left as it was.
        if (parentFragment is CategoryFilter) {
            viewModel.categoryFilter = parentFragment as CategoryFilter
        } else if (context is CategoryFilter) {
            viewModel.categoryFilter = context
        }
        if (parentFragment is IdeabookRepository) {
            viewModel.repository = parentFragment as IdeabookRepository
        } else if (context is IdeabookRepository) {
            viewModel.repository = context
        }
        if (parentFragment is IdeabookSaveListener) {
            viewModel.listener = parentFragment as IdeabookSaveListener
        } else if (context is IdeabookSaveListener) {
            viewModel.listener = context
        }
        if (parentFragment is IdeabookErrorListener) {
            viewModel.errorListener = parentFragment as IdeabookErrorListener
        } else if (context is IdeabookErrorListener) {
            viewModel.errorListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        dataBinding =  DataBindingUtil.inflate(inflater,
            R.layout.dialog_fragment_idea_book_bottom_sheet, container, false)
        dataBinding.lifecycleOwner = this
        dataBinding.editorState = viewModel
        dataBinding.formViewModel = viewModel

        // Missing keys fall back to Bundle defaults: both createForIdeaBook and
        // createForReturnBody store no room id, so ideabookId becomes 0, while create stores -1
        // for a null roomId.
        if (arguments != null) {
            viewModel.selectedIds =
                arguments?.getIntegerArrayList(NotificationsFragment.ARG_IDEA_BOOK_IDS)
            viewModel.project =
                arguments?.getParcelable(NotificationsFragment.ARG_IMAGE)
            viewModel.ideabookId = arguments?.getInt(NotificationsFragment.ARG_ROOM_TYPE_ID)
            viewModel.message = arguments?.getString(NotificationsFragment.ARG_STEREO_TYPE)
            viewModel.closeAfterSave =
                arguments?.getBoolean(NotificationsFragment.ARG_RETURN_BODY)
            // Every factory stores a mode, so the cast holds for fragments built through them.
            viewModel.state =
                arguments?.getSerializable(NotificationsFragment.ARG_START_FRAGMENT_FOR)
                        as EditMode
            viewModel.ideabook =
                arguments?.getParcelable(NotificationsFragment.ARG_IDEA_BOOK)
                        as IdeaBook?
            if (viewModel.state == EditMode.CREATE) {
                if (viewModel.ideabook != null) {
                    AnalyticsFacade.trackScreen(Screen.EDIT_IDEABOOK)
                      dataBinding.counterText.text =
                        getString(R.string.edit_ideabook)
                } else {
                    AnalyticsFacade.trackScreen(Screen.NEW_IDEABOOK)
                      dataBinding.counterText.text =
                        getString(R.string.create_new_ideabook)
                }
            } else if (viewModel.state == EditMode.LISTING) {
                AnalyticsFacade.trackScreen(Screen.SELECT_EXISTING_IDEABOOK)
            }
        }
        if (viewModel.state == EditMode.LISTING) {
            // The first callback forwards the tapped item to the view model, and the second asks
            // it to reload.
            adapter = FavoriteAdapter(IdeaBook.DIFF_CALLBACK,
                   viewModel.selectedIds, { position ->
                viewModel.onIdeabookSelected(adapter.getItem(position) as IdeaBook)
            }, {
                viewModel.refresh()
            })
             dataBinding.recyclerView.adapter = adapter
            viewModel.pagedData.observe(viewLifecycleOwner) { result -> adapter.submitList(result) }
        }
        // Runs after each successful save; what happens depends on the screen currently shown, not
        // on the starting mode.
        viewModel.ideabookViewModel.savedIdeabook.observe(viewLifecycleOwner) { ideaBook ->
            when (viewModel.stateLiveData.value) {
                EditMode.LISTING -> {
                    // In the list, saving toggles membership: an id already selected is removed,
                    // any other id is added, and the list is created first if it was null.
                    if (viewModel.selectedIds != null && viewModel.selectedIds?.contains(
                            ideaBook.ideaBookId) == true) {
                        viewModel.selectedIds?.remove(ideaBook.ideaBookId)
                    } else {
                        if (viewModel.selectedIds == null) {
                            viewModel.selectedIds = ArrayList()
                        }
                        viewModel.selectedIds?.add(ideaBook.ideaBookId)
                    }
                    viewModel.refresh()
                }
                EditMode.CREATE -> {
                    // Reports the new id together with the room id from the arguments, then closes
                    // the dialog.
                    viewModel.categoryFilter?.
                    onIdeaBookAdded(ideaBook.ideaBookId, viewModel.ideabookId, ideaBook.title,
                        ideaBook)
                    dismiss()
                }
                else -> {
                }
            }
            // The rating prompt can follow any save, but only when the application reports it is
            // eligible and the activity is a BaseActivity.
            val application = activity?.application as? HomifyApp
            if (application != null && application.isEligibleForPrompt()) {
                val baseActivity = activity as? BaseActivity<*>
                if (baseActivity != null) {
                    RatingPromptHelper.show(baseActivity)
                }
            }
        }
        // a refused save (an ideabook without a name) is told to the user
        viewModel.getErrors().observe(viewLifecycleOwner) { error ->
            if (error != null) app.error.ErrorHandler(this).handleException(error)
        }
        // Page-load states update the adapter's footer; a null emission would throw here.
        viewModel.loadingState.observe(viewLifecycleOwner) { result ->
            applyResults(result!!, false)
        }
        // Refresh states go through the scroll-keeping path; a null here would also throw.
        viewModel.refreshState.observe(viewLifecycleOwner) { result ->
            applyResults(result!!, true)
        }
        // && binds tighter than ||, so the dialog closes either on DISMISS or when it started in
        // CREATE and LISTING is requested. For example, starting in LISTING, going to CREATE shows
        // child 1, and going back to LISTING shows child 0.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state: EditMode? ->
            if (viewModel.state == EditMode.CREATE && state == EditMode.LISTING || state ==
                EditMode.DISMISS) {
                dismiss()
            } else {
                dataBinding.flipper.displayedChild =
                    if (state == EditMode.LISTING) 0 else 1
            }
        }

        dataBinding.richEditor.setOnFocusChangeListener { v: View, hasFocus: Boolean ->  onEditorFocusChanged(v, hasFocus)}
        // Each edit pushes the editor's current HTML into the view model.
        dataBinding.richEditor.setOnTextChangeListener { newHtmlText: String? ->
            viewModel.descriptionLiveData.value = newHtmlText }

        dataBinding.toolbarButtons.editor = dataBinding.richEditor
        // Only the hyperlink picker is handled; the link dialog is shown in the child fragment
        // manager, so this fragment is its parent.
        dataBinding.toolbarButtons.onUserSelectionListener = object : RichTextButtons.OnUserSelectionListener {
            override fun onPickerSelected(action: RichTextButtons.PickerType) {
                when (action) {
                    RichTextButtons.PickerType.HYPERLINK_BOX -> {
                        InsertLinkDialogFragment().show(childFragmentManager,
                            InsertLinkDialogFragment::class.java.simpleName)
                    }
                    else -> {}
                }
            }
        }
        return  dataBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The repository is told about the dismissal before the base class handles it.
        viewModel.repository?.onDismissed()
        super.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = 
        object : Dialog(requireContext(), 
            theme) { 
            // Returns to the listing when the create form was opened from it
            override fun onBackPressed() {
                // The form was reached from the list when the starting mode is not CREATE, so Back
                // returns to the list; otherwise it closes the dialog as usual.
                if (viewModel.stateLiveData.value == EditMode.CREATE
                    && viewModel.state != EditMode.CREATE) {
                    viewModel.showListing()
                } else {
                    super.onBackPressed()
                }
            }
        }

    companion object {
        /**
         * Keys under which the factories store arguments and onCreateView reads them back.
         */
        private const val ARG_IDEA_BOOK_IDS = "argIdeaBookIds"
        private const val ARG_IMAGE = "argImage"
        private const val ARG_RETURN_BODY = "argReturnBody"
        private const val ARG_ROOM_TYPE_ID = "argRoomId"
        private const val ARG_STEREO_TYPE = "argStereoType"
        private const val ARG_IDEA_BOOK = "argIdeaBook"
        private const val ARG_START_FRAGMENT_FOR = "argStartFragmentFor"
        /**
         * Opens in LISTING mode with the preselected ids; a null roomId is stored as -1.
         */
        @JvmStatic
        fun create(ids: ArrayList<Int?>?, image: Image?, roomId: Int?, stereoType: String?,
                   returnBody: Boolean): NotificationsFragment {
            val fragment = NotificationsFragment()
            val b = Bundle()
            b.putIntegerArrayList(ARG_IDEA_BOOK_IDS, ids)
            b.putParcelable(ARG_IMAGE, image)
            b.putInt(ARG_ROOM_TYPE_ID, roomId ?: -1)
            b.putString(ARG_STEREO_TYPE, stereoType)
            b.putBoolean(ARG_RETURN_BODY, returnBody)
            b.putSerializable(ARG_START_FRAGMENT_FOR, EditMode.LISTING)
            fragment.arguments = b
            return fragment
        }

        /**
         * Opens the form for an existing ideabook, so the header reads as an edit.
         */
        fun createForIdeaBook(ideaBook: IdeaBook): NotificationsFragment {
            val fragment = NotificationsFragment()
            val b = Bundle()
            b.putParcelable(ARG_IDEA_BOOK, ideaBook)
            b.putSerializable(ARG_START_FRAGMENT_FOR, EditMode.CREATE)
            fragment.arguments = b
            return fragment
        }

        /**
         * Opens the form with no ideabook, so the header reads as a new one; closeAfterSave comes
         * from the flag.
         */
        fun createForReturnBody(closeAfterSave: Boolean): NotificationsFragment {
            val fragment = NotificationsFragment()
            val b = Bundle()
            b.putBoolean(ARG_RETURN_BODY, closeAfterSave)
            b.putSerializable(ARG_START_FRAGMENT_FOR, EditMode.CREATE)
            fragment.arguments = b
            return fragment
        }
    }
}
