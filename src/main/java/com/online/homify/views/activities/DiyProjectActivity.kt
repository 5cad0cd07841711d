package com.online.homify.views.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.adapter.ProjectTabsAdapter
import app.base.BaseActivity
import app.base.BaseViewModel
import app.contracts.NotLoggedInContract
import app.databinding.FabContainerBinding
import app.error.ErrorHandler
import app.viewmodel.FabHost
import app.viewmodel2.DetailViewModel2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.online.homify.R
import com.online.homify.model.DiyProject
import com.online.homify.model.TaskStatus

/**
 * A DIY project: its details and comments as tabs (ProjectTabsAdapter), and a button that saves
 * (likes) it. A changed like goes back to the caller as "diyProjectLikeStatusChange".
 */
class DiyProjectActivity : BaseActivity<FabContainerBinding>(), FabHost {

    private val detailViewModel: DetailViewModel2 by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                DetailViewModel2(null, intent.getParcelableExtra(EXTRA_DIY_PROJECT)) as T
        }
    }

    private lateinit var tabsAdapter: ProjectTabsAdapter

    // A signed-out user who saved or liked signs in first; what was asked for is then done.
    private val loginLauncher = registerForActivityResult(NotLoggedInContract()) { signedIn ->
        if (signedIn) detailViewModel.onResume(this)
    }

    override fun getLayoutId() = R.layout.activity_diy_project

    override fun createViewModel(): BaseViewModel<*> = detailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setToolbar(toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.setHost(this)

        tabsAdapter = ProjectTabsAdapter(supportFragmentManager, lifecycle)
        val viewPager = findViewById<ViewPager2>(R.id.viewPager)!!
        viewPager.adapter = tabsAdapter
        TabLayoutMediator(findViewById<TabLayout>(R.id.tabLayout)!!, viewPager) { tab, position ->
            tab.setText(tabsAdapter.getPositionId(position))
        }.attach()
        observeError(ErrorHandler(this))

        detailViewModel.diyLiveData.observe(this) { project ->
            if (project == null) return@observe
            supportActionBar?.title = project.title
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
                detailViewModel.loadingState.value = false
                loginLauncher.launch(null)
            }
        }
    }

    /** The caller learns whether the like changed (an even number of toggles is no change). */
    override fun finish() {
        setResult(Activity.RESULT_OK, Intent().putExtra("diyProjectLikeStatusChange", detailViewModel.pendingAction))
        super.finish()
    }

    override fun onFabClick() {
        detailViewModel.toggleSave()
    }

    companion object {
        private const val EXTRA_DIY_PROJECT = "diyProject"

        fun newIntent(context: Context, diyProject: DiyProject): Intent =
            Intent(context, DiyProjectActivity::class.java).putExtra(EXTRA_DIY_PROJECT, diyProject)
    }
}
