/*
 * Shows one project's rooms as a paged grid below a collapsing app bar, with toolbar actions to
 * share, open an info sheet and bookmark the project. A RoomPhotos view model is built lazily from
 * the intent extras. onCreate wires its LiveData to the UI: the project result sets the header and
 * the menu flags, pagedList feeds the adapter, networkState drives the adapter's load footer, and
 * refreshState runs handleStateUpdate's refresh branch. The bookmark state feeds the snackbar and
 * the menu icon. Result launchers must be registered before the activity starts, and the EventBus
 * subscription is held only between onStart and onStop.
 */
package com.online.homify.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RoomAdapter
import app.analytics.AnalyticsFacade
import app.analytics.Screen
import app.base.BaseActivity
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.online.homify.R
import com.online.homify.api.HomifyException
import com.online.homify.app.HomifyApp
import com.online.homify.model.TaskStatus
import com.online.homify.model.NetworkState
import com.online.homify.model.Professional
import com.online.homify.model.Project
import com.online.homify.model.Room
import com.online.homify.model.RoomGalleryActivityBuilder
import com.online.homify.model.RoomGalleryBuilderType
import com.online.homify.views.other.LockableGridLayoutManager
import app.contracts.NotLoggedInContract
import app.contracts.RoomGalleryContract
import app.databinding.ProfessionalProfileBaseBinding
import app.error.ErrorHandler
import app.ui.fragments.ProjectInfoSheet
import listeners.ProjectActionListener
import logging.AppLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.ImageConfig
import app.util.ImageUrlTransformer
import app.util.Logger
import app.util.HelperFunctions.dialPhone
import app.util.HelperFunctions.isEmptyText
import app.util.HelperFunctions.isUserSignedIn
import app.viewmodel2.RoomPhotos
import app.decoration.GridSpacingItemDecoration
import app.widget.SuggestionsSentEvent

class ProjectInfoActivity: BaseActivity<ProfessionalProfileBaseBinding>(), ProjectActionListener {
  
