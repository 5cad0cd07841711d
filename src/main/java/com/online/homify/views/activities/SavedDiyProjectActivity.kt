/*
 * Hosts SavedDiyProjectsFragment under a toolbar with a back arrow. It reloads the fragment's
 * items whenever a shared-preferences flag says bookmarked DIY projects changed. onCreate builds
 * the fragment from an optional project id in the launch intent and keeps it in diyFragment for
 * onResume to use. Android calls onResume after onCreate, so the reference is set by the time
 * onResume reads it.
 */
package com.online.homify.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.util.SharedPreferenceHelper
import com.online.homify.R
import com.online.homify.views.fragments.SavedDiyProjectsFragment
import app.base.BaseActivity

class SavedDiyProjectActivity : BaseActivity<ViewDataBinding>() {

    private var diyFragment: SavedDiyProjectsFragment? = null
    override fun getLayoutId() = R.layout.activity_saved_diy_projects

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar = findViewById(R.id.toolbar)

        // All action bar setup is skipped when the layout has no toolbar view.
        if (toolbar != null) {
            setToolbar(toolbar!!)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_gray_24dp)
        }
        // This is null when createIntent got no project id, because putExtra then stores null
        // under the key.
        val diyProjectId: String? = intent.getStringExtra("savedDiyProjectId")
        diyFragment = SavedDiyProjectsFragment.newInstance(diyProjectId)

        replaceFragment(diyFragment!!)
    }

    override fun onResume() {
        super.onResume()

        val preferences = SharedPreferenceHelper.getInstance()
        if (preferences.isBookmarkedDiyProjectChanged(this)) {
            // The flag is cleared before the refresh, so later resumes reload only after some
            // other change sets it again.
            preferences.clearBookmarkedDiyProjectChanged(this)
            diyFragment?.refreshItems()
        }
    }

    companion object {
        fun createIntent(context: Context, projectId: String? = null): Intent {
            val intent = Intent(context, SavedDiyProjectActivity::class.java)
            intent.putExtra("savedDiyProjectId", projectId)
            return intent
        }
    }
}
