/*
 * Hosts BookmarkedProfessionalsFragment under a toolbar with a back arrow. It refreshes that
 * fragment when a shared-preferences flag marks bookmarked professionals as changed. onCreate
 * reads an optional professional id from the launch intent, builds the fragment and keeps a
 * reference to it. onResume, which Android runs after onCreate and again on each return to the
 * screen, uses that reference to refresh.
 */
package com.online.homify.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.util.SharedPreferenceHelper
import com.online.homify.R
import com.online.homify.views.fragments.BookmarkedProfessionalsFragment
import app.base.BaseActivity

class SavedProfessionalActivity : BaseActivity<ViewDataBinding>() {

    private var professionalFragment: BookmarkedProfessionalsFragment? = null
    override fun getLayoutId() = R.layout.activity_saved_professionals

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbar = findViewById(R.id.toolbar)

        // The toolbar comes from the layout. Without it, the title, up button and back icon are
        // not configured.
        if (toolbar != null) {
            setToolbar(toolbar!!)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_gray_24dp)
        }

        // The key must match createIntent. The value is null when the intent was built without an
        // id.
        val professionalId = intent.getStringExtra("savedProfessionalId")
        professionalFragment = BookmarkedProfessionalsFragment.newInstance(professionalId)

        replaceFragment(professionalFragment!!)
    }

    /**
     * Clearing the bookmarked-professionals flag before reloading means one change triggers one
     * reload.
     */
    override fun onResume() {
        super.onResume()

        val preferences = SharedPreferenceHelper.getInstance()
        if (preferences.isBookmarkedProfessionalChanged(this)) {
            preferences.clearBookmarkedProfessionalChanged(this)
            professionalFragment?.refreshItems()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, professionalId: String? = null): Intent {
            val intent = Intent(context, SavedProfessionalActivity::class.java)

            intent.putExtra("savedProfessionalId", professionalId)

            return intent
        }
    }
}
