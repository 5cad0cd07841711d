/*
 * Runs the app's main screen: a ViewPager2 of tab pages driven by a bottom navigation bar, a
 * toolbar with messages and profile action views, and an extended FAB whose visibility and
 * extended state follow the current page and the bottom bar. On creation it registers every
 * activity-result launcher before super.onCreate and asks for fine location. It then loads the
 * pager from a stored or fresh location, or without one when that fails. Callbacks from hosted
 * fragments arrive through the implemented interfaces and become launcher calls, LiveData signals
 * on the shared ListViewModel, or snackbars anchored above the bottom bar. Incoming intents and
 * push payloads choose the starting tab, and companion helpers build intents, clear the cache
 * directory and route launcher results back into the activity.
 */
package com.online.homify.views.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.location.LocationServices
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.online.homify.R
import com.online.homify.app.HomifyApp
import com.online.homify.app.isEligibleForPrompt
import com.online.homify.app.loadFirstCounter
import com.online.homify.model.IdeaBook
import com.online.homify.model.IdeaBookBody
import com.online.homify.model.UserAccount
import com.online.homify.views.other.CustomHideBottomViewOnScrollBehavior
import app.adapter.MainPagerAdapter
import app.analytics.AnalyticsFacade
import app.base.BaseActivity
import app.base.BaseViewModel
import callbacks.SignOutCallback
import app.contracts.BookmarkResultContract
import app.contracts.ConversationsContract
import app.contracts.FreeConsultationContract
import app.contracts.MyInquireRequestContract
import app.contracts.NotLoggedInWithDataContract
import app.contracts.PickImagesContract
import app.contracts.SearchContract
import app.databinding.MainActivityBaseBinding
import app.databinding.MainActivityBinding
import extensions.bindView
import app.rating.RatingPromptHelper
import fragments.FabHostFragment
import app.ui.fragments.BookmarksFragment
import app.ui.fragments.ProfileDialogFragment
import app.ui.fragments.CountrySelectionFragment
import app.callbacks.BookmarksCallback
import interfaces.BottomNavController
import interfaces.CameraCallback
import listeners.ConversationsSelectionListener
import app.callbacks.InquiryCallback
import interfaces.MainPresenter
import app.listener.MoreListener
import app.viewmodel.FabHost
import interfaces.ProfessionalsViewModelHolder
import app.callbacks.ProfileCallback
import listeners.ProjectRoomsListener
import app.interfaces.ProjectsTab
import interfaces.SearchCallback
import interfaces.SnackbarHost
import interfaces.TabNavigator
import app.navigation.SignInNavigator
import interfaces.TitleHost
import interfaces.UploadCallback
import app.util.Logger
import managers.IdeabookManager
import app.viewmodel.SessionManager
import startup.AppLoggerHolder
import states.BottomViewHidden
import states.BottomViewShown
import states.BottomViewState
import app.util.HelperFunctions
import app.util.SharedPreferenceHelper
import interfaces.OnArticleSavedSuccessfully
import interfaces.OnProfessionalBookmarkedSuccessfully
import app.viewmodel2.ListViewModel
import java.io.File
import java.util.HashMap

/**
 * Container activity with bottom nav. Hosts ViewPager for homepage tabs.
 * Handles bottom nav hide/show, photo, badge, and snackbar mechanics.
 */
