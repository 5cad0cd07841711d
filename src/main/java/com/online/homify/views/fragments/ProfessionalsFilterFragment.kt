package com.online.homify.views.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.fragments.BaseFilterDialogFragment
import com.online.homify.R
import cb.FilterCallback

class ProfessionalsFilterFragment : BaseFilterDialogFragment(), FilterCallback {
    companion object {
        fun create(filter: HashMap<String, String>?): ProfessionalsFilterFragment {
            val bundle = Bundle()
            bundle.putSerializable("argCurrentFilter", filter)
            val frag = ProfessionalsFilterFragment()
            frag.arguments = bundle
            return frag
        }
    }
    private var filterListener: FilterCallback? = null

    override fun getTitleResId(): Int {
        return R.string.professionals_filters
    }

    /**
     * The chosen filter is forwarded and the dialog closes on each change. A dialog restored after
     * a configuration change has no listener set, so the filter goes to the fragment that shows it.
     */
    override fun applyFilter(filter: HashMap<String, String>, isFilterAvailable: Boolean) {
        (filterListener ?: parentFragment as? FilterCallback)?.applyFilter(filter, isFilterAvailable)
        dismiss()
    }

    override fun setClearAllVisible(isVisible: Boolean) {
        clearAllButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun createContentFragment(): Fragment {
        // The filter map passed to create() is handed on to the content fragment; it may be null.
        val siImage = arguments?.getSerializable("argCurrentFilter")
                as HashMap<String, String>?
        return ProfessionalFilterContent.create(siImage)
    }

    override fun getFragmentTag(): String {
        return ProfessionalFilterContent::class.java.simpleName
    }

    fun setFilterListener(listener: FilterCallback) {
        filterListener = listener
    }
}
