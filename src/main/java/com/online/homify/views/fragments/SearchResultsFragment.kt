/*
 * Shows a combined search-results screen of rooms, professionals and articles for a keyword taken
 * from the fragment arguments, all driven by one ProfessionalSearchViewModel2. The lists load as a
 * chain: each new categories value triggers a professionals refresh, each professionals value
 * triggers a favourites refresh, and the favourites value hands all three lists to the
 * SearchResultController. reportError keeps the chain moving when a listing request fails.
 * Controller clicks open detail screens or "view all" fragments, dial or message a professional,
 * or bookmark, deferring sign-in through an activity-result contract that saves pending bookmarks
 * once it succeeds.
 */
package com.online.homify.views.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.online.homify.R
import com.online.homify.api.HomifyException
import com.online.homify.app.HomifyApp
import com.online.homify.model.Article
import com.online.homify.model.Professional
import com.online.homify.model.Room
import com.online.homify.model.TaskStatus
import com.online.homify.model.User
import com.online.homify.views.activities.ArticleActivity
import com.online.homify.views.activities.MessagesActivity
import com.online.homify.views.activities.ProfessionalInfoActivity
import com.online.homify.views.activities.RoomGalleryActivity
import com.online.homify.views.activities.SavedArticlesActivity
import com.online.homify.views.activities.SavedProfessionalActivity
import com.online.homify.views.activities.SearchActivity
import com.online.homify.views.expoxycontrollers.SearchResultController
import app.analytics.AnalyticsFacade
import app.analytics.Screen
import app.base.BaseActivity
import app.base.BaseFragment
import app.browse.ActionType
import app.contracts.NotLoggedInContract
import app.databinding.SearchResultsBinding3
import app.error.ErrorHandler
import dagger.android.support.AndroidSupportInjection
import app.ui.fragments.RoomsResultFragment
import app.ui.fragments.newFragmentWithKeyword
import app.util.HelperFunctions
import app.util.Logger
import app.util.SharedPreferenceHelper
import app.viewmodel2.ProfessionalSearchViewModel2

