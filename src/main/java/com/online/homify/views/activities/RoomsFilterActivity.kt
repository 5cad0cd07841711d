/*
 * Shows a filter screen for rooms and returns the chosen filter to the caller as an activity
 * result. createIntent stores the current filter under a key that createFragment reads back to
 * seed RoomFilterFragment. applyFilter puts the new filter and an applied flag into a result
 * intent with RESULT_OK and then finishes, so the caller must read the two result keys used there.
 */
package com.online.homify.views.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import cb.FilterCallback
import com.online.homify.R
import com.online.homify.views.fragments.RoomFilterFragment
import app.ui.bindings.FilterBaseActivity
import java.util.HashMap

class RoomsFilterActivity : FilterBaseActivity(), FilterCallback {

    private val fragmentTag = RoomFilterFragment::class.java.simpleName
    private val titleRes = R.string.rooms_filters

    public override fun createFragment(): Fragment {
        // The key must match the one in createIntent. A missing extra gives null, which is passed
        // on to newInstance.
        val currentFilter = intent.getSerializableExtra("intentKeyCurrentFilter") as HashMap<String, String>?

        return RoomFilterFragment.newInstance(currentFilter)
    }

    override fun getTitleRes(): Int {
        return titleRes
    }

    override fun getFragmentTag(): String {
        return fragmentTag
    }

    override fun setClearAllVisible(visible: Boolean) {
        // A null from findViewById, when the layout lacks the button, skips the visibility change.
        findViewById<Button>(R.id.btn_clear_all)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun applyFilter(filter: HashMap<String, String>, isFilterApplied: Boolean) {
        val intent = Intent()

        intent.putExtra("filterKeyNewFilter", filter)
        intent.putExtra("filterKeyIsFilterApplied", isFilterApplied)
        // The result is set before finish() so that the caller receives it.
        setResult(Activity.RESULT_OK, intent)

        finish()
    }

    companion object {
        fun createIntent(context: Context, currentFilter: HashMap<String, String>?): Intent {
            val intent = Intent(context, RoomsFilterActivity::class.java)

            intent.putExtra("intentKeyCurrentFilter", currentFilter)

            return intent
        }
    }
}
