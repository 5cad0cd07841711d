package com.online.homify.views.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.base.BaseActivity
import app.interfaces.DiyFilterCallback
import app.interfaces.DiyFilterView
import app.ui.fragments.DiyFilterFragment2
import com.online.homify.R

/**
 * The DIY category filter on phones: the categories (DiyFilterFragment2) with a "clear all"
 * button; the confirmed category goes back as "filterKeyNewFilter" (-1 for all categories).
 */
class DiyCategoriesFilterActivity : BaseActivity<ViewDataBinding>(), DiyFilterCallback {

    override fun getLayoutId() = R.layout.fragment_base_filter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tv_title)?.setText(R.string.diy_filters)
        // If the shown fragment is not a DiyFilterView, clear all does nothing.
        findViewById<Button>(R.id.btn_clear_all)?.setOnClickListener {
            (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? DiyFilterView)?.clearChecked()
        }
        // A recreated activity keeps the content the fragment manager restored.
        if (savedInstanceState == null) {
            // -1 stands for no chosen category. newIntent writes -1 for null, and a missing extra
            // also defaults to -1.
            replaceFragment(DiyFilterFragment2.newInstance(intent.getIntExtra(EXTRA_CHOSEN_CATEGORY, -1)))
        }
    }

    override fun setDoneEnabled(enabled: Boolean) {
        // The clear-all button shows only while the content reports it enabled, and is gone
        // otherwise.
        findViewById<Button>(R.id.btn_clear_all)?.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun onCategoryConfirmed(categoryId: Int?) {
        // A null category means all categories and goes back as -1, the same value the input extra
        // uses.
        setResult(Activity.RESULT_OK, Intent().putExtra("filterKeyNewFilter", categoryId ?: -1))
        finish()
    }

    companion object {
        /**
         * This is private, so callers build the intent through newIntent.
         */
        private const val EXTRA_CHOSEN_CATEGORY = "chosenCategoryId"

        /** chosenCategoryId: the category the list is filtered by now; null for none. */
        fun newIntent(context: Context, chosenCategoryId: Int?): Intent =
            Intent(context, DiyCategoriesFilterActivity::class.java)
                .putExtra(EXTRA_CHOSEN_CATEGORY, chosenCategoryId ?: -1)
    }
}
