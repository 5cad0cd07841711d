/*
 * Hosts BookmarkedProjectsFragment under a toolbar with a back arrow. It refreshes the projects
 * whenever a shared-preferences flag reports that bookmarked projects changed. onCreate turns the
 * optional project id from the launch intent into the fragment and stores it. onResume then checks
 * the flag, clears it, and asks that stored fragment to refresh.
 */
package com.online.homify.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.util.SharedPreferenceHelper
import com.online.homify.R
import app.ui.fragments.BookmarkedProjectsFragment
import app.base.BaseActivity

class SavedProjectActivity : BaseActivity<ViewDataBinding>() {

    private var projectFragment: BookmarkedProjectsFragment? = null
    override fun getLayoutId() = R.layout.activity_saved_projects

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar = findViewById(R.id.toolbar)

        // If no toolbar view is found, the action bar is left unconfigured.
        if (toolbar != null) {
            setToolbar(toolbar!!)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_gray_24dp)
        }

        // This reads the key written by createIntent and may be null.
        val projectId = intent.getStringExtra("savedProjectId")
        projectFragment = BookmarkedProjectsFragment.newInstance(projectId)

        replaceFragment(projectFragment!!)
    }

    override fun onResume() {
        super.onResume()

        val preferences = SharedPreferenceHelper.getInstance()
        if (preferences.isBookmarkedProjectChanged(this)) {
            // Clearing first means a single change causes a single refreshProjects call, not one
            // on every resume.
            preferences.clearBookmarkedProjectChanged(this)
            projectFragment?.refreshProjects()
        }
    }

    companion object {
        /**
         * Unlike the other saved-item activities, projectId has no default here, so callers must
         * pass it, even as null.
         */
        fun createIntent(context: Context, projectId: String?): Intent {
            val intent = Intent(context, SavedProjectActivity::class.java)

            intent.putExtra("savedProjectId", projectId)

            return intent
        }
    }
}
