/*
 * Shows one professional's projects as a paged list, and lets the user open, pick or bookmark
 * them. In attachment mode the projects view model is built at once from the signed-in user's id;
 * otherwise the fragment waits for the activity-scoped follow view model to cache a professional
 * with an id and projects, and then builds it. That view model has to be assigned before initViews
 * and observeViewModel run, because both read it. Item taps go through onItemAction, and a save
 * tapped while signed out stores a pending project, launches the sign-in contract and flushes that
 * project in onSaveResult on success.
 */
package app.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter.SavedProjectsAdapter
import app.analytics.AnalyticsFacade
import app.analytics.Screen
import app.base.BaseFragment
import app.browse.ActionType
import app.contracts.NotLoggedInContract
import app.databinding.FragmentProfessionalProjectBinding
import app.error.ErrorHandler
import app.util.HelperFunctions
import app.util.Logger
import app.util.SharedPreferenceHelper
import app.viewmodel2.ProfessionalFactory
import app.viewmodel2.ProfessionalFollowViewModel
import app.viewmodel2.ProfessionalProjectsViewModel
import com.online.homify.R
import com.online.homify.interfaces.Attachable
import cb.ProfileListener
import app.interfaces.ProjectsTab
import com.online.homify.model.TaskStatus
import com.online.homify.model.NetworkState
import com.online.homify.model.Project
import com.online.homify.views.activities.ProjectInfoActivity
import com.online.homify.views.activities.SavedProjectActivity

class ProfessionalProjectFragment : BaseFragment<FragmentProfessionalProjectBinding>(), ProjectsTab {
    /**
     * Set in onAttach only when the context implements ProfileListener; it supplies the id and
     * professional to the shared view model's factory.
     */
    private var host: ProfileListener? = null
    /**
     * A parent fragment that implements Attachable takes priority over the activity context.
     */
    private var attachable: Attachable? = null

