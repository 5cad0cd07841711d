package com.online.homify.views.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.ui.fragments.BaseFilterDialogFragment
import cb.FilterCallback
import com.online.homify.R

/**
 * Dialog that hosts MagazineFilterFragment. It forwards applied filters to a FilterCallback that is
 * set from outside.
 */
class MagazineFilterHostFragment : BaseFilterDialogFragment(), FilterCallback {

    override fun getFragmentTag(): String = MagazineFilterFragment::class.java.simpleName

    private var filterCallback: FilterCallback? = null

    @StringRes
    override fun getTitleResId() = R.string.magazine_filters

    /**
     * A dialog restored after a configuration change has no callback set, so the filter goes to
     * the fragment that shows it. The dialog is closed either way.
     */
    override fun applyFilter(filter: HashMap<String, String>, fromUser: Boolean) {
        (filterCallback ?: parentFragment as? FilterCallback)?.applyFilter(filter, fromUser)
        dismiss()
    }

    /**
     * The progress flag coming from the content fragment controls whether the clear-all button is
     * shown.
     */
    override fun setClearAllVisible(visible: Boolean) {
        clearAllButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @Suppress("UNCHECKED_CAST")
    override fun createContentFragment(): Fragment {
        return MagazineFilterFragment.newInstance(
                arguments?.getSerializable(ARG_CURRENT_FILTER) as HashMap<String,String>?
        )
    }

    fun setFilterCallback(filterCallback: FilterCallback?) {
        this.filterCallback = filterCallback
    }

    companion object {
        private const val ARG_CURRENT_FILTER = "argCurrentFilter"

        fun newInstance(currentFilter: HashMap<String, String>?): MagazineFilterHostFragment {

            val args = Bundle()
            args.putSerializable(ARG_CURRENT_FILTER, currentFilter)
            val fragment = MagazineFilterHostFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
