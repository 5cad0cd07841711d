/*
 * Filter screen for room photos that hands the chosen parameters to whichever parent fragment or
 * activity implements FilterCallback. The previous filter arrives as a serializable map in the
 * arguments and serves as the default parameters, and the category name is a country code.
 * Clear-all state from the base class is copied to the callback and into the view model, and apply
 * passes on both the parameters and that flag.
 */
package com.online.homify.views.fragments

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import app.util.SharedPreferenceHelper
import cb.FilterCallback
import com.online.homify.model.Category
import com.online.homify.model.FacetedResponse
import app.analytics.AnalyticsFacade
import app.analytics.Screen

class RoomFilterFragment : FilterFragment() {

    override val projectType: String
        get() = "photo"

    // Resolved once on first use, after the fragment is attached
    override val categoryName: String by lazy {
        val countryLanguage = SharedPreferenceHelper.getInstance().getCountryLanguage(context)
        var defaultCountry: String? = countryLanguage?.code
        // Falls back to the stored country when no country language or code is saved, and to "gb"
        // when that is also absent.
        if (countryLanguage == null || defaultCountry == null) {
            defaultCountry = SharedPreferenceHelper.getInstance().getCountry(context)
        }
        defaultCountry ?: "gb"
    }

    override val firstExpandedIndex: Int
        get() = 1

    /**
     * This is null when arguments exist but hold no previous filter; it is an empty map only when
     * the fragment has no arguments at all.
     */
    override val defaultParams: HashMap<String, String>?
        @Suppress("UNCHECKED_CAST")
        get() = if (arguments != null) arguments?.getSerializable("argPreviousFilter") as HashMap<String, String>? else HashMap()

    private lateinit var callback: FilterCallback

    /**
     * The parent fragment is preferred over the activity, and attaching without either throws, so
     * callback is always set once the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = when {
            parentFragment is FilterCallback -> parentFragment as FilterCallback
            context is FilterCallback -> context
            else -> throw IllegalAccessError("parent fragment or activity must implement RoomFilterCallback")
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsFacade.trackScreen(Screen.ROOM_FILTER)
    }

    override fun observeLoading(clearAllLiveData: MutableLiveData<Boolean>) {
        clearAllLiveData.observe(viewLifecycleOwner, Observer {
            // Null values are ignored; any other value updates both the clear-all button and the
            // flag that apply sends later.
            it?.let { shouldUpdate ->
                callback.setClearAllVisible(shouldUpdate)
                viewModel.hasFilters = shouldUpdate
            }
        })
    }

    override fun onApplyClicked() {
        callback.applyFilter(params, viewModel.hasFilters)
    }

    override fun buildSections(apiFacets: FacetedResponse): List<Category> {
        // A missing result gives an empty section list.
        return apiFacets.result ?: arrayListOf()
    }

    companion object {
        fun newInstance(previousFilter: HashMap<String, String>?): RoomFilterFragment {
            val args = Bundle().apply {
                putSerializable(
                    "argPreviousFilter",
                    previousFilter
                )
            }
            return RoomFilterFragment().apply { arguments = args }
        }
    }
}
