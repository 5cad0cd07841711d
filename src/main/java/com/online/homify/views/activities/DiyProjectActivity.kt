/*
 * Shows one DIY project in two pager tabs, with its title and like icon taken from diyLiveData.
 * The comment box is shown only on page 1. DetailViewModel2 is built from the project in the
 * intent and drives the screen through LiveData signals. A successful likeState leads to
 * requestLikeToggle, a true loadingState opens sign-in, and a successful sign-in calls onResume.
 * Comments are sent either through the view model or as a service intent, and an upload broadcast
 * or a successful favoriteState reloads the comments tab. The receiver lives from onCreate to
 * onDestroy.
 */
package com.online.homify.views.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.adapter.ProjectTabsAdapter
import app.base.BaseActivity
import app.base.BaseViewModel
import app.contracts.NotLoggedInContract
import app.contracts.PickImagesContract
import app.databinding.FabContainerBinding
import app.error.ErrorHandler
import app.ui.fragments.IdeaBookCommentsFragment
import app.util.HelperFunctions
import app.viewmodel.FabHost
import app.viewmodel2.DetailViewModel2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.online.homify.R
import com.online.homify.model.DiyProject
import com.online.homify.model.TaskStatus
import com.online.homify.views.other.RichTextButtons
import jp.wasabeef.richeditor.RichEditor
import receiver.UploadStateReceiver

/**
 * A DIY project: its details and comments as tabs (ProjectTabsAdapter), and a button that saves
 * (likes) it. A changed like goes back to the caller as "diyProjectLikeStatusChange".
 */
class DiyProjectActivity : BaseActivity<FabContainerBinding>(), FabHost {

