/*
 * Hosts the magazine filter screen on top of FilterBaseActivity. It supplies the title, the
 * fragment tag and a MagazineFilterFragment seeded with the filter passed in through createIntent.
 * When applyFilter is called with a chosen filter, it returns that filter with RESULT_OK and
 * closes the screen. setClearAllVisible shows or hides the clear-all button.
 */
package com.online.homify.views.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import com.online.homify.R
import com.online.homify.views.fragments.MagazineFilterFragment
import app.ui.bindings.FilterBaseActivity
import cb.FilterCallback

/**
 * This is the activity for the magazine filters.
 */
class MagazinesFilterActivity:FilterBaseActivity(), FilterCallback {

    private val tag: String = MagazineFilterFragment::class.java.simpleName
    private val titleResId: Int = R.string.magazine_filters

    companion object MagazinesFilterIntentFactory {
        /** Intent extra key for the current filter.  */
        private const val KEY_FILTER_CURRENT = "intentKeyCurrentFilter"

        /**
         * The filter may be null. A HashMap is Serializable, so it is stored as a serializable
         * extra, and createFragment reads it back the same way.
         */
        fun createIntent(context: Context, filter: HashMap<String, String>?): Intent {
            val intent = Intent(context, MagazinesFilterActivity::class.java)
            intent.putExtra(KEY_FILTER_CURRENT, filter)
            return intent
        }
    }

    override fun applyFilter(filter: HashMap<String, String>, isFilterApplied: Boolean) {
        val returnIntent = Intent()
        // The result keys are plain strings, so the caller must read exactly "filterKeyNewFilter"
        // and "filterKeyIsFilterApplied".
        returnIntent.putExtra("filterKeyNewFilter", filter)
        returnIntent.putExtra("filterKeyIsFilterApplied", isFilterApplied)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun createFragment(): Fragment? {
        // This is null when no filter was passed, and the unchecked cast takes the map back as
        // String to String.
        val currentFilter = intent.getSerializableExtra(KEY_FILTER_CURRENT) as HashMap<String, String>?
        return MagazineFilterFragment.newInstance(currentFilter)
    }

    override fun setClearAllVisible(visible: Boolean) {
        // If the button is not in the current layout, findViewById returns null and the safe call
        // does nothing.
        findViewById<Button>(R.id.btn_clear_all)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun getTitleRes(): Int = titleResId

    override fun getFragmentTag(): String? = tag
}
