/*
 * Shows a professional's profile, which is loaded from either a full Professional or only an id
 * passed in the launching intent, and lets the user follow it, call, message, share or jump to
 * reviews. ProfessionalFollowViewModel owns the loaded professional, the load state and the follow
 * state, and the activity observes these LiveData to update the header, progress bar, bookmark
 * icon and options menu. Following requires sign-in: without it the toggle is marked pending and a
 * login contract is launched, and the toggle is applied once that contract reports success. Tabs
 * are hosted in a ViewPager2 whose swiping is disabled, so pages change only through the tab bar
 * or openReviews.
 */
package com.online.homify.views.activities

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.util.HelperFunctions
import app.util.Logger
import cb.ProfileListener
import app.interfaces.ProjectsTab
import app.interfaces.DetailsListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.online.homify.R
import com.online.homify.api.HomifyException
import com.online.homify.app.HomifyApp
import com.online.homify.model.Professional
import com.online.homify.model.TaskStatus
import app.adapter.ProfileTabsAdapter2
import app.contracts.NotLoggedInContract
import app.widget.SuggestionsSentEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.viewmodel2.ProfessionalFollowViewModel
import app.analytics.AnalyticsFacade
import app.analytics.Screen
import app.base.BaseActivity
import app.databinding.ProfileBaseBinding
import app.error.ErrorHandler

class ProfessionalInfoActivity : BaseActivity<ProfileBaseBinding>(), ProfileListener {
    companion object {
        @JvmStatic
        fun createIntent(context: Context, professional: Professional): Intent {
            val intent = Intent(context, ProfessionalInfoActivity::class.java)
            intent.putExtra("keyProfessional", professional)
            return intent
        }

        /**
         * Passes only the id; the view model factory then receives a null Professional and must
         * load it by this id.
         */
        fun createIntentById(context: Context, professionalId: String): Intent {
            val intent = Intent(context, ProfessionalInfoActivity::class.java)
            intent.putExtra("keyProfessionalID", professionalId)
            return intent
        }
    }

    /**
     * Assigned in onCreate; its result callback applies a follow toggle that onSaveClick or the
     * save menu item deferred while the user was signed out.
     */
    private var permissionLauncher: ActivityResultLauncher<Boolean?>? = null