  /**
   * The factory runs on first access to viewModel and reads the project parcel and the id string.
   * finish() only requests closing, so a RoomPhotos is still returned with whichever extras exist.
   */
  private val viewModel: RoomPhotos by viewModels {
    object : ViewModelProvider.Factory {
      @Suppress("UNCHECKED_CAST")
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val project: Project? = intent.getParcelableExtra("argProject")
        val projectId: String? = intent.getStringExtra("argProjectId")

        if (project == null && projectId == null) {
          finish()
        }

        return RoomPhotos(this@ProjectInfoActivity, projectId, project) as T
      }
    }
  }

  private val bottomSheet: BottomSheetDialogFragment by lazy { ProjectInfoSheet() }
  /**
   * Item taps open the room gallery at the tapped index, and the second callback retries a failed
   * page load through the view model.
   */
  private val adapter by lazy {
    RoomAdapter(
            Room.diffCallback,
            resources.getBoolean(R.bool.isTablet),
            { index -> launchResultPage(index) },
            { viewModel.retry() })
  }
  private lateinit var networkErrorManager: ErrorHandler

  // Span sizes repeat every seven items on a 14-column grid
  private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

    // Each seven-item cycle fills four full rows: 7+7, then 14, then 8+6, then 6+8. For example,
    // position 10 gives 10 % 7 = 3 and so takes 8 columns, pairing with position 11 at 6.
    override fun getSpanSize(position: Int): Int {
      return when (position % 7) {
        0, 1 -> 7
        3, 6 -> 8
        4, 5 -> 6
        else -> 14
      }
    }
  }

  private var loginLauncher: ActivityResultLauncher<Boolean?>? = null
  private var requestLauncher: ActivityResultLauncher<RoomGalleryActivityBuilder>? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    // Launchers are registered before super.onCreate, while registerForActivityResult is still
    // allowed.
    registerLaunchers()
    super.onCreate(savedInstanceState)
    networkErrorManager = ErrorHandler(this)
    
    toolbar = findViewById(R.id.toolbar)
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_custom)

    observeError(networkErrorManager)

    binding.setViewModel(this)
    binding.recyclerView.addItemDecoration(createItemDecoration())

    // shareVisible and infoVisible are read in onPrepareOptionsMenu. They only show up once the
    // menu is prepared again, such as after the loading observer invalidates it.
    viewModel.photoRepository.result.observe(this) { project ->
      project?.let {
        binding.professional = it
        shareVisible = !isEmptyText(it.href)
        infoVisible = hasContent(it)
      }
    }

    // The 14 spans must match the column total that spanSizeLookup's sizes add up to in each row.
    val lockableGroup: GridLayoutManager = LockableGridLayoutManager(HomifyApp.appContext(), 14)
    lockableGroup.spanSizeLookup = spanSizeLookup
    
    binding.recyclerView.layoutManager = lockableGroup
    binding.recyclerView.adapter = adapter

    viewModel.pagedList.observe(this) { pagedList -> adapter.submitList(pagedList) }
    // The not-null assertion assumes the view model never posts a null state on this stream or on
    // refreshState.
    viewModel.networkState.observe(this) { networkState ->
      handleStateUpdate(networkState!!, false)
    }
    viewModel.refreshState.observe(this) { networkState ->
      handleStateUpdate(networkState!!, true)
    }
    // The value is reset to null after a success so a redelivery, such as after a configuration
    // change, can't show the snackbar twice. The null that this reset sends back to the observer
    // fails the first check.
    viewModel.roomLiveData.observe(this) { networkState ->
      if (networkState != null && networkState.status == TaskStatus.SUCCESS) {
        viewModel.roomLiveData.value = null
        if (viewModel.loading.value == true) {
          Logger.make(binding.root, R.string.project_bookmarked_successfully, R.string.action_show) {
            if (viewModel.projectId != null) {
              AnalyticsFacade.trackProjectSave(viewModel.projectId!!)
            }
            startActivity(SavedProjectActivity.createIntent(this@ProjectInfoActivity, viewModel.projectId))
          }.show()
        }
      }
    }
    // Invalidating the menu makes onPrepareOptionsMenu swap the bookmark action view between its
    // on and off layouts.
    viewModel.loading.observe(this) { isBookmarked ->
      if (isBookmarked != null) {
        invalidateOptionsMenu()
      }
    }
  }

  private fun handleStateUpdate(networkState: NetworkState, transientUpdate: Boolean) {
    if (transientUpdate) {
      // On a refresh the first visible position is read and scrolled to again, keeping the user's
      // place while the list content changes.
      val firstVisibleItemIndex: Int = if (binding.recyclerView.layoutManager is LockableGridLayoutManager) {
        (binding.recyclerView.layoutManager as LockableGridLayoutManager).findFirstVisibleItemPosition()
      } else {
        RecyclerView.NO_POSITION
      }

      if (firstVisibleItemIndex != RecyclerView.NO_POSITION) {
        binding.recyclerView.scrollToPosition(firstVisibleItemIndex)
      }

      val project = viewModel.photoRepository.result.value
      // With no project thumbnail, the first room's image becomes the header cover. Any exception
      // from reading the item or building the URL is logged so the rest of the state handling
      // still runs.
      if (project?.thumbnail == null) {
        try {
          val room: Room? = adapter.getItem(0)
          val cover = room?.image
          cover?.let {
            Glide.with(this)
              .load(ImageUrlTransformer.ImageUrlBuilder(it, ImageConfig.ImageType.THUMBNAIL).fitToScreen().build())
              .apply(ImageConfig.THUMBNAIL_OPTIONS)
              .into(binding.imageView)
          }
        } catch (ex: Exception) {
          Logger.logException(ex)
          Logger.logMessage(ex.message ?: "")
        }
      }

      if (networkState.status == TaskStatus.SUCCESS) {
        // The 500 ms delay gives the list time to lay out before the last visible item is
        // measured. The isFinishing check skips this work once the activity is closing.
        Handler().postDelayed({
          if (!isFinishing) {
            updateAppBarScrollFlags()
          }
        }, 500)
      }

      if (networkState.status == TaskStatus.FAILED &&
          networkState.error != null) {
        reportError(networkErrorManager, networkState.error!!)
      }
    } else {
      // A paging state, not a refresh, only updates the adapter's loading or error footer.
      adapter.setLoadState(networkState)
    }
  }

  override fun getLayoutId() = R.layout.activity_project_info

  override fun getMenuId() = R.menu.menu_project_information

  /**
   * Save, share and info are custom action views, so their clicks are wired here rather than
   * through onOptionsItemSelected. setActionView inflates a fresh view on each preparation, which
   * is why the listeners are attached again every time.
   */
  override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
    var shareItem: MenuItem? = null
    var infoItem: MenuItem? = null
    var saveItem: MenuItem? = null

    menu?.let {
      shareItem = it.findItem(R.id.action_share)
      shareItem!!.isVisible = shareVisible
      infoItem = it.findItem(R.id.action_info)
      infoItem!!.isVisible = infoVisible
      saveItem = it.findItem(R.id.action_save)
    }

    saveItem?.let { item ->
      item.setActionView(if (viewModel.loading.value == true) {
        R.layout.custom_action_item_bookmark_on 
      } else {
        R.layout.custom_action_item_bookmark 
      })
    }

    shareItem?.actionView?.setOnClickListener { view -> onShareClick(view) }
    infoItem?.actionView?.setOnClickListener { view -> openBottomSheetClick(view) }
    saveItem?.actionView?.setOnClickListener { view -> onSaveClick(view) }
    return super.onPrepareOptionsMenu(menu)
  }

  override fun onResume() {
    super.onResume()

    AnalyticsFacade.trackScreen(Screen.PROJECT)
  }

  private fun launchResultPage(position: Int) {
    // The full room list is handed to HomifyApp before launching. The gallery's result is a
    // position that requestLauncher scrolls the grid back to.
    HomifyApp.setHistory(adapter.getRooms())

    requestLauncher?.launch(RoomGalleryActivityBuilder(
        RoomGalleryBuilderType.DEFAULT_BUILDER, null, 2, position))
  }

  /**
   * Stops the app bar from collapsing and locks list scrolling once the last item is visible.
   */
  private fun updateAppBarScrollFlags() {
    val layoutManager = binding.recyclerView.layoutManager as? LockableGridLayoutManager
    // Worked case: with 9 data items and a last visible position of 8, 8 == 9 - 1, so scrolling is
    // locked and the flags become 0. A position of -1, meaning nothing is laid out, keeps the bar
    // collapsible.
    val detect: Int? = layoutManager?.findLastVisibleItemPosition()
    val params = binding.appBarLayout.layoutParams as? AppBarLayout.LayoutParams
    var collapsable = true

    if (params != null) {
      if (detect != null && detect > -1 && detect == adapter.getDataItemCount() - 1) {
        layoutManager?.verticalScrollEnabled = false
        collapsable = false
      } else {
        layoutManager?.verticalScrollEnabled = true
      }

      if (collapsable) {
        params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
      } else {
        params.scrollFlags = 0
      }
    }

    if (params != null) {
      // The params are assigned back so the app bar picks up the changed scroll flags.
      binding.appBarLayout.layoutParams = params
    }
  }

  private fun openBottomSheetClick(view: View) {
    // Showing a fragment that is already added fails, so repeated taps while the sheet is open are
    // ignored.
    if (!bottomSheet.isVisible && !bottomSheet.isAdded) {
      showBottomSheet()
    }
  }

  private fun showBottomSheet() {
    // This is reached only while the sheet is not visible, so the overlay ends up INVISIBLE.
    binding.sheetOverlay.visibility = if (bottomSheet.isVisible) View.VISIBLE else View.INVISIBLE

    HomifyApp.setPreferences(viewModel.photoRepository.result.value)
    bottomSheet.show(supportFragmentManager, bottomSheet.tag)
  }

  private fun onShareClick(view: View) {
    shareText(getShareUrl())
  }

  private fun onSaveClick(view: View) {
    // A signed-out user is sent to login with pendingRefresh set. After a successful login, the
    // loginLauncher callback runs refreshIfPending.
    if (isUserSignedIn(this)) {
      viewModel.refresh()
    } else {
      viewModel.pendingRefresh = true

      loginLauncher?.launch(false)
    }
  }

  private fun onRetryClick(view: View) {
    // Recreating hostActivity reruns the whole setup, including the view model observers and the
    // first page load.
    hostActivity.recreate()
  }

  /**
   * Checks whether the project has any details to show in the info sheet.
   *
   * @param project project to be inspected
   */
  private fun hasContent(project: Project): Boolean {
    // Checks run in order and return true at the first field present. For example, a project with
    // only a city passes every check up to the final line, which returns true. TextUtils.isEmpty
    // treats null strings as empty.
    if (!TextUtils.isEmpty(project.description)) {
      return true
    }
    if (project.totalCost != null) {
      return true
    }
    if (project.getDimension() != null && project.getDimension()?.area != null) {
      return true
    }
    if (!TextUtils.isEmpty(project.style)) {
      return true
    }
    return !TextUtils.isEmpty(project.city)
  }

  private fun createItemDecoration(): RecyclerView.ItemDecoration {
    return GridSpacingItemDecoration(2, R.dimen.medium_margin,
        R.dimen.standard_left_right_margin, R.dimen.medium_margin)
  }

  /**
   * Delivered on the main thread, which the Snackbar needs, and only while the subscription from
   * onStart is active.
   */
  @Suppress("UNUSED_PARAMETER")
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: SuggestionsSentEvent) {
    Snackbar.make(binding.coordinatorLayout, R.string.snackbar_contact_done, Snackbar.LENGTH_LONG).show()
  }

  override fun onStart() {
    super.onStart()
    // The register and unregister calls pair up across onStart and onStop, so events arriving
    // while the activity is stopped are not delivered here.
    EventBus.getDefault().register(this)
  }

  override fun onStop() {
    super.onStop()
    EventBus.getDefault().unregister(this)
  }

  /**
   * Opening is tracked only when href exists. Otherwise a debug throwable is logged and an empty
   * string is returned, which onShareClick still passes to shareText.
   */
  override fun getShareUrl(): String {
    val project = viewModel.photoRepository.result.value

    if (project?.href != null) {
      AnalyticsFacade.trackProjectOpen(project.href!!)
    } else {
      AppLogger.tag("ProjectInfoActivity").debug(Throwable("something is null when I'm trying to share"))
    }
    return project?.href ?: ""
  }

  /**
   * Nothing happens without a loaded project and author. When HomifyApp holds a user profile and
   * the project is not new, the activity just finishes. Otherwise the profile opens with a
   * shared-element transition pairing the avatar and title with their transition names.
   */
  override fun openProfessionalProfile() {
    val project = viewModel.photoRepository.result.value

    if (project == null || project.author == null) {
      return
    }
    if (HomifyApp.getUserProfile() != null &&
        !viewModel.newProject) {
      finish()
    } else {
      val intent = ProfessionalInfoActivity.createIntent(this,
          Professional(project.author!!))
      val avatar: View = binding.profileImage
      val name: View = binding.titleText
      val transitionNameAvatar = getString(R.string.avatar_transition)
      val transitionNameName =  getString(R.string.professional_transition)
      val p1 = androidx.core.util.Pair.create<View, String>(avatar, transitionNameAvatar)
      val p2 = androidx.core.util.Pair.create<View, String>(name, transitionNameName)

      val transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
          this,
          p1, p2)
      startActivity(intent, transitionActivityOptions.toBundle())
    }
  }

  override fun openMessages() {
    // The author is stored as HomifyApp's user profile before MessagesActivity starts.
    val author = viewModel.photoRepository.result.value?.author ?: return

    if (author.id != null) {
      AnalyticsFacade.trackProfessionalView(author.id!!)
    }
    val messageActivity = Intent(this, MessagesActivity::class.java)
    HomifyApp.setUserProfile(author)
    startActivity(messageActivity)
  }

  override fun openLocation() {
    if (viewModel.photoRepository.result.value != null) {
      if (viewModel.photoRepository.result.value?.author != null &&
          viewModel.photoRepository.result.value?.author?.id != null) {
        AnalyticsFacade.trackProfessionalSave(viewModel.photoRepository.result.value?.author?.id!!)
      }
    }

    // A missing phone number becomes an empty string, so no dial is attempted. If dialPhone
    // invokes its callback, error code 999 is reported through the error manager.
    val numero = viewModel.photoRepository.result.value?.author?.phone ?: ""

    if (numero.isNotEmpty()) {
      dialPhone(this, numero) {
        networkErrorManager.handleErrorCode(999)
      }
    }
  }

  override fun createViewModel() = viewModel

  override fun reportError(errorHandler: ErrorHandler?, error: HomifyException) {
    // A response with a nonzero HTTP code but an error body code of 0 is shown as the no-internet
    // view. Every other error goes to the base handler.
    if (error.httpCode != 0 && error.errorBody.errorCode == 0) {
      showNoInternet()
    } else {
      super.reportError(errorHandler, error)
    }
  }

  fun showNoInternet() {
    // Without an error container nothing is shown. Otherwise the grid is hidden, the inflated view
    // is appended, and its refresh button recreates the activity.
    if (errorContainer == null) {
      return
    }
    val noInternetView = layoutInflater.inflate(R.layout.layout_no_internet, null)

    binding.recyclerView.visibility = View.GONE
    errorContainer!!.addView(noInternetView)

    val refreshButton = errorContainer!!.findViewById<ImageView>(R.id.button_refresh)

    refreshButton?.setOnClickListener { view -> onRetryClick(view) }
  }

  private fun registerLaunchers() {
    // The login result is asserted non-null. A true result runs refreshIfPending, completing a
    // save that was started while signed out.
    loginLauncher = registerForActivityResult(NotLoggedInContract()) { re: Boolean? ->
      if (re!!) {
        viewModel.refreshIfPending()
      }
    }

    // A null gallery result, such as when nothing was returned, leaves the scroll position
    // unchanged.
    requestLauncher = registerForActivityResult(RoomGalleryContract()) { result: Int? ->
      if (result != null) {
        binding.recyclerView.scrollToPosition(result)
      }
    }
  }

  companion object {

    /**
     * The project is stored in HomifyApp as soon as the intent is built, whether or not it is ever
     * started.
     */
    fun createIntent(context: Context?, project: Project): Intent {
      return Intent(context, ProjectInfoActivity::class.java).apply {
        putExtra("argProject", project)
      }.also {
        HomifyApp.setPreferences(project)
      }
    }

    /**
     * This variant stores a Project built from only the id, and the activity's view model receives
     * the id extra instead of a parcel.
     */
    fun createIntentForId(context: Context?, projectId: String): Intent{
      return Intent(context, ProjectInfoActivity::class.java).apply {
        putExtra("argProjectId", projectId)
      }.also {
        val project = Project(projectId)
        HomifyApp.setPreferences(project)
      } 
    }
  }
}
