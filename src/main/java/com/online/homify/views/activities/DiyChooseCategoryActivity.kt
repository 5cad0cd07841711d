package com.online.homify.views.activities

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
 * Picks the category of a new DIY question: the categories (DiyFilterFragment2 for selection),
 * whose done button returns the chosen DiyCategory as "categoryKeyNewCategory".
 */
class DiyChooseCategoryActivity : BaseActivity<ViewDataBinding>(), DiyFilterCallback {

    override fun getLayoutId() = R.layout.fragment_base_filter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tv_title)?.setText(R.string.category)
        findViewById<Button>(R.id.btn_clear_all)?.setOnClickListener {
            (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? DiyFilterView)?.clearChecked()
        }
        // A recreated activity keeps the content the fragment manager restored.
        if (savedInstanceState == null) {
            // true puts the content in selection mode. -1 preselects nothing, whether it came from
            // a null position or a missing extra.
            replaceFragment(DiyFilterFragment2.newInstance(intent.getIntExtra(EXTRA_POSITION, -1), true))
        }
    }

    override fun setDoneEnabled(enabled: Boolean) {
        // The clear-all button shows only while the content reports it enabled.
        findViewById<Button>(R.id.btn_clear_all)?.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /** The content returns the chosen category itself when it is for selection; nothing is left to do. */
    override fun onCategoryConfirmed(categoryId: Int?) {
        // categoryId is not used here, and no result is set, so the one the content set stays.
        finish()
    }

    companion object {
        /**
         * This holds a list position, with -1 for none.
         */
        private const val EXTRA_POSITION = "chosenCategoryPosition"

        /** position: the category chosen before, selected again in the list; null for none. */
        fun newIntent(context: Context, position: Int?): Intent =
            Intent(context, DiyChooseCategoryActivity::class.java)
                .putExtra(EXTRA_POSITION, position ?: -1)
    }
}
