/*
 * Dialog that hosts RoomFilterFragment and acts as its FilterCallback. The current filter goes
 * into this dialog's arguments and then into the content fragment as its previous filter. Applied
 * filters go to a callback set from outside, or else to the parent fragment, and clear-all
 * visibility controls the dialog's own button.
 */
package com.online.homify.views.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import cb.FilterCallback
import com.online.homify.R
import app.ui.fragments.BaseFilterDialogFragment

class RoomsFilterFragment : BaseFilterDialogFragment(), FilterCallback {

    private var filterCallback: FilterCallback? = null

    override fun getFragmentTag(): String = RoomFilterFragment::class.java.simpleName

    override fun getTitleResId(): Int = R.string.rooms_filters

    /**
     * Applying filters always closes the dialog. A dialog restored after a configuration change
     * has no callback set, so the filter goes to the fragment that shows it.
     */
    override fun applyFilter(filter: HashMap<String, String>, showClearButton: Boolean) {
        (filterCallback ?: parentFragment as? FilterCallback)?.applyFilter(filter, showClearButton)
        dismiss()
    }

    override fun setClearAllVisible(visible: Boolean) {
        // Driven by the content fragment's clear-all live data.
        clearAllButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun createContentFragment(): Fragment {
        // The map stored under argCurrentFilter is passed on as it is, including null.
        return RoomFilterFragment.newInstance(arguments?.getSerializable("argCurrentFilter") as HashMap<String, String>?)
    }

    /**
     * Held only in memory and not in the arguments, which is why applyFilter also checks the
     * parent fragment.
     */
    fun setFilterCallback(filterCallback: FilterCallback?) {
        this.filterCallback = filterCallback
    }

    companion object {
        @JvmStatic
        fun newInstance(currentFilter: HashMap<String, String>?): RoomsFilterFragment {
            val bundle = Bundle()
            bundle.putSerializable(
                "argCurrentFilter",
                currentFilter
            )
            val fragment = RoomsFilterFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
