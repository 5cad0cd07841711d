/*
 * Sets up the shared FilterFragment for articles by supplying a category name based on the
 * country, a project type, the first section to expand, and starting parameters taken from a
 * previously applied filter in the arguments. The parent's clear-all live data both shows or hides
 * the host's clear-all button and sets hasFilters, which is sent along with the parameters when
 * Apply is pressed.
 */
package com.online.homify.views.fragments

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.analytics.AnalyticsFacade
import app.analytics.Screen
import app.util.SharedPreferenceHelper
import cb.FilterCallback
import com.online.homify.model.Category
import com.online.homify.model.FacetedResponse

class MagazineFilterFragment : FilterFragment() {

    /**
     * The country code falls back from the country language to the stored country, and then to
     * "gb". It is resolved on first use, after the fragment is attached.
     */
    override val categoryName: String by lazy {
        SharedPreferenceHelper.getInstance().getCountryLanguage(context)?.code
            ?: SharedPreferenceHelper.getInstance().getCountry(context) ?: "gb"
    }

    override val projectType: String = "article"

    override val firstExpandedIndex: Int = 0

    /**
     * Read from the arguments on each access. With no arguments it returns an empty map, and with
     * arguments but no stored filter it returns null.
     */
    @Suppress("UNCHECKED_CAST")
    override val defaultParams: HashMap<String, String>? get() {

        var currentFilter: HashMap<String, String>? = HashMap()

        if (arguments != null) {
            currentFilter = arguments?.getSerializable(ARG_PREVIOUS_FILTER) as HashMap<String, String>?
        }

        return currentFilter

    }

    private lateinit var callback: FilterCallback

    companion object {

        private const val ARG_PREVIOUS_FILTER = "argPreviousFilter"

        fun newInstance(previousFilter: HashMap<String, String>?): MagazineFilterFragment {

            val args = Bundle()
            args.putSerializable(ARG_PREVIOUS_FILTER, previousFilter)
            val fragment = MagazineFilterFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent fragment is checked before the activity, and attaching fails if neither
        // implements FilterCallback.
        callback = if (parentFragment != null && parentFragment is FilterCallback) {
            parentFragment as FilterCallback
        } else if (context is FilterCallback) {
            context
        } else {
            throw IllegalAccessError("parent fragment or activity must implement MagazineFilterCallback")
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsFacade.trackScreen(Screen.MAGAZINE_FILTER)
    }

    /**
     * Null values are skipped. Otherwise the same value updates the host button and the flag that
     * onApplyClicked passes on.
     */
    override fun observeLoading(clearAllLiveData: MutableLiveData<Boolean>) {
        clearAllLiveData.observe(viewLifecycleOwner, Observer { clearAll ->
            if (clearAll != null) {
                callback.setClearAllVisible(clearAll)
                viewModel.hasFilters = clearAll
            }
        })
    }

    override fun onApplyClicked() {
        callback.applyFilter(params, viewModel.hasFilters)
    }

    override fun buildSections(apiFacets: FacetedResponse): List<Category> {
        // A response without a result gives an empty section list instead of null.
        return apiFacets.result ?: mutableListOf()
    }
}