    /**
     * The factory runs only when no instance exists yet for this activity, so both intent extras
     * are read once and the same view model survives configuration changes.
     */
    private val viewModel: ProfessionalFollowViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ProfessionalFollowViewModel(
                    intent.getStringExtra("keyProfessionalID"),
                    intent.getParcelableExtra<Professional>("keyProfessional"),
                    this@ProfessionalInfoActivity
                ) as T
            }
        }
    }

    private val errorHandler: ErrorHandler by lazy {
        ErrorHandler(this)
    }

    override fun getLayoutId() = R.layout.activity_professional_info

    override fun getMenuId() = R.menu.menu_professional_info

    override fun onCreate(savedInstanceState: Bundle?) {
        // Result launchers must be registered before the activity reaches STARTED, so this happens
        // at the top of onCreate.
        permissionLauncher = registerForActivityResult(NotLoggedInContract()) { isGranted ->
            if (isGranted) {
                viewModel.applyPendingToggle()
            }
        }
        super.onCreate(savedInstanceState)
        observeError(errorHandler)
        setToolbar(findViewById(R.id.toolbar))
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // The layout's viewModel variable receives the activity itself, so layout bindings call
        // this ProfileListener's methods rather than the ProfessionalFollowViewModel.
        binding.viewModel = this

        // A touch listener runs for every touch event, so openReviews can run several times per
        // gesture; returning false leaves the event unconsumed for the rating bar.
        binding.headerTabs.ratingBar.setOnTouchListener { _, _ ->
            openReviews()
            false
        }

        viewModel.cache.result.observe(this) { professional ->
            if (professional != null) {
                binding.progressBar.visibility = View.GONE
                binding.model = professional
                // The share action is shown only when a non-empty share link exists, matching
                // getShareUrl, which falls back to an empty string.
                setShareVisible(!professional.href.isNullOrEmpty())
                if (professional.isPremium && professional.id != null) {
                    AnalyticsFacade.trackProfessionalRecommend(professional.id!!)
                }
                binding.headerTabs.categoryText.text = HomifyApp.findOptionValue(professional.companyCategoryId.toString())
            }
        } // end livedata Professional

        // Recomputes the category label whenever the details list changes, but only once a
        // professional is loaded, so the label reflects whichever of the two sources updated last.
        viewModel.detailsRepository.listLiveData.observe(this) {
            val professional = viewModel.cache.result.value
            if (it != null && professional != null) {
                binding.headerTabs.categoryText.text =
                    HomifyApp.findOptionValue(professional.companyCategoryId.toString())
            }
        }

        // A null state or null status falls through to the else branch and leaves the progress bar
        // unchanged.
        viewModel.getProfessionalState().observe(this, { networkState ->
                when (networkState?.status) {
                    TaskStatus.RUNNING -> binding.progressBar.visibility = View.VISIBLE
                    TaskStatus.SUCCESS -> {
                        binding.progressBar.visibility = View.GONE
                        viewModel.refreshFollowState()
                        // The snackbar appears only when the follow state reads true right after
                        // the refresh; its action records an analytics event and opens the saved
                        // professionals screen.
                        if (viewModel.followState.value == true) {
                            Logger.make(binding.root, R.string.professional_bookmarked_successfully, R.string.action_show) {
                                viewModel.professionalId?.let { id ->
                                    AnalyticsFacade.trackProfessionalContact(id)
                                }
                                startActivity(
                                    SavedProfessionalActivity.createIntent(this, viewModel.professionalId)
                                )
                            }.show()
                        }
                    }
                    TaskStatus.FAILED -> binding.progressBar.visibility = View.GONE
                    else -> Unit
                }
            })

        viewModel.followState.observe(this, { isChecked ->
                if (isChecked != null) {
                    binding.headerTabs.bookmarkButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            if (isChecked) {
                                R.drawable.ic_favorite_green_24
                            } else {
                                R.drawable.baseline_favorite_border_black_24
                            }
                        )
                    )
                    // Invalidating makes onPrepareOptionsMenu run again, so the collapsed
                    // toolbar's save icon follows the new follow state.
                    invalidateOptionsMenu()
                }
            })

        binding.headerTabs.bookmarkButton.setOnClickListener {
            onSaveClick()
        }

        setupViewPager()
    } // onCreate end

    private fun setupViewPager() {
        // The adapter check keeps the mediator and page callback from being attached a second time
        // if this is called again.
        if (binding.viewPager.adapter == null) {
            binding.viewPager.adapter = tabAdapter
            // Keeps up to three pages on each side of the current one alive, so tab fragments keep
            // their state while another tab is shown.
            binding.viewPager.offscreenPageLimit = 3
            // With swiping disabled, pages change only by tapping a tab or selecting one in code,
            // as openReviews does.
            binding.viewPager.isUserInputEnabled = false
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                configureTab(tab, position)
            }.attach()
            binding.tabLayout.visibility = View.VISIBLE
            binding.viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Each tab scrolls back to its top each time it becomes selected.
                    tabAdapter.getFragmentAt(position).let { fragment ->
                        if (fragment is ProjectsTab) {
                            fragment.scrollToTop()
                        }
                    }
                }
            })
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // The adapter maps each position to a string resource id, which becomes the tab title.
        tab.text = getString(tabAdapter.getPositionId(position))
    }

    override fun callProfessional() {
        viewModel.cache.result.value?.let {
            if (it.id != null) {
                // An analytics event is recorded whenever a professional is loaded and has an id,
                // even when no phone number is set and nothing is dialled.
                AnalyticsFacade.trackProfessionalSave(it.id!!)
            }
            // A call is attempted only with a non-empty number. The callback passed to dialPhone
            // routes to errorHandler.
            if (!it.phone.isNullOrEmpty()) {
                HelperFunctions.dialPhone(this, it.phone) {
                    requestCallPermission()
                }
            }
        }
    }

    private fun requestCallPermission() {
        // Delegates to the shared error handler with a fixed code instead of requesting a
        // permission here.
        errorHandler.handleErrorCode(999)
    }

    /**
     * Signed-in users toggle at once; otherwise the pending flag must be set before launching,
     * because the launcher's callback only applies a toggle that is already pending.
     */
    private fun onSaveClick() {
        if (HelperFunctions.isUserSignedIn(this)) {
            viewModel.toggleFollow()
        } else {
            viewModel.pendingToggle = true
            permissionLauncher?.launch(false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Takes the same sign-in path as onSaveClick, then still passes the item on to the
        // superclass.
        if (item.itemId == R.id.action_save) {
            if (HelperFunctions.isUserSignedIn(this)) {
                viewModel.toggleFollow()
            } else {
                viewModel.pendingToggle = true
                permissionLauncher?.launch(false)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        var shareItem: MenuItem? = null
        var saveItem: MenuItem? = null
        if (menu != null) {
            shareItem = menu.findItem(R.id.action_share)
            saveItem = menu.findItem(R.id.action_save)
            // Defaults for the expanded toolbar: share is visible and save is hidden until the
            // offset listener finds the toolbar collapsed.
            shareItem?.isVisible = true
            saveItem?.isVisible = false
        }

        if (supportActionBar != null) {
            // The toolbar counts as collapsed once its visible height falls below twice its
            // minimum height. For example, with height 600 and minimum 56 the threshold is 112, so
            // offset -500 leaves 100 and switches to the collapsed style.
            // The app bar reports its offset on every layout: the menu changes only when the
            // toolbar turns collapsed or expanded, else each change would lay it out again.
            var lastCollapsed: Boolean? = null
            // The listener holds on to the share and save items found in this pass of the menu and
            // changes them directly when the toolbar collapses or expands.
            binding.appBarLayout.addOnOffsetChangedListener { _, offset ->
                val collapsed = binding.collapsingToolbar.height + offset < ViewCompat.getMinimumHeight(binding.collapsingToolbar) * 2
                // lastCollapsed starts as null, so the first offset report always applies one of
                // the two styles.
                if (collapsed == lastCollapsed) return@addOnOffsetChangedListener
                lastCollapsed = collapsed
                if (collapsed) {
                    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_gray_24dp)
                    shareItem?.setIcon(R.drawable.ic_share_grey_24dp)
                    saveItem?.isVisible = true
                    saveItem?.setIcon(
                        if (viewModel.followState.value == true) {
                            R.drawable.ic_favorite_green_24
                        } else {
                            R.drawable.baseline_favorite_border_black_24
                        }
                    )
                    // Shows the professional's email as the collapsed title, or an empty title
                    // when no professional is loaded or it has no email.
                    binding.collapsingToolbar.title =
                        if ((viewModel.cache.result.value as Professional?)?.email.isNullOrEmpty()) {
                            ""
                        } else {
                            (viewModel.cache.result.value as Professional?)?.email
                        }
                } else {
                    binding.collapsingToolbar.title = ""
                    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
                    shareItem?.setIcon(R.drawable.ic_share_white_24dp)
                    saveItem?.isVisible = false
                }
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsFacade.trackScreen(Screen.PROFESSIONAL_PROFILE)
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means suggestion events are received
        // only while the activity is visible; events posted at other times are not shown.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SuggestionsSentEvent) {
        // The MAIN thread mode delivers the event on the UI thread, which the snackbar requires.
        Snackbar.make(binding.coordinatorLayout, R.string.snackbar_contact_done, Snackbar.LENGTH_LONG)
            .show()
    }

    override fun onMessageClick() {
        (viewModel.cache.result.value as Professional?)?.let {
            if (it.id != null) {
                AnalyticsFacade.trackProfessionalView(it.id!!)
            }
            val intent = Intent(this@ProfessionalInfoActivity, MessagesActivity::class.java)
            // The intent carries no extras, so the professional is handed to the messages screen
            // through this app-wide setter, which must run before startActivity.
            HomifyApp.setUserProfile(it)
            startActivity(intent)
        }
    }

    override fun getShareUrl(): String {
        (viewModel.cache.result.value as Professional?)?.let {
            if (it.id != null) {
                AnalyticsFacade.trackProfessionalOpen(it.id!!)
            }
            // Returns an empty string when there is no link, and also, below, when no professional
            // is loaded yet.
            return it.href ?: ""
        }
        return ""
    }

    /**
     * Null until the view model has a professional, either from the intent or after a load.
     */
    override fun getProfessional() = viewModel.cache.result.value as Professional?

    override fun getProfessionalId() = viewModel.professionalId

    override fun reportError(errorHandler: ErrorHandler, error: HomifyException?) {
        val unknownErrorCode = 484
        // Only this error code gets the not-found dialog, whose OK button closes the screen; every
        // other error, including a null one, goes to the base handling.
        if (error?.errorBody?.errorCode == unknownErrorCode) {
            AlertDialog.Builder(hostActivity)
                .setTitle(R.string.oops)
                .setMessage(R.string.professional_not_found)
                .setPositiveButton(R.string.ok, ::onContactClick)
                .show()
        } else {
            super.reportError(errorHandler, error)
        }
        // Runs on both branches, so a failed load never leaves the spinner showing.
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Its parameters match DialogInterface.OnClickListener, which lets reportError pass it as a
     * method reference.
     */
    private fun onContactClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        hostActivity.finish()
    }

    override fun openReviews() {
        // Collapses the app bar with animation, then selects the third tab; getTabAt returns null
        // when fewer than three tabs exist, so selection is then skipped.
        binding.appBarLayout.setExpanded(false, true)
        binding.tabLayout.getTabAt(2)?.select()
        // Scrolling happens only when the third page's fragment implements DetailsListener.
        tabAdapter.getFragmentAt(2).let { fragment ->
            if (fragment is DetailsListener) {
                fragment.scrollToReviews()
            }
        }
    }

    /**
     * Created on first use in setupViewPager and tied to this activity's fragment manager and
     * lifecycle, as ViewPager2 fragment adapters need.
     */
    private val tabAdapter: ProfileTabsAdapter2 by lazy {
        ProfileTabsAdapter2(supportFragmentManager, lifecycle)
    }

    /**
     * Gives the base activity the same view model instance that the observers in onCreate use.
     */
    override fun createViewModel() = viewModel
}
