/*
 * Shows one selected ideabook with a header and a pager of tabs. The header holds the title, the
 * relative creation date and an optional description button, and the pager has one or two tabs
 * depending on whether the ideabook has comments. The start position comes from the intent built
 * by createIntent and is stored as selectedIndex on the view model. The header, the share flag and
 * the tabs are then redrawn each time selectedProject emits. TabLayoutMediator labels each tab
 * from the adapter's position ids, and the activity also supplies a share URL and the coordinator
 * layout as its container.
 */
package com.online.homify.views.activities

import app.adapter.ProfileTabsAdapter
import app.analytics.AnalyticsFacade
import app.analytics.Screen
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.base.BaseViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.online.homify.R
import com.online.homify.model.IdeaBook
import app.databinding.CollapsingHeaderBaseBinding
import dialogs.DescriptionDialog
import listeners.ContainerHost
import app.util.TimeUtil
import app.viewmodel2.SelectedProjectViewModel
import logging.AppLogger

class IdeabookOverviewActivity : BaseActivity<CollapsingHeaderBaseBinding>(), ContainerHost {

  /**
   * The observer in onCreate reads this adapter's itemCount to decide whether the comments tab
   * must be added or removed.
   */
  private val pagerAdapter: ProfileTabsAdapter =
    ProfileTabsAdapter(supportFragmentManager, lifecycle)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setToolbar(binding.toolbar)
    setSupportActionBar(this.toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_gray_24dp)

    // When the extra is missing, the first ideabook (index 0) is selected.
    ideabookViewModel.selectedIndex = intent.getIntExtra(BUNDLE_POSITION, 0)

    // This runs for each new value. A null value leaves the previous header and tabs as they were.
    ideabookViewModel.selectedProject.observe(this) { ideaBook ->
      ideaBook?.let {
        binding.subtitleText.text = it.title
        binding.subtitleText.requestFocus()
        binding.titleText.text = TimeUtil.formatRelativeDate(this, it.createdAt)
        // The description button is hidden for blank text, so a description of only spaces counts
        // as none.
        binding.backButton.visibility =
          if (it.description.isBlank()) View.GONE else View.VISIBLE
        binding.backButton.setOnClickListener { v -> showDescription(this, it, v) }
        // Share is offered only for public ideabooks with a non-blank link, and
        // invalidateOptionsMenu rebuilds the menu with this flag.
        shareVisible = it.isPublic && !it.href.isNullOrBlank()
        invalidateOptionsMenu()

        // Tabs change only on transitions. Two tabs and no comments drop to one tab and hide the
        // tab row, and one tab with comments grows to two. An itemCount of 0 is the first fill,
        // and every other combination changes nothing.
        if (it.comments.isNullOrEmpty() && pagerAdapter.itemCount == 2) {
          pagerAdapter.setHasComments(false)
          binding.tabLayout.visibility = View.GONE
        } else if (!it.comments.isNullOrEmpty() && pagerAdapter.itemCount == 1) {
          pagerAdapter.setHasComments(true)
          binding.tabLayout.visibility = View.VISIBLE
        } else if (pagerAdapter.itemCount == 0) {
          pagerAdapter.setHasComments(!it.comments.isNullOrEmpty())
          // On a first fill without comments, the tab row keeps whatever visibility the layout
          // gave it.
          if (!it.comments.isNullOrEmpty()) binding.tabLayout.visibility = View.VISIBLE
        }
      }
    }
    binding.viewPager.adapter = pagerAdapter

    // Each tab's title is the string resource the adapter returns for that position.
    TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
      configureTab(this, tab, position)
    }.attach()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Up returns RESULT_CANCELED to the caller and closes the screen. Other menu items go to the
    // base class.
    return if (item.itemId == android.R.id.home) {
      setResult(Activity.RESULT_CANCELED)
      finish()
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }

  override fun onResume() {
    super.onResume()
    AnalyticsFacade.trackScreen(Screen.IDEABOOK)
  }

  /**
   * Returns the selected ideabook's href and logs an open event for its id when it has one. With
   * no selected ideabook it logs an error and returns an empty string.
   */
  override fun getShareUrl(): String {
    val scaledIdeaBook = ideabookViewModel.selectedProject.value as IdeaBook?
    return if (scaledIdeaBook != null) {
      scaledIdeaBook.ideaBookId?.toString()?.run {
        AnalyticsFacade.trackIdeabookOpen(this)
      }
      scaledIdeaBook.href!!
    } else {
      AppLogger.tag(IdeabookOverviewActivity::class.java.simpleName)
        .error(Throwable("something is null when I'm trying to share"))
      ""
    }
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_ideabook_overview
  }

  override fun createViewModel(): BaseViewModel<*> {
    return ideabookViewModel
  }

  override fun getContainer(): View {
    return binding.coordinatorLayout
  }

  /**
   * viewModels is lazy, so this model is created on its first access in onCreate even though it is
   * declared further down the class.
   */
  private val ideabookViewModel by viewModels<SelectedProjectViewModel> {
    object : ViewModelProvider.Factory {
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SelectedProjectViewModel() as T
      }
    }
  }

  private fun configureTab(context: IdeabookOverviewActivity, tab: TabLayout.Tab, position: Int) {
    // The adapter supplies a string resource id for the position, which is resolved here to the
    // tab text.
    tab.setText(context.getString(context.pagerAdapter.getPositionId(position)))
  }

  private fun showDescription(
    activity: IdeabookOverviewActivity,
    ideabook: IdeaBook,
    v: View
  ) {
    // Opens a dialog with the ideabook's full description text.
    DescriptionDialog(activity, ideabook.description).show()
  }

  companion object IdeabookIntentFactory {
    /** Intent extra key for the position.  */
    private const val BUNDLE_POSITION = "POSITION"

    /**
     * JvmStatic lets Java callers call createIntent on the class itself. The position is stored
     * under BUNDLE_POSITION and read back in onCreate.
     */
    @JvmStatic
    fun createIntent(context: Context, position: Int): Intent {
      val intent = Intent(context, IdeabookOverviewActivity::class.java)
      intent.putExtra(BUNDLE_POSITION, position)
      return intent
    }
  }
}