class HomeActivity : BaseActivity<MainActivityBaseBinding>(), BottomNavController, InquiryCallback, MainPresenter, TabNavigator,
    MoreListener, BookmarksCallback, ProjectsTab, SignOutCallback, ProfileCallback, ProjectRoomsListener,
    ConversationsSelectionListener, TitleHost, ProfessionalsViewModelHolder, SnackbarHost, UploadCallback,
    CameraCallback, SearchCallback, OnArticleSavedSuccessfully, OnProfessionalBookmarkedSuccessfully, SignInNavigator,
    interfaces.RefreshListener, app.callbacks.ActivityListener {

    /**
     * The menu item order of this view must match pager positions, because onPageSelected and
     * selectTab check menu items by index rather than by id.
     */
    private val bottomNavigationView: BottomNavigationView by bindView(R.id.bottomNavigationView)

    /**
     * Swiping is turned off in setupViewPager, so pages change only through code, navigation
     * selection, intents and launcher results.
     */
    private val viewPager: ViewPager2 by bindView(R.id.viewPager)

    /**
     * Shared state for the screen: FAB visibility, the refresh signals pages listen to, the bottom
     * bar state LiveData, the tab/nav id mapping and the DIY flag. It is created through the
     * private factory at the end of this class.
     */
    private val viewModel: ListViewModel by viewModels { DefaultViewModelFactory() }

    /**
     * Built on first access with the DIY flag as it is at that moment. When loading later reports
     * completion, onBottomBarState adds or removes the extra tab through setHasExtraTab.
     */
    private val pagerAdapter: MainPagerAdapter by lazy {
        MainPagerAdapter(
            viewModel.isDiyEnabled,
            supportFragmentManager,
            lifecycle
        )
    }

    /**
     * Created on first use with this activity. It holds the photo URI and the idea book body
     * between launcher calls and is reset after an upload finishes and in onDestroy.
     */
    private val ideabookManager: IdeabookManager by lazy {
        IdeabookManager(TAG, this)
    }

    // Shows the FAB again after a snackbar when the current page wants it, hides it while a snackbar is shown
    private val snackbarCallback = object : Snackbar.Callback() {
        // Runs for every snackbar this callback is added to, whatever the reason for dismissal.
        // The FAB comes back only if the page now at viewPager.currentItem is a FabHostFragment
        // that asks for it.
        override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
            super.onDismissed(transientBottomBar, event)
            val fragment = pagerAdapter.getFragmentAt(viewPager.currentItem)
            val fabFragment = fragment as? FabHostFragment
            // Pages that are not FabHostFragment, or a missing fragment, leave the FAB gone after
            // the snackbar.
            if (fabFragment != null && fabFragment.shouldShowFab()) {
                viewModel.fabVisibility = View.VISIBLE
            } else {
                viewModel.fabVisibility = View.GONE
            }
        }

        // Hiding the FAB while the snackbar is up keeps them from overlapping above the bottom
        // bar.
        override fun onShown(sb: Snackbar) {
            super.onShown(sb)
            viewModel.fabVisibility = View.GONE
        }
    }

    /**
     * Holds only the indefinite upload-progress snackbar. onUploadStarted shows one only while
     * this is null, and the save, bookmark and upload-finished handlers dismiss and clear it
     * before showing their own, which are not stored here.
     */
    private var snackbar: Snackbar? = null
    /**
     * Set in onCreateOptionsMenu. Until then updateBadges updates only the favorites badge.
     */
    private var menu: Menu? = null

    /**
     * Each launcher stays null until registerLaunchers runs, which is why every caller uses
     * ?.launch.
     */
    private var photoLauncher: ActivityResultLauncher<Uri>? = null
    private var cameraLauncher: ActivityResultLauncher<Boolean>? = null
    private var documentLauncher: ActivityResultLauncher<Pair<Int, String?>>? = null
    private var mediaLauncher: ActivityResultLauncher<Unit>? = null
    private var ideabookBodyLauncher: ActivityResultLauncher<IdeaBookBody?>? = null
    private var galleryLauncher: ActivityResultLauncher<Unit>? = null
    private var loginLauncher: ActivityResultLauncher<Unit>? = null
    private var stringLauncher: ActivityResultLauncher<String>? = null

    /**
     * Badge on the favorites navigation item. updateBadges shows it only while
     * HomifyApp.pendingCount is above zero.
     */
    private var badgeDrawable: BadgeDrawable? = null

    /**
     * Keeps checkCountry from opening the country picker more than once per activity instance,
     * even though both setupViewPager and checkLocationPermissionAndLoad call it.
     */
    private var countryCheckStarted = false

    /**
     * Pairs each launcher field with a contract and a companion handler exactly as written below.
     * The field name does not tell the contract, for example galleryLauncher runs
     * BookmarkResultContract. It must run before the activity is started, because
     * registerForActivityResult rejects registration later in the lifecycle, so onCreate calls it
     * first.
     */
    private fun registerLaunchers() {
        // Used for the "ideabooks" tab route and openBookmarks. The result pair becomes a camera
        // open or a tab switch in handleBookmarkResult.
        galleryLauncher = this.registerForActivityResult(
            BookmarkResultContract(),
            { handleBookmarkResult(this@HomeActivity, it) }
        )
        // Takes the String passed to onStringResult. A returned Uri is handed to the idea book
        // manager for processing.
        stringLauncher = this.registerForActivityResult(
            PickImagesContract(),
            { handlePhotoResult(this@HomeActivity, it) }
        )
        // TakePicture writes the photo to the Uri given to openPhotoSelection and reports only
        // success or failure.
        photoLauncher = this.registerForActivityResult(
            ActivityResultContracts.TakePicture(),
            { handleCameraResult(this@HomeActivity, it) }
        )
        // Takes the Boolean passed to onBooleanResult, setRefreshing or showFilters. A returned
        // filter map switches to tab 1 and publishes the filters.
        cameraLauncher = this.registerForActivityResult(
            FreeConsultationContract(),
            { handleGalleryResult(this@HomeActivity, it) }
        )
        // Takes the current page index and an optional search term, from onToolbarClick or
        // onSearchSubmitted. A returned filter map is handled the same way as the launcher above.
        documentLauncher = this.registerForActivityResult(
            SearchContract(),
            { handleDocumentResult(this@HomeActivity, it) }
        )
        // Started by openInquireRequests with no input. A returned map is routed like the two
        // launchers above.
        mediaLauncher = this.registerForActivityResult(
            MyInquireRequestContract(),
            { handleMediaResult(this@HomeActivity, it) }
        )
        // Takes an idea book body, or null when onIdeabookBodyGenerated finds the user signed out.
        // Any non-null Boolean result refreshes favorites and the idea book manager.
        ideabookBodyLauncher = this.registerForActivityResult(
            NotLoggedInWithDataContract(),
            { handleLoginResult(this@HomeActivity, it) }
        )
        // Started from the messages action view. A true result moves the pager to page 1, and
        // badges are refreshed either way.
        loginLauncher = this.registerForActivityResult(
            ConversationsContract(),
            { handleProfessionalRequest(this@HomeActivity, it) }
        )
    }

    override fun onCreate(bundle: Bundle?) {
        // Logger setup and launcher registration happen before super.onCreate, so both exist
        // before any base-class setup runs.
        AppLoggerHolder.init(this)
        registerLaunchers()
        super.onCreate(bundle)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Lets LiveData bound in the layout update with this activity's lifecycle. The view model
        // is bound only when the generated binding is a MainActivityBinding.
        binding.lifecycleOwner = this
        binding.setPresenter(this)
        (binding as? MainActivityBinding)?.setViewModel(viewModel)

        // The location client is created only when Play Services is available, so locationProvider
        // stays null otherwise and checkLocationPermissionAndLoad then loads the pager without
        // a location.
        if (checkPlayServices(true)) {
            locationProvider = LocationServices.getFusedLocationProviderClient(this)
        }

        // Without the permission the pager loads right away without a location, so the screen is
        // not held up by the dialog. A grant later reaches checkLocationPermissionAndLoad through
        // onRequestPermissionsResult, which matches this same request code.
        val permission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1357)
            // Continue with initialization to avoid blocking UI
            setupViewPager()
            Logger.debug("showEverything we ask for  permission later")
        } else {
            checkLocationPermissionAndLoad()
        }

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // The badge exists from the start in green. Whether it shows is decided only by
        // updateBadges.
        val badge = bottomNavigationView.getOrCreateBadge(R.id.nav_favorite)
        badgeDrawable = badge
        badge?.backgroundColor = ContextCompat.getColor(this, R.color.colorHomifyGreen)

        // handleIntentTab also registers the profile-state observer and the navigator, so it runs
        // here after the badge and views are ready.
        handleIntentTab(intent)
        // Each loading-state emission goes to onBottomBarState, which acts only on true.
        loadingLiveData.observe(this) { onBottomBarState(it) }

        // Runs once per application process, because the initialized flag lives on the application
        // object. It loads the first counter and may show the rating prompt.
        val application = getApplication() as? HomifyApp
        if (application != null && !application.isInitialized()) {
            application.loadFirstCounter()
            application.setInitialized(true)
            if (application.isEligibleForPrompt()) {
                RatingPromptHelper.show(this)
            }
        }
    }

    /**
     * Reconciles the tab count with the DIY flag once loading reports true. Example: the flag is
     * on and the adapter has 4 tabs, so setHasExtraTab adds one. The count then moves from 4 to 5,
     * so the nav_diy item becomes visible. Null or false emissions do nothing.
     */
    private fun onBottomBarState(isInitialized: Boolean?) {
        if (isInitialized == true) {
            // Captured before any change so the comparison below can tell whether a tab was added
            // or removed.
            val itemCount = pagerAdapter.itemCount

            if (viewModel.isDiyEnabled && pagerAdapter.itemCount < 5) {
                pagerAdapter.setHasExtraTab(viewModel.isDiyEnabled)
            } else if (!viewModel.isDiyEnabled && pagerAdapter.itemCount == 5) {
                // The pager leaves position 4 before the fifth tab is removed, so it is never left
                // on a page that no longer exists.
                if (viewPager.currentItem == 4) {
                    viewPager.currentItem = 3
                }
                pagerAdapter.setHasExtraTab(viewModel.isDiyEnabled)
            }

            if (itemCount != pagerAdapter.itemCount) {
                bottomNavigationView.menu.findItem(R.id.nav_diy).isVisible = viewModel.isDiyEnabled
                bottomNavigationView.invalidate()
            }

            onLoaded()
        }
    }

    /**
     * Stored coordinates skip the location lookup entirely. Otherwise the last known location is
     * read once. Every branch ends in setupViewPager, so the pager loads with or without a
     * location. A null location or a failed task also shows the location-failure toast.
     */
    private fun checkLocationPermissionAndLoad() {
        if (SharedPreferenceHelper.getInstance().getLatitude(this) != null
            && SharedPreferenceHelper.getInstance().getLongitude(this) != null
        ) {
            setupViewPager()
            checkCountry()
        } else {
            // With no location client, because Play Services was unavailable, the pager loads
            // without a toast and the method returns.
            val provider = locationProvider ?: run { setupViewPager(); return }
            val locationTask = provider.lastLocation
            // Listeners registered with an Activity are removed when that activity stops, so a
            // late result after onStop is not delivered here.
            locationTask.addOnSuccessListener(this) { location: Location? ->
                if (location != null) {
                    HomifyApp.setLastLocation(location)
                    SharedPreferenceHelper.getInstance().saveLatitude(this, location.latitude)
                    SharedPreferenceHelper.getInstance().saveLongitude(this, location.longitude)
                    setupViewPager()
                } else {
                    setupViewPager()
                    Toast.makeText(applicationContext, R.string.toast_get_location_fail, Toast.LENGTH_SHORT).show()
                }
            }.addOnFailureListener(this) {
                setupViewPager()
                Toast.makeText(applicationContext, R.string.toast_get_location_fail, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Attaches the adapter and wires navigation: item selection moves the pager, reselection
     * scrolls the current page to the top, and page changes sync the menu, view model and FAB. A
     * missing country code first opens the country picker through checkCountry.
     */
    private fun setupViewPager() {
        val countryCode = SharedPreferenceHelper.getInstance().getCountryCode(this)
        if (TextUtils.isEmpty(countryCode)) {
            checkCountry()
        }

        viewPager.adapter = pagerAdapter

        bottomNavigationView.setOnNavigationItemSelectedListener(
            { onNavigationItemSelected(it) }
        )
        bottomNavigationView.setOnNavigationItemReselectedListener(
            { scrollCurrentPageUp() }
        )

        bottomNavigationView.menu.findItem(R.id.nav_diy).isVisible = viewModel.isDiyEnabled
        bottomNavigationView.invalidate()

        viewPager.setUserInputEnabled(false)

        // This is the single place where a page change updates the view model, the checked menu
        // item and the FAB, whatever caused the change.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                HomifyApp.selectedPosition = -1
                viewModel.openTab(position)
                bottomNavigationView.menu.getItem(position).isChecked = true
                viewModel.setCurrentNav(position)
                updateBottomBarForPage(position)
            }
        })

        // Found only when the bottom bar sits in a CoordinatorLayout with the custom
        // hide-on-scroll behavior. The behavior then pushes shown/hidden states into the LiveData
        // observed on the next line, which extends or shrinks the FAB.
        val behavior = (bottomNavigationView.layoutParams as? CoordinatorLayout.LayoutParams)
            ?.behavior as? CustomHideBottomViewOnScrollBehavior<*>
        behavior?.setVisibilityListener(viewModel.getBottomBarStateLiveData())
        viewModel.getBottomBarStateLiveData().observe(this) { onBottomViewStateChanged(it) }
    }

    /**
     * Only the two singleton states act. Null or any other state leaves the FAB as it is.
     */
    private fun onBottomViewStateChanged(state: BottomViewState?) {
        if (state == BottomViewShown) {
            binding.extendedFab.extend()
        } else if (state == BottomViewHidden) {
            binding.extendedFab.shrink()
        }
    }

    /**
     * Picks the starting page from FROM_WHICH_TAB and ITEM_ID, or from a push payload's "type" and
     * "id". Removing the two extras means a later read of this same Intent object does not route
     * again.
     */
    private fun handleIntentTab(intent: Intent?) {
        if (intent != null) {
            var tab = intent.getStringExtra("FROM_WHICH_TAB")
            var itemId = intent.getStringExtra("ITEM_ID")

            intent.removeExtra("FROM_WHICH_TAB")
            intent.removeExtra("ITEM_ID")

            val notificationType = intent.getStringExtra("type")

            HomifyApp.selectedPosition = -1

            // push notifications carry their target in "type" and "id"
            if (notificationType != null) {
                if (notificationType == "top_article") {
                    itemId = intent.getStringExtra("id")
                    tab = "article"
                } else if (notificationType == "new_message") {
                    itemId = intent.getStringExtra("id")
                    tab = "conversations"
                }
            }

            if (tab != null) {
                // Pages used here: 0 for photos, 1 for projects and professionals, 3 for articles
                // and 4 for DIY. A blank or missing id just switches the page. "ideabooks" starts
                // the bookmark launcher without moving the pager. Unknown tabs and a missing tab
                // smooth-scroll to page 0.
                when (tab) {
                    "articles", "article" -> {
                        this.viewPager.currentItem = 3
                        if (itemId != null && !itemId.isBlank()) {
                            val intent2 = ArticleActivity.createIntent(this, itemId)
                            startActivity(intent2)
                        }
                    }
                    "room-photos", "photo" -> {
                        this.viewPager.currentItem = 0
                        // Only a numeric id opens the room gallery: "42" opens room 42, while
                        // "abc" or null only shows page 0.
                        val roomId = itemId?.toIntOrNull()
                        if (roomId != null) {
                            val galleryIntent = RoomGalleryActivity.createRoomIntent(HomifyApp.appContext(), roomId)
                            startActivity(galleryIntent)
                        }
                    }
                    "project" -> {
                        this.viewPager.currentItem = 1
                        if (itemId != null && !itemId.isBlank()) {
                            val projectIntent = ProjectInfoActivity.createIntentForId(this, itemId)
                            startActivity(projectIntent)
                        }
                    }
                    "ideabooks" -> {
                        galleryLauncher?.launch(Unit)
                    }
                    "diy" -> {
                        this.viewPager.currentItem = 4
                    }
                    "professional", "professionals" -> {
                        this.viewPager.currentItem = 1
                        if (itemId != null && !itemId.isBlank()) {
                            val profIntent = ProfessionalInfoActivity.createIntentById(this, itemId)
                            startActivity(profIntent)
                        }
                    }
                    "conversations" -> {
                        // Signed-out users land on page 0 instead of the conversations screen.
                        // Signed-in users get it even with a null id.
                        if (HelperFunctions.isUserSignedIn(this)) {
                            val msg = Intent(this, ConversationsActivity::class.java)
                            msg.putExtra("NOTIFICATION_CONVERSATION_ID", itemId)
                            startActivity(msg)
                        } else {
                            this.viewPager.setCurrentItem(0, true)
                        }
                    }
                    else -> {
                        this.viewPager.setCurrentItem(0, true)
                    }
                }
            } else {
                this.viewPager.setCurrentItem(0, true)
            }
        }

        // A successful profile load raises every refresh signal at once, so each page reloads for
        // the new user state. Each call of this method registers another observer.
        viewModel.getProfileState().observe(this) { success ->
            if (success == true) {
                viewModel.favoritesChanged.value = true
                viewModel.refreshSignal.value = true
                viewModel.articleRefreshSignal.value = true
                viewModel.reloadEvent.value = true
                viewModel.professionalsChanged.value = true
                viewModel.refreshFlag.value = true
            }
        }

        viewModel.setNavigator(this)
    }

    private fun openSavedArticlesAction(articleID: String, activity: HomeActivity, v: View) {
        openSavedArticles(articleID, activity, v)
    }

    /**
     * The FAB is extended only on pages 2 and 4. For example, page 3 shrinks it.
     */
    private fun updateBottomBarForPage(position: Int) {
        if (position != 2 && position != 4) {
            binding.extendedFab.shrink()
        } else {
            binding.extendedFab.extend()
        }
    }

    /**
     * Clears the current conversation and records analytics with the stored user, which may be
     * null, before opening conversations through loginLauncher. A true result from that screen
     * moves to page 1.
     */
    private fun openConversations() {
        HomifyApp.setCurrentConversation(null)
        val user = SharedPreferenceHelper.getInstance().getUser(this)
        AnalyticsFacade.trackAuthorVisit(user)
        loginLauncher?.launch(Unit)
    }

    // Makes the bottom navigation visible again before a snackbar is anchored to it
    private fun updateBehavior() {
        if (bottomNavigationView.layoutParams is CoordinatorLayout.LayoutParams) {
            val layoutParams = bottomNavigationView.layoutParams as CoordinatorLayout.LayoutParams
            if (layoutParams.behavior is CustomHideBottomViewOnScrollBehavior<*>) {
                @Suppress("UNCHECKED_CAST")
                val behavior = layoutParams.behavior as CustomHideBottomViewOnScrollBehavior<View>
                behavior.show(bottomNavigationView)
            }
        }
    }

    private fun scrollCurrentPageUp(): Boolean {
        // Reselecting the current tab only scrolls pages that implement ProjectsTab. Otherwise it
        // does nothing.
        if (pagerAdapter.getFragmentAt(viewPager.currentItem) is ProjectsTab) {
            // Looked up again and cast, since the type check above does not keep the value.
            val fragment = pagerAdapter.getFragmentAt(viewPager.currentItem)
            (fragment as ProjectsTab).scrollToTop()
            return true
        }
        return false
    }

    /**
     * mapNavId returns null for ids with no page. Returning false then tells BottomNavigationView
     * not to mark the item selected.
     */
    private fun onNavigationItemSelected(item: MenuItem): Boolean {
        val index = viewModel.mapNavId(item.itemId)

        if (index != null) {
            HomifyApp.selectedPosition = -1
            viewPager.currentItem = index
            viewModel.setCurrentNav(index)
        }

        return index != null
    }

    /**
     * A missing user, a missing country or an incomplete country only refreshes the profile. A
     * complete country is saved first. If it also carries a language different from the session's,
     * the session is reset and the screen restarts, and in that path the profile is not refreshed
     * here.
     */
    override fun onUserLoaded(userAccount: UserAccount?) {
        if (userAccount == null) {
            viewModel.refreshProfile(this)
        } else {
            val country = userAccount.getSelectedCountry()

            if (country == null) {
                viewModel.refreshProfile(this)
            } else if (!country.isComplete()) {
                viewModel.refreshProfile(this)
            } else {
                SharedPreferenceHelper.getInstance().saveCountryLanguage(this, country)

                // **if user did not change the language, then language = null
                // **if the user changed his language, then language = newLanguage
                if (country.getLanguage() != null && SessionManager.getInstance().getLanguage() != country.getLanguage()) {
                    HomifyApp.resetSession(country.getLanguage())

                    // The intent is built before finish. Its NEW_TASK and CLEAR_TASK flags start a
                    // fresh instance in a cleared task with the new language.
                    val intent = createIntent(this)
                    finish()
                    startActivity(intent)
                } else {
                    viewModel.refreshProfile(this)
                }
            }
        }
    }

    /**
     * All save and bookmark handlers follow this order: raise the page's refresh signal, drop any
     * upload snackbar, refresh badges, and show the bottom bar so the new snackbar has a visible
     * anchor. The snackbar is then anchored with placeSnackbar before show. Its action opens the
     * saved articles list.
     */
    override fun onArticleBookmarked(articleID: String) {
        viewModel.articleRefreshSignal.value = true
        Logger.tag(TAG).debug("article saved is successful")
        snackbar?.dismiss()
        snackbar = null
        updateBadges()
        updateBehavior()
        val message = Snackbar.make(getRootView(), R.string.saved_article_to_bookmark, Snackbar.LENGTH_LONG)
        message.addCallback(snackbarCallback)
        message.setAction(R.string.action_show) { v -> openSavedArticlesAction(articleID, this, v) }
        placeSnackbar(message)
        message.show()
    }

    /**
     * The favorites badge follows HomifyApp.pendingCount: 0 hides it and 3 shows it. The messages
     * badge lives inside the messages action view, so it is updated only once the options menu
     * exists.
     */
    override fun updateBadges() {
        val isVisible = HomifyApp.pendingCount > 0
        badgeDrawable?.setVisible(isVisible)

        val menu = this.menu
        if (menu != null) {
            val u = SharedPreferenceHelper.getInstance().getUser(this)
            val messagesItem = menu.findItem(R.id.action_messages)
            val badgeView = messagesItem?.getActionView()?.findViewById<View>(R.id.iv_badge)

            // Signed-out users and a missing stored user hide the message badge. Otherwise it
            // shows only when the user's unread count is above zero.
            if (!HelperFunctions.isUserSignedIn(this) || u == null) {
                val view = badgeView
                view?.visibility = View.GONE
            } else if (u.getBadgeNotificationMessages() > 0) {
                badgeView?.visibility = View.VISIBLE
                Logger.debug("badge set is" + u.getBadgeNotificationMessages())
            } else {
                badgeView?.visibility = View.GONE
            }
        }
    }

    /**
     * Same order as onArticleBookmarked. The snackbar comes from Logger.make with the message, the
     * action label and an action that records the save and opens the saved DIY projects screen.
     */
    override fun onDiyProjectSaved(diyProjectId: String) {
        val diySavedLiveData = viewModel.refreshSignal
        diySavedLiveData.value = true
        snackbar?.dismiss()
        snackbar = null
        updateBadges()
        updateBehavior()
        val message = Logger.make(
            getRootView(),
            R.string.saved_diy_project_to_bookmark,
            R.string.action_show
        ) {
            AnalyticsFacade.trackDiyProjectSave(diyProjectId)
            startActivity(SavedDiyProjectActivity.createIntent(this))
        }
        message.addCallback(snackbarCallback)
        placeSnackbar(message)
        message.show()
    }

    /**
     * The body is saved on the manager before anything else so it is still there after sign-in.
     * Signed-in users refresh at once. Otherwise the sign-in flow starts with null input, and a
     * non-null result later refreshes the manager in handleLoginResult.
     */
    override fun onIdeabookBodyGenerated(body: IdeaBookBody?) {
        val tag = TAG
        Logger.tag(tag).debug("onBodyGenerated() called with: body = [$body]")
        ideabookManager.saveBody(body)
        if (HelperFunctions.isUserSignedIn(this)) {
            Logger.tag(tag).debug("onBodyGenerated: logged in")
            ideabookManager.refresh()
        } else {
            // ask user to log in
            Logger.tag(tag).debug("onBodyGenerated: not logged in")
            ideabookBodyLauncher?.launch(null)
        }
    }

    /**
     * FAB clicks go to the current page only if it is a FabHost. Any other page ignores them.
     */
    override fun onAskClick() {
        val fragment = pagerAdapter.getFragmentAt(viewPager.currentItem)
        val listener = fragment as? FabHost
        listener?.onFabClick()
    }

    /**
     * While an upload snackbar is stored, later start calls are ignored. The snackbar is
     * indefinite, so it stays until onUploadFinished or dismissSnackbar clears it. The photo URI
     * is cleared when a new upload begins.
     */
    override fun onUploadStarted() {
        Logger.tag(TAG).debug("Upload starts")
        if (snackbar == null) {
            ideabookManager.setPhotoUri(null)
            snackbar = Snackbar.make(getRootView(), R.string.snackbar_uploading, Snackbar.LENGTH_INDEFINITE)
            // Anchored before show so it appears above the bottom bar from the start.
            placeSnackbar(snackbar!!)
            snackbar?.addCallback(snackbarCallback)
            snackbar?.show()
        }
    }

    /**
     * Same order as onArticleBookmarked. The action records the contact and opens the saved
     * professionals screen.
     */
    override fun onProfessionalBookmarked(professionalId: String) {
        viewModel.professionalsChanged.value = true
        snackbar?.dismiss()
        snackbar = null
        updateBadges()
        updateBehavior()
        val message = Logger.make(
            getRootView(),
            R.string.professional_bookmarked_successfully,
            R.string.action_show
        ) {
            AnalyticsFacade.trackProfessionalContact(professionalId)
            startActivity(SavedProfessionalActivity.createIntent(this))
        }
        message.addCallback(snackbarCallback)
        placeSnackbar(message)
        message.show()
    }

    /**
     * i is looked up as an idea book id through HomifyApp.indexOfItemById. A non-negative index
     * adds a Show action that opens that idea book's overview. A negative result, such as -1 when
     * not found, leaves the snackbar without an action. actionId is recorded as a string when the
     * action runs.
     */
    override fun onUploadFinished(i: Int, style: Int, actionId: Int) {
        Logger.tag(TAG).debug("Upload is successful")

        snackbar?.dismiss()
        snackbar = null

        viewModel.favoritesChanged.value = true
        updateBehavior()

        val message = Snackbar.make(getRootView(), R.string.snackbar_upload_finished, Snackbar.LENGTH_LONG)
        message.addCallback(snackbarCallback)

        val ideabookIndex = HomifyApp.indexOfItemById(i)
        val intent = if (ideabookIndex >= 0) IdeabookOverviewActivity.createIntent(this, ideabookIndex) else null

        if (intent != null) {
            message.setAction(R.string.action_show) { v -> openIntentFromNotification(actionId, this, intent, v) }
        }

        placeSnackbar(message)
        message.show()

        // The manager is reset only after the snackbar is built, and the rating prompt is checked
        // last.
        ideabookManager.reset()

        val app = getApplication() as? HomifyApp
        if (app != null && app.isEligibleForPrompt()) {
            RatingPromptHelper.show(this)
        }
    }

    /**
     * Clearing the field lets the next onUploadStarted show a fresh upload snackbar.
     */
    override fun dismissSnackbar() {
        snackbar?.dismiss()
        snackbar = null
    }

    /**
     * Items with custom action views do not reach onOptionsItemSelected, so messages and profile
     * get click listeners on their action views here. updateBadges runs now that the message badge
     * view exists.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)

        this.menu = menu

        menu?.findItem(R.id.action_messages)?.actionView?.setOnClickListener { openConversations() }

        val actionProfileMenu = this.menu?.findItem(R.id.action_profile)
        val actionProfileActionView = actionProfileMenu?.actionView
        actionProfileActionView?.setOnClickListener { showAddDialog() }

        updateBadges()

        return true
    }

    /**
     * Runs on every destroy, including recreation. It empties the cache directory, resets the
     * shared selected position and resets the idea book manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearCache(this)
        HomifyApp.selectedPosition = -1
        ideabookManager.reset()
    }

    /**
     * Routes intents delivered to an existing instance. The activity's stored intent is not
     * replaced here.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntentTab(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_camera) {
            // The toolbar camera opens without an idea book index.
            openCamera(null)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the location request code with a granted first result reloads. A denial does
        // nothing more, since onCreate already loaded the pager without a location.
        if (requestCode == 1357 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkLocationPermissionAndLoad()
        }
    }

    /**
     * Badges and bottom bar visibility are refreshed on every return to the screen, and the
     * navigator is set again on the view model.
     */
    override fun onResume() {
        super.onResume()
        updateBadges()
        updateBehavior()
        viewModel.setNavigator(this)
    }

    override fun onToolbarClick() {
        val currentItem = viewPager.currentItem
        // Covers pages 0 to 3. Example: on page 4 the click does nothing. Otherwise search opens
        // for the current page with no term.
        if (currentItem in 0..2 || viewPager.currentItem == 3) {
            AnalyticsFacade.trackIdeabookSave(SharedPreferenceHelper.getInstance().getUser(this))
            documentLauncher?.launch(Pair(viewPager.currentItem, null))
        }
    }

    /**
     * Precondition: the snackbar's view must carry CoordinatorLayout.LayoutParams, which holds
     * when Snackbar.make found a CoordinatorLayout, or the cast throws. Anchoring to the bottom
     * bar with TOP gravity keeps the snackbar just above it.
     */
    override fun placeSnackbar(snackbar: Snackbar) {
        val layoutParams = snackbar.view.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.anchorId = binding.bottomNavigationView.id
        layoutParams.anchorGravity = Gravity.TOP
        layoutParams.gravity = Gravity.TOP
        snackbar.view.layoutParams = layoutParams
    }

    /**
     * mapTabToId converts the caller's tab value to a pager index. Out-of-range results are
     * ignored, for example 5 while the pager has 4 tabs.
     */
    override fun selectTab(intId: Int) {
        val index = viewModel.mapTabToId(intId)
        if (index < 0 || index >= pagerAdapter.itemCount) {
            return
        }
        viewPager.currentItem = index
        bottomNavigationView.menu.getItem(index).isChecked = true
        viewModel.setCurrentNav(index)
    }

    private fun showAddDialog() {
        // Tagged with the fragment's simple class name in the support fragment manager.
        val dialog = ProfileDialogFragment()
        dialog.show(supportFragmentManager, ProfileDialogFragment::class.java.simpleName)
    }

    override fun onStringResult(str: String) {
        // Feeds PickImagesContract. A returned Uri is processed by the idea book manager.
        stringLauncher?.launch(str)
    }

    override fun onIdeabookBody(ideabookBody: IdeaBookBody) {
        ideabookBodyLauncher?.launch(ideabookBody)
    }

    override fun onProfileCleared() {
        viewModel.refreshProfile(this)
    }

    override fun onBooleanResult(z: Boolean) {
        // Feeds FreeConsultationContract. A returned filter map switches to tab 1.
        cameraLauncher?.launch(z)
    }

    /** The free consultation card of the professionals and magazine lists (RefreshListener). */
    override fun setRefreshing(refreshing: Boolean) = onBooleanResult(refreshing)

    /** The free consultation card of the rooms list (ActivityListener). */
    override fun showFilters(show: Boolean) = onBooleanResult(show)

    /**
     * This value is overwritten by snackbarCallback whenever a snackbar shows or is dismissed.
     */
    override fun setActionVisibility(visibility: Int) {
        viewModel.fabVisibility = visibility
    }

    override fun getRootView(): View {
        return binding.root
    }

    override fun getActivity(): AppCompatActivity {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }

    override fun openInquireRequests() {
        // Opens the inquiry requests screen. A returned filter map switches to tab 1.
        mediaLauncher?.launch(Unit)
    }

    override fun openCamera(integer: Int?) {
        // A null index means the camera opens with no idea book chosen.
        ideabookManager.openCamera(integer)
    }

    override fun createViewModel(): BaseViewModel<*> {
        return viewModel
    }

    /**
     * i must be non-null, since !! throws otherwise. The internal call only raises
     * favoritesChanged.
     */
    override fun onSaveRequested(i: Int?, style: Int?, str: String?, ideaBook: IdeaBook?) {
        onSaveRequestedInternal(i!!, style, str, ideaBook)
    }

    override fun openPhotoSelection(uri: Uri) {
        // TakePicture writes to this Uri, and handleCameraResult processes the photo only when it
        // reports success.
        photoLauncher?.launch(uri)
    }

    fun onSaveRequestedInternal(i: Int, style: Int?, str: String?, ideaBook: IdeaBook?) {
        viewModel.favoritesChanged.value = true
    }

    override fun openBookmarks() {
        // Opens bookmarks through BookmarkResultContract, whose result can open the camera or
        // switch tabs.
        galleryLauncher?.launch(Unit)
    }

    override fun setBottomNavigationVisibility(visibility: Int) {
        bottomNavigationView.visibility = visibility
    }

    override fun scrollToTop() {
        // Whether the current page actually scrolled is not passed on.
        scrollCurrentPageUp()
    }

    override fun onSignOut() {
        // Badges are refreshed first so the message badge hides for the signed-out user.
        updateBadges()
        // the bookmarks tab goes back to the sign-in form that signed-out users get there
        supportFragmentManager.fragments.filterIsInstance<BookmarksFragment>().filter { it.view != null }.forEach { it.showEmptyState() }
    }

    /** A sign-in on a page's form (the bookmarks tab's): the user's bookmarks load, and the pages that show them hear of it. */
    override fun onLoginSuccess(account: UserAccount) {
        viewModel.refreshProfile(this)
    }

    override fun onLoadFinished() {
        // Delegates to onLoaded, the same step onBottomBarState ends with.
        onLoaded()
    }

    override fun onConversationSelected(receiverId: String?, conversationId: String?) {
        // Only the conversation id is passed on to the conversations screen.
        val msg = Intent(this, ConversationsActivity::class.java)
        msg.putExtra(ConversationsActivity.EXTRA_NOTIFICATION_CONVERSATION_ID, conversationId)
        startActivity(msg)
    }

    // A submitted term opens search from this page and searches for it
    override fun onSearchSubmitted(searchTerm: String?) {
        documentLauncher?.launch(Pair(viewPager.currentItem, searchTerm))
    }

    // Opens the country picker (a dialog on tablets) once, while no country has been chosen yet
    private fun checkCountry() {
        // Returns at once after the first attempt or when a country code is already stored.
        if (countryCheckStarted || !TextUtils.isEmpty(SharedPreferenceHelper.getInstance().getCountryCode(this))) {
            return
        }
        countryCheckStarted = true
        // Tablets get the picker as a dialog over this screen, while phones open it as a separate
        // activity.
        if (resources.getBoolean(R.bool.isTablet)) {
            CountrySelectionFragment.newInstance().show(supportFragmentManager, CountrySelectionFragment::class.java.simpleName)
        } else {
            startActivity(Intent(this, CountrySelectionActivity::class.java))
        }
    }

    companion object {
        private val TAG: String = HomeActivity::class.java.simpleName

        @JvmStatic
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            return intent
        }

        @JvmStatic
        fun createIntentWithTab(context: Context, tab: String?, itemId: String?): Intent {
            val intent = Intent(context, HomeActivity::class.java)

            if (tab != null) {
                val bundle = Bundle(2)
                bundle.putString("FROM_WHICH_TAB", tab)
                if (itemId != null) {
                    bundle.putString("ITEM_ID", itemId)
                }
                intent.putExtras(bundle)
            }
            return intent
        }

        /**
         * Deletes the whole cache tree, including the cache directory itself, because
         * deleteDirectoryContents ends by deleting the directory it is given. The success result
         * is not checked. A null context only logs a warning.
         */
        fun clearCache(context: Context?) {
            if (context != null) {
                val cacheDir = context.getCacheDir()
                if (cacheDir != null && cacheDir.isDirectory()) {
                    deleteDirectoryContents(cacheDir)
                }
            } else {
                Logger.tag(TAG).warn("Delete cache directory filed!")
            }
        }

        /**
         * Works depth first and stops at the first failure. Example: for cache/a/b.txt it deletes
         * b.txt, then a, then cache. A null list() result skips the children, and the final delete
         * then fails on a non-empty directory.
         */
        private fun deleteDirectoryContents(dir: File?): Boolean {
            if (dir == null) {
                return false
            }
            if (dir.isDirectory()) {
                val fileNames = dir.list()
                if (fileNames != null) {
                    for (fileName in fileNames) {
                        val success = deleteDirectoryContents(File(dir, fileName))
                        if (!success) {
                            return false
                        }
                    }
                }
            }
            return dir.delete()
        }

        /**
         * Records the tab type as a string for analytics before starting the overview intent built
         * in onUploadFinished.
         */
        private fun openIntentFromNotification(tabType: Int, activity: HomeActivity, intent: Intent, view: View) {
            Logger.tag(TAG).debug("Open IBOA accordingly")
            AnalyticsFacade.trackPhotoSave(tabType.toString())
            activity.startActivity(intent)
        }

        /**
         * Records the article id before opening the saved articles list.
         */
        private fun openSavedArticles(articleID: String, activity: HomeActivity, view: View) {
            Logger.tag(TAG).debug("Open IBOA accordingly")
            AnalyticsFacade.trackArticleRead(articleID)
            activity.startActivity(SavedArticlesActivity.createIntent(activity))
        }

        /**
         * The pair holds an action name and an index. "bookmarkOpenCameraAction" maps a negative
         * index to null, so -1 opens the camera with no index while 2 passes 2.
         * "bookmarkSwitchTabsAction" switches tabs only for 0 or more. A null result or any other
         * action is ignored.
         */
        private fun handleBookmarkResult(activity: HomeActivity, result: Pair<String?, Int>?) {
            if (result != null) {
                val action = result.first
                if (action == "bookmarkOpenCameraAction") {
                    val index: Int = result.second
                    activity.openCamera(if (index < 0) null else index)
                } else if (action == "bookmarkSwitchTabsAction" && result.second > -1) {
                    activity.selectTab(result.second)
                }
            }
        }

        /**
         * A null Uri, from a cancelled pick, leaves the manager untouched. Otherwise the Uri is
         * stored before processing, so processPhoto reads it.
         */
        private fun handlePhotoResult(activity: HomeActivity, uri: Uri?) {
            if (uri != null) {
                activity.ideabookManager.setPhotoUri(uri)
                Logger.tag(TAG).debug("got the photo: " + activity.ideabookManager.getPhotoUri())
                activity.ideabookManager.processPhoto()
            }
        }

        /**
         * A false result leaves the manager untouched. The photo was written to the Uri passed to
         * openPhotoSelection.
         */
        private fun handleCameraResult(activity: HomeActivity, success: Boolean) {
            if (success) {
                Logger.tag(TAG).debug("ok camera return something I should now check " + activity.ideabookManager + ".cameraPhotoPath")
                activity.ideabookManager.processPhoto()
            }
        }

        /**
         * Switches through selectTab(1), so the index comes from mapTabToId, then publishes the
         * filter map for the pages to read. A null map, from a cancelled screen, does nothing.
         */
        private fun handleGalleryResult(activity: HomeActivity, map: HashMap<String, String>?) {
            if (map != null) {
                activity.selectTab(1)
                activity.viewModel.filterSelected.value = map
            }
        }

        /**
         * Same handling as handleGalleryResult, for the search contract's result.
         */
        private fun handleDocumentResult(activity: HomeActivity, map: HashMap<String, String>?) {
            if (map != null) {
                activity.selectTab(1)
                activity.viewModel.filterSelected.value = map
            }
        }

        /**
         * Same handling again, for the inquiry request contract's result.
         */
        private fun handleMediaResult(activity: HomeActivity, map: HashMap<String, String>?) {
            if (map != null) {
                activity.selectTab(1)
                activity.viewModel.filterSelected.value = map
            }
        }

        /**
         * Any non-null result, true or false, triggers the refresh. Badges update even when the
         * flow returns null.
         */
        private fun handleLoginResult(activity: HomeActivity, result: Boolean?) {
            if (result != null) {
                activity.viewModel.favoritesChanged.value = true
                activity.ideabookManager.refresh()
            }
            activity.updateBadges()
        }

        /**
         * A true result moves the pager straight to page 1 without selectTab, so onPageSelected
         * updates the menu. Badges update either way.
         */
        private fun handleProfessionalRequest(activity: HomeActivity, success: Boolean) {
            if (success) {
                Logger.tag(TAG).debug("REQUEST_GO_PROFESSIONAL")
                HomifyApp.selectedPosition = -1
                activity.viewPager.currentItem = 1
            }
            activity.updateBadges()
        }
    }

    // Default ViewModel Factory for ProfessionalsViewModel
    private class DefaultViewModelFactory : ViewModelProvider.Factory {
        /**
         * Returns a new ListViewModel for any modelClass. The unchecked cast means a request for
         * another type fails only when the result is used, so it fits the viewModels call above.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ListViewModel() as T
        }
    }

}