/**
 * The binding and the controller are lateinit and only assigned in onCreateView, so initViews and
 * reportError depend on onCreateView having run first, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
class SearchResultsFragment : BaseFragment<ViewDataBinding>() {

    /**
     * Inflated directly in onCreateView; its root is the view this fragment returns.
     */
    private lateinit var viewBinding: SearchResultsBinding3

    /**
     * Built in onCreateView with the page value and the view model's bookmark lookups, so it can
     * render saved state and report clicks back through its lambda.
     */
    private lateinit var searchResultController: SearchResultController

    /**
     * Set in onAttach and null before then; the safe-call launches skip the sign-in prompt if it
     * is still null.
     */
    private var permissionLauncher :ActivityResultLauncher<Boolean?>? = null

    /**
     * Created lazily on first use, which here is the observeError call in initViews.
     */
    private val helper by lazy { ErrorHandler(this) }

    /**
     * Fragment-scoped view model; the factory ignores modelClass and always builds a
     * ProfessionalSearchViewModel2, so the unchecked cast only holds for this one type.
     */
    private val viewModel31 by viewModels<ProfessionalSearchViewModel2> (
        factoryProducer = {
            object: ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return ProfessionalSearchViewModel2() as T
                }
            }
        }
    )

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.fragment_search_results


    /**
     * Advances the loading chain past a failed request so later lists still load. A failed
     * "photo/listing" call moves on to professionals and a failed "professionals/listing" call
     * moves on to favourites. A failed "article/listing" call ends the chain, so the spinner is
     * hidden and whatever lists are already loaded are rendered, with empty lists standing in for
     * null values. Any other URL, or a null exception or URL, changes nothing beyond the base
     * handling.
     */
    override fun reportError(handler: ErrorHandler?, e: HomifyException?) {
        super.reportError(handler, e)
        val currentUrl = e?.url

        when {
            currentUrl?.contains("photo/listing") == true -> viewModel31.refreshProfessionals()
            currentUrl?.contains("professionals/listing") == true -> viewModel31.refreshFavourites()
            currentUrl?.contains("article/listing") == true -> {
                viewBinding.progressBar.visibility = View.GONE
                searchResultController.updateLists(
                    viewModel31.categoriesLiveData.value?: arrayListOf(),
                    viewModel31.professionalsLiveData.value ?: arrayListOf(),
                    viewModel31.favouriteLiveData.value ?: arrayListOf()
                )

            }
        }
    }


    override fun initViews() {
        // Hands the same view model instance to the base fragment.
        viewModel = viewModel31
        (activity as? SearchActivity)?.enableSearchInput()
        observeError(helper)
        viewBinding.resultsRecyclerView.setController(searchResultController)
        // A SUCCESS emission rebuilds the models so bookmark icons refresh. The snackbar is shown
        // only while lastUserId is set and the view still exists.
        viewModel31.userLiveData.observe(viewLifecycleOwner) {
            if (it?.status == TaskStatus.SUCCESS) {
                searchResultController.requestModelBuild()
                if (viewModel31.lastUserId != null && view != null) {
                    Logger.make(
                        viewBinding.container,
                        R.string.professional_bookmarked_successfully,
                        R.string.action_show
                    ) {
                        // The action reads lastUserId before clearing it, because the intent needs
                        // the id; clearing it afterwards stops later SUCCESS emissions from
                        // showing the snackbar again.
                        viewModel31.lastUserId?.let {
                            AnalyticsFacade.trackProfessionalContact(it)
                        }
                        if (context != null) {
                            val intent = SavedProfessionalActivity
                                    .createIntent(requireContext(), viewModel31.lastUserId)
                            viewModel31.lastUserId = null
                            startActivity(intent)
                        }
                    }.addCallback(object :
                        BaseTransientBottomBar.BaseCallback<Snackbar>() {
                        override fun onDismissed(
                            transientBottomBar: Snackbar?,
                            event: Int
                        ) {
                            // Clearing on dismissal also covers the case where the action ran
                            // without a context and left the id set.
                            super.onDismissed(transientBottomBar, event)
                            viewModel31.lastUserId = null
                        }
                    }).show()
                }
            }
        }

        // Mirrors the user observer for saved articles, keyed on lastProjectId.
        viewModel31.projectLiveData.observe(viewLifecycleOwner) {
            if (it?.status == TaskStatus.SUCCESS) {
                searchResultController.requestModelBuild()
                if (viewModel31.lastProjectId != null && view != null) {
                    Logger.make(
                        viewBinding.container,
                        R.string.saved_article_to_bookmark,
                        R.string.action_show
                    ) {
                        viewModel31.lastProjectId?.let { project ->
                            AnalyticsFacade.trackArticleRead(project)
                        }
                        if (context != null) {
                            val intent = SavedArticlesActivity
                                    .createIntentWithArticleId(requireContext(), viewModel31.lastProjectId)
                            viewModel31.lastProjectId = null
                            startActivity(intent)
                        }
                    }.addCallback(object :
                        BaseTransientBottomBar.BaseCallback<Snackbar>() {
                        override fun onDismissed(
                            transientBottomBar: Snackbar?,
                            event: Int
                        ) {
                            super.onDismissed(transientBottomBar, event)
                            viewModel31.lastProjectId = null
                        }
                    }).show()
                }
            }
        }

    }


    /**
     * Registers the launcher here because registerForActivityResult has to be called before the
     * fragment reaches the created state. Injection runs before super.onAttach.
     */
    override fun onAttach(context: Context) {
        // Saves the pending bookmarks once the user has signed in
        permissionLauncher = registerForActivityResult(NotLoggedInContract()) {
            // The pending ids were stored by the SAVE_CLICK branch before the launch; they are
            // flushed only when sign-in reports true.
            if (it) {
                viewModel31.flushPendingUser()
                viewModel31.flushPendingProject()
            }
        }
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = SearchResultsBinding3.inflate(inflater, container, false)
        // Bundle.getInt returns 0 when the key is missing, so order is null only when there are no
        // arguments at all; the controller gets 0 in both cases.
        val query = arguments?.getString("Keyword of search")
        val order = arguments?.getInt("order of display search results")

        viewModel31.query = query
        viewModel31.page = order
        // The controller reads bookmark state through the view model's method references, so each
        // rebuild reflects the view model's current state.
        searchResultController = SearchResultController(
                viewModel31.page?: 0,
                viewModel31::isBookmarkedProfessional,
                viewModel31::isBookmarkedMagazine
        ) { parcelable, actionType ->
            when(actionType) {
                ActionType.VIEW_ALL_ROOMS -> {
                    AnalyticsFacade.trackCategoryOpen(viewModel31.query ?: "")
                    val fragment = RoomsResultFragment.newInstance(viewModel31.query)
                    (activity as? SearchActivity)?.replaceFragment(fragment)
                }
                ActionType.VIEW_ALL_PROFESSIONALS -> {
                    AnalyticsFacade.trackSearchResult(viewModel31.query ?: "")
                    val fragment = newFragmentWithKeyword(viewModel31.query)
                    (activity as? SearchActivity)?.replaceFragment(fragment)
                }
                ActionType.VIEW_ALL_MAGAZINES -> {
                    AnalyticsFacade.trackSearchTerm(viewModel31.query ?: "")
                    val fragment = ProfessionalFilterFragment.newInstance(viewModel31.query)
                    (activity as? SearchActivity)?.replaceFragment(fragment)
                }
                // DETAILS dispatches on the runtime type of the clicked item, and any other type
                // is ignored.
                ActionType.DETAILS -> {
                    when (parcelable) {
                        is Room -> {
                            // The gallery opens on the clicked room's index within the
                            // controller's rooms; indexOf returns -1 when the room is absent, and
                            // in that case nothing opens.
                            HomifyApp.setHistory(searchResultController.rooms)
                            val position = searchResultController.rooms.indexOf(parcelable)
                            if (context != null && position > -1) {
                                startActivity(
                                        RoomGalleryActivity.createViewIntent(
                                                requireContext(),
                                                2,
                                                position
                                        )
                                )
                            }
                        }
                        is Professional -> {
                            if (context != null) {
                                val intent = ProfessionalInfoActivity.createIntent(requireContext(), parcelable)
                                startActivity(intent)
                            }
                        }
                        is Article -> {
                            HomifyApp.setCurrentAccount(parcelable)
                            if (context != null) {
                                val intent = ArticleActivity.createArticleIntent(requireContext(), parcelable)
                                startActivity(intent)
                            }
                        }
                    }
                }
                // Signed-in users save at once. Otherwise the id is parked as pending and the
                // sign-in contract is launched, for example: tap save on article 42 while signed
                // out, sign in, and the onAttach callback calls flushPendingProject.
                ActionType.SAVE_CLICK -> {
                    when (parcelable) {
                        is Article -> {
                            if (HelperFunctions.isUserSignedIn(context)) {
                                viewModel31.saveProject(parcelable.articleId)
                            } else {
                                viewModel31.setPendingProject(parcelable.articleId)
                                permissionLauncher?.launch(false)
                            }
                        }
                        is Professional -> {
                            if (HelperFunctions.isUserSignedIn(context)) {
                                viewModel31.saveUser(parcelable.id)
                            } else {
                                viewModel31.setPendingUser(parcelable.id)
                                permissionLauncher?.launch(false)
                            }
                        }
                        else -> return@SearchResultController
                    }
                }
                // Dialing needs a context, so the call is skipped when the fragment is detached;
                // analytics is still recorded only for a non-null id.
                ActionType.CALL_CLICK -> {
                    if (parcelable is Professional) {
                        parcelable.id?.let {
                            AnalyticsFacade.trackProfessionalSave(it)
                        }
                        if (context != null) {
                            HelperFunctions.dialPhone(requireContext(), parcelable.phone) {}
                        }
                    }
                }
                ActionType.MESSAGE_CLICK -> {
                    if (parcelable is Professional) {
                        parcelable.id?.let {
                            AnalyticsFacade.trackProfessionalView(it)
                        }
                        val intent = Intent(context, MessagesActivity::class.java)
                        HomifyApp.setUserProfile(parcelable as User)
                        startActivity(intent)
                    }
                }
                else -> return@SearchResultController
            }
        }

        // Each observer starts the next load in the chain, so one categories refresh ends up
        // refreshing professionals and then favourites.
        viewModel31.categoriesLiveData.observe(viewLifecycleOwner) {
            viewModel31.refreshProfessionals()
        }
        viewModel31.professionalsLiveData.observe(viewLifecycleOwner) {
            viewModel31.refreshFavourites()
        }
        // Marks each article's highlight from current bookmark state before rendering, then hides
        // the spinner and shows the no-data layout when hasResults is false.
        viewModel31.favouriteLiveData.observe(viewLifecycleOwner) {
            it!!.forEach { article ->
                article.isHighlighted = viewModel31.isBookmarkedMagazine(article.articleId)
            }
            searchResultController.updateLists(viewModel31.categoriesLiveData.value?: arrayListOf(),
                    viewModel31.professionalsLiveData.value?: arrayListOf(), it)
            viewBinding.progressBar.visibility = View.GONE
            if (!viewModel31.hasResults()) {
                showErrorLayout(R.layout.layout_no_data)
            }
        }
        // When the host activity signals a pull-to-refresh, the chain restarts from categories and
        // the activity refreshes its own data.
        if (context is BaseActivity<*>) {
            (context as BaseActivity<*>).loadingLiveData.observe(viewLifecycleOwner) { isRefreshing ->
                if (isRefreshing is Boolean && isRefreshing) {
                    viewModel31.refreshCategories()
                    (context as BaseActivity<*>).refreshData()
                }
            }
        }

        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsFacade.trackScreen(Screen.SEARCH_RESULTS)

        // The isInitialized check keeps onResume from touching the controller before onCreateView
        // has assigned it.
        if (context != null && ::searchResultController.isInitialized) {
            // Bookmarks changed on another screen are flagged in shared preferences; the cached
            // users are cleared, the models rebuilt and the flag reset so the change is applied
            // only once.
            if (SharedPreferenceHelper.getInstance()
                            .isBookmarkedProfessionalChanged(context)
            ) {
                viewModel31.clearUsers()
                searchResultController.requestModelBuild()
                SharedPreferenceHelper.getInstance().clearBookmarkedProfessionalChanged(context)
            }

            // Same handling for saved articles, clearing the cached projects.
            if (SharedPreferenceHelper.getInstance()
                            .isSavedArticlesChanged(context)
            ) {
                viewModel31.clearProjects()
                searchResultController.requestModelBuild()
                SharedPreferenceHelper.getInstance().clearSavedArticlesChanged(context)
            }
        }
    }

}