    /**
     * The factory passes null and the parcelable project extra, which is null when the intent
     * lacks it.
     */
    private val detailViewModel: DetailViewModel2 by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                DetailViewModel2(null, intent.getParcelableExtra(EXTRA_DIY_PROJECT)) as T
        }
    }

    /**
     * Assigned in onCreate before the receiver and observers that reach refreshComments are
     * registered.
     */
    private lateinit var tabsAdapter: ProjectTabsAdapter

    // A signed-out user who saved or liked signs in first; what was asked for is then done.
    private val loginLauncher = registerForActivityResult(NotLoggedInContract()) { signedIn ->
        if (signedIn) detailViewModel.onResume(this)
    }

    // A photo picked for the comment goes into it; sent, the comment's photos are uploaded first.
    private val photoLauncher = registerForActivityResult(PickImagesContract()) { uri ->
        val editor = findViewById<RichEditor>(R.id.et_comment)
        // Appends an img tag with the picked URI to the current HTML, starting from empty when the
        // editor has none; a null URI changes nothing.
        if (uri != null) editor.html = (editor.html ?: "") + "<img src=\"$uri\" alt=\"\">"
    }

    // A comment with photos comes back from UploadCommentForDiyProjectService: in, it shows.
    private val uploadReceiver = UploadStateReceiver { refreshComments() }

    override fun getLayoutId() = R.layout.activity_diy_project

    override fun createViewModel(): BaseViewModel<*> = detailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the layout lacks this view; the same holds for the other required views
        // below.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setToolbar(toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Binds this activity as the layout's host, which receives onFabClick.
        binding.setHost(this)

        tabsAdapter = ProjectTabsAdapter(supportFragmentManager, lifecycle)
        val viewPager = findViewById<ViewPager2>(R.id.viewPager)!!
        viewPager.adapter = tabsAdapter
        // Each tab's label is the string resource that tabsAdapter.getPositionId gives for its
        // position.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tabLayout)!!, viewPager) { tab, position ->
            tab.setText(tabsAdapter.getPositionId(position))
        }.attach()
        observeError(ErrorHandler(this))

        // The comment box shows with the comments; a comment without photos is posted directly.
        val commentBox = findViewById<View>(R.id.cl_comment)!!
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page index 1 is the comments tab, the same index refreshComments reads.
                commentBox.visibility = if (position == 1) View.VISIBLE else View.GONE
            }
        })
        findViewById<RichTextButtons>(R.id.rt_btns)!!.apply {
            editor = findViewById(R.id.et_comment)
            onUserSelectionListener = object : RichTextButtons.OnUserSelectionListener {
                override fun onPickerSelected(pickerType: RichTextButtons.PickerType) {
                    if (pickerType == RichTextButtons.PickerType.IMAGE_PICKER) photoLauncher.launch("image/*")
                }
            }
        }
        findViewById<View>(R.id.btn_send)!!.setOnClickListener { sendComment() }
        detailViewModel.favoriteState.observe(this) { if (it?.status == TaskStatus.SUCCESS) refreshComments() }
        // Listens for the "COMMENT_DIY_UPLOAD_BROADCAST" action until onDestroy unregisters it.
        HelperFunctions.registerReceiverForAction(this, uploadReceiver, "COMMENT_DIY_UPLOAD_BROADCAST")

        detailViewModel.diyLiveData.observe(this) { project ->
            if (project == null) return@observe
            supportActionBar?.title = project.title
            // The filled icon shows only when likedByUser is exactly true; false or null shows the
            // outline.
            binding.fab.setImageResource(
                if (project.likedByUser == true) R.drawable.ic_favorite_green_24
                else R.drawable.baseline_favorite_border_black_24
            )
            // The comments tab comes once the project is there.
            tabsAdapter.setCommentsEnabled(true)
        }
        detailViewModel.likeState.observe(this) {
            if (it?.status == TaskStatus.SUCCESS) {
                // Taken once, so a recreated screen doesn't toggle again.
                detailViewModel.likeState.value = null
                detailViewModel.requestLikeToggle()
            }
        }
        detailViewModel.loadingState.observe(this) {
            if (it == true) {
                // Reset to false before launching, so a repeated delivery does not open sign-in
                // again.
                detailViewModel.loadingState.value = false
                loginLauncher.launch(null)
            }
        }
    }

    override fun onDestroy() {
        // Unregistered before the base teardown, pairing the registration in onCreate.
        HelperFunctions.unregisterReceiver(this, uploadReceiver)
        super.onDestroy()
    }

    private fun sendComment() {
        val editor = findViewById<RichEditor>(R.id.et_comment)
        val comment = editor.html
        // Null or blank HTML such as "  " sends nothing and keeps the editor as it is.
        if (comment.isNullOrBlank()) return
        // A non-null result is started as a service; null starts nothing here.
        detailViewModel.uploadComment(this, comment)?.let { startService(it) }
        // The editor is cleared as soon as the comment is handed on, whichever way it is sent.
        editor.html = ""
        hideKeyboard(this, editor)
    }

    /**
     * Does nothing when page 1 is not yet an IdeaBookCommentsFragment.
     */
    private fun refreshComments() {
        (tabsAdapter.getFragmentAt(1) as? IdeaBookCommentsFragment)?.refreshAll()
    }

    /** The caller learns whether the like changed (an even number of toggles is no change). */
    override fun finish() {
        // Every call to finish reports RESULT_OK with pendingAction, whatever closed the screen.
        setResult(Activity.RESULT_OK, Intent().putExtra("diyProjectLikeStatusChange", detailViewModel.pendingAction))
        super.finish()
    }

    override fun onFabClick() {
        // A save goes through toggleSave; any sign-in and like that follow arrive through the
        // observers in onCreate.
        detailViewModel.toggleSave()
    }

    companion object {
        private const val EXTRA_DIY_PROJECT = "diyProject"

        fun newIntent(context: Context, diyProject: DiyProject): Intent =
            Intent(context, DiyProjectActivity::class.java).putExtra(EXTRA_DIY_PROJECT, diyProject)
    }
}