    /**
     * Scoped to the activity, so it is shared with other fragments of that activity; the factory
     * runs only on first creation, and if host is null both arguments are null.
     */
    private val savedViewModel: ProfessionalFollowViewModel by activityViewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ProfessionalFollowViewModel(host?.getProfessionalId(), host?.getProfessional(), requireContext()) as T
            }
        }
    }

    private val errorHandler by lazy { ErrorHandler(this) }
    private lateinit var adapter: SavedProjectsAdapter
    private lateinit var professionalProjectViewModel: ProfessionalProjectsViewModel

    /**
     * Does nothing while no view binding exists.
     */
    override fun scrollToTop() {
        if (binding!=null)
            binding!!.recyclerView.scrollToPosition(0)
    }



    override fun initViews() {
        // Guard for calls made before onViewReady has assigned the view model or after the binding
        // is gone.
        if (!::professionalProjectViewModel.isInitialized || binding == null) return
        val callback: DiffUtil.ItemCallback<Project> = Project.DIFF_CALLBACK
        val tabletMode = resources.getBoolean(R.bool.isTablet)
        val favoriteList = SharedPreferenceHelper.getInstance().getFavoriteProjects(context)
        // The last two lambdas handle item actions and retry, and retry just calls refresh.
        adapter = SavedProjectsAdapter(
            callback,
            tabletMode,
            favoriteList,
            { position, actionType -> onItemAction(position, actionType) },
            { professionalProjectViewModel.refresh() })
        binding!!.recyclerView.adapter = adapter
        // Tablets get a two-column vertical staggered grid, and phones get a single vertical list.
        if (resources.getBoolean(R.bool.isTablet)) binding!!.recyclerView.layoutManager =
            StaggeredGridLayoutManager(2, 1) else binding!!.recyclerView.layoutManager = LinearLayoutManager(context)

        professionalProjectViewModel.pagedList.observe(viewLifecycleOwner) { projects ->
            adapter.submitList(projects)
        }
        // Paging load states go to the adapter footer (false), while refresh states restore the
        // scroll position and report failures (true).
        professionalProjectViewModel.networkState.observe(viewLifecycleOwner) { result ->
            handleProjectResult(
                result,
                false
            )
        }
        professionalProjectViewModel.refreshState.observe(viewLifecycleOwner) { result ->
            handleProjectResult(
                result,
                true
            )
        }
    }

    private fun observeViewModel() {
        // Each non-null emission pushes the ids to the adapter as favorites and reloads the pages.
        professionalProjectViewModel.getProjects().observe(viewLifecycleOwner) { ids ->
            if (ids != null) {
                adapter.setFavoriteIds(ids)
                professionalProjectViewModel.refresh()
                // A stored lastProjectId becomes projectFilter and is then cleared, so each stored
                // id produces one snackbar.
                val data = professionalProjectViewModel.lastProjectId
                if (data != null) {
                    professionalProjectViewModel.projectFilter = (data)
                    val snackbar = Logger.make(
                        binding!!.root,
                        R.string.project_bookmarked_successfully,
                        R.string.action_show
                    ) {
                        // projectFilter is read again when the action is tapped, because it may
                        // have changed since the snackbar was built.
                        if (professionalProjectViewModel.projectFilter != null)
                            AnalyticsFacade.trackProjectSave(professionalProjectViewModel.projectFilter!!)
                        if (context != null)
                            startActivity(SavedProjectActivity.createIntent(requireContext(), professionalProjectViewModel.projectFilter))
                    }
                    professionalProjectViewModel.lastProjectId = null
                    snackbar.show()
                }
            }
        }
        // Only FAILED states surface an error, and other statuses are ignored.
        professionalProjectViewModel.getProjectState().observe(viewLifecycleOwner) {
            if (it != null && it.status == TaskStatus.FAILED)
                reportError(errorHandler, it.error)
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        if (context == null) return
        // The flag is written with putSerializable but read with getBoolean, which works for a
        // boxed Boolean; with no arguments it defaults to false.
        val fromAttachments = arguments?.getBoolean(ARG_FROM_ATTACHMENTS) ?: false
        if (fromAttachments) {

            val user = SharedPreferenceHelper.getInstance().getUser(context)
            // Attachment mode needs a signed-in user with an id, and without one the host activity
            // is closed.
            if (user == null || user.id == null) {
                activity?.finish()
                return
            }
            // Scoped to this fragment, with null projects, so the view model has only the user id
            // to work from.
            professionalProjectViewModel = ViewModelProvider(
                this,
                ProfessionalFactory(requireContext(), user.id!!, null,  fromAttachments)
            )[ProfessionalProjectsViewModel::class.java]

            initViews()
            viewModel = professionalProjectViewModel
            observeViewModel()
        } else {
            // Waits until the cached professional has an id and a project list, then removes the
            // observer so the view model is built only once.
            savedViewModel.cache.result.observe(viewLifecycleOwner){ professional ->

                if (professional != null && professional.id != null && professional.projects != null) {
                    professionalProjectViewModel = ViewModelProvider(
                        this,
                        ProfessionalFactory(
                            requireContext(),
                            professional.id!!,
                            professional.projects,
                            fromAttachments
                        )
                    )[ProfessionalProjectsViewModel::class.java]

                    initViews()
                    viewModel = professionalProjectViewModel
                    observeViewModel()
                    savedViewModel.cache.result.removeObservers(viewLifecycleOwner)
                }
            }
        }
    }

    private var resultLauncher: ActivityResultLauncher<Boolean?>? = null

    override fun onAttach(context: Context) {
        // Registration has to happen before the fragment is created, and onAttach meets that
        // requirement.
        resultLauncher = registerForActivityResult(NotLoggedInContract(), ::onSaveResult)
        super.onAttach(context)
        host = context as? ProfileListener
        if (parentFragment is Attachable) {
            attachable = parentFragment as Attachable
        } else if (context is Attachable) {
            attachable = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the layout given by getLayoutId, and the lifecycle owner lets data-bound
        // LiveData in the layout update.
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, false)
        binding!!.lifecycleOwner = this
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Only editable (picking) sessions are tracked as the project-selection screen.
        if (::professionalProjectViewModel.isInitialized) {
            if (professionalProjectViewModel.isEditable)AnalyticsFacade.trackScreen(Screen.SELECT_PROJECTS)

        }
        val instance = SharedPreferenceHelper.getInstance()
        // When the bookmarked-project flag is set, pages are reloaded; the call below clears the
        // professional flag, so the project flag is still set for the next check.
        if (context!=null && instance.isBookmarkedProjectChanged(context)) {
            if (::professionalProjectViewModel.isInitialized) {
                professionalProjectViewModel.reload()
                SharedPreferenceHelper.getInstance().clearBookmarkedProfessionalChanged(context)
            }
        }
        // Refreshes favorite marks from preferences and only then clears the project-changed flag.
        if (::adapter.isInitialized && instance.isBookmarkedProjectChanged(context)) {
            val ids = instance.getFavoriteProjects(context)
            adapter.setFavoriteIds(ids)
            instance.clearBookmarkedProjectChanged(context)
        }
    }

    /**
     * A true result from the sign-in contract releases the project stored by setPendingProject.
     */
    private fun onSaveResult(result: Boolean) {
        if (result) professionalProjectViewModel.flushPendingProject()
    }

    /**
     * For example, if a linear list's first visible item is 7, the list scrolls back to 7 after
     * the refresh.
     */
    private fun handleProjectResult(result: NetworkState, fromRefresh: Boolean) {
        if (fromRefresh) {
            var currentPosition: Int
            val lm = binding!!.recyclerView.layoutManager
            when (lm) {
                is LinearLayoutManager -> {
                    currentPosition = lm.findFirstVisibleItemPosition()
                }
                is StaggeredGridLayoutManager -> {
                    // Starts at -1, which equals NO_POSITION, and takes the first span's first
                    // visible item when one is reported.
                    currentPosition = -1
                    val pos = lm.findFirstVisibleItemPositions(null)
                    if (pos!=null && pos.isNotEmpty()) currentPosition = pos[0]
                }
                else -> currentPosition = RecyclerView.NO_POSITION
            }
            if (currentPosition != RecyclerView.NO_POSITION) binding!!.recyclerView.scrollToPosition(
                currentPosition
            )
            // Refresh failures are reported here, while load-state failures are left to the
            // adapter.
            if (result.status == TaskStatus.FAILED) reportError(errorHandler, result.error)
        } else adapter.setLoadState(result)
    }

    private fun onItemAction(position: Int, action: ActionType?) {
        // The paged list can return null for an item that has not loaded yet, and then the tap is
        // ignored.
        val project = adapter.getItem(position)
        if (project == null || !::professionalProjectViewModel.isInitialized) return
        when (action) {
            ActionType.DETAILS -> {
                // In picking mode the project goes to the attachable, and nothing happens if there
                // is none.
                if (professionalProjectViewModel.isEditable) {
                    attachable?.onProjectSelected(project)
                } else {

                    if (context != null)
                        requireContext().startActivity(
                            ProjectInfoActivity.createIntent(requireContext(), project)
                        )

                }
            }
            ActionType.SAVE_CLICK -> {
                project.projectId
                // Signed-in users open the project at once; otherwise it is held as pending and
                // the sign-in contract is launched with false as its input.
                if (HelperFunctions.isUserSignedIn(context)) {

                        professionalProjectViewModel.openProject(project)

                } else {
                    professionalProjectViewModel.setPendingProject(project)
                    resultLauncher?.launch(false)
                }
            }
            else -> {}
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_professional_project

    companion object {

        /**
         * Bundle key for the attachment-mode flag read in onViewReady.
         */
        private const val ARG_FROM_ATTACHMENTS = "argFromAttachment"

        @JvmStatic
        fun newInstance(fromAttachments: Boolean): ProfessionalProjectFragment {
            val fragment = ProfessionalProjectFragment()
            val args = Bundle()
            args.putSerializable(ARG_FROM_ATTACHMENTS, fromAttachments)
            fragment.arguments = args
            return fragment
        }
    }


}
