/*
 * Shows a filter screen for professionals and returns the chosen filter to the caller as an
 * activity result. createIntent stores the current filter under a key that createFragment reads
 * back to seed ProfessionalFilterContent. applyFilter puts the new filter and an applied flag into
 * a result intent with RESULT_OK and then finishes, so the caller must read the two result keys
 * used there.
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
import com.online.homify.views.fragments.ProfessionalFilterContent
import app.ui.bindings.FilterBaseActivity
import java.util.HashMap

class ProfessionalsFilterActivity : FilterBaseActivity(), FilterCallback {

    private val fragmentTag = ProfessionalFilterContent::class.java.simpleName
    private val titleRes = R.string.professionals_filters

    public override fun createFragment(): Fragment {
        // This reads the same key that createIntent writes. If no filter was passed, the extra is
        // absent and null goes to the fragment factory.
        val currentFilter = intent.getSerializableExtra("intentKeyCurrentFilter") as HashMap<String, String>?

        return ProfessionalFilterContent.create(currentFilter)
    }

    override fun getTitleRes(): Int {
        return titleRes
    }

    override fun getFragmentTag(): String {
        return fragmentTag
    }

    override fun setClearAllVisible(visible: Boolean) {
        // If the layout has no clear-all button, findViewById returns null and nothing changes.
        findViewById<Button>(R.id.btn_clear_all)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun applyFilter(filter: HashMap<String, String>, isFilterApplied: Boolean) {
        val intent = Intent()

        intent.putExtra("filterKeyNewFilter", filter)
        intent.putExtra("filterKeyIsFilterApplied", isFilterApplied)
        // The result is set before finish() so that it is delivered to the activity that started
        // this one.
        setResult(Activity.RESULT_OK, intent)

        finish()
    }

    companion object {
        fun createIntent(context: Context, currentFilter: HashMap<String, String>?): Intent {
            val intent = Intent(context, ProfessionalsFilterActivity::class.java)

            intent.putExtra("intentKeyCurrentFilter", currentFilter)

            return intent
        }
    }
}
