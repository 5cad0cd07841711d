/*
 * Hosts the filter controls for professionals inside a filter dialog and passes the user's choices
 * up to whichever parent fragment or activity implements FilterCallback. onAttach resolves that
 * callback, and every later step depends on it. The starting filter comes from the fragment
 * arguments through defaultParams. Clear-all state observed in observeLoading is mirrored into
 * both the callback and viewModel.hasFilters, and onApplyClicked then hands params and that flag
 * to the callback.
 */
package com.online.homify.views.fragments

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsFacade
import app.analytics.Screen
import app.util.SharedPreferenceHelper
import cb.FilterCallback
import com.online.homify.model.Category
import com.online.homify.model.FacetedResponse

class ProfessionalFilterContent : FilterFragment() {
    companion object {
        /**
         * Stores the filter under the same key that defaultParams reads back. A null filter is
         * stored as null.
         */
        fun create(filter: HashMap<String, String>?): ProfessionalFilterContent {
            val bundle = Bundle()
            bundle.putSerializable("argPreviousFilter", filter)
            val frag = ProfessionalFilterContent()
            frag.arguments = bundle
            return frag
        }
    }

    override val projectType = "professional"

    private lateinit var callback: FilterCallback

    // Resolved on first use: the stored language's country, else the stored country, else "gb"
    private val defaultCountry: String by lazy {
        SharedPreferenceHelper.getInstance().getCountryLanguage(context)?.code
            ?: SharedPreferenceHelper.getInstance().getCountry(context)
            ?: "gb"
    }

    /**
     * Supplies the resolved country code, such as "gb", as the category name rather than a
     * category.
     */
    override val categoryName: String
        get() = defaultCountry

    override val firstExpandedIndex: Int = 0

    override fun observeLoading(clearAllLiveData: MutableLiveData<Boolean>) {
        // Null emissions are ignored. Each non-null value updates the dialog's clear-all button
        // and records the flag that onApplyClicked later sends.
        clearAllLiveData.observe(viewLifecycleOwner) { hasFilter: Boolean? ->
            hasFilter?.let {
                this.callback.setClearAllVisible(hasFilter)
                viewModel.hasFilters = hasFilter
            }
        }
    }

    override val defaultParams: HashMap<String, String>? get() {
        // With no arguments this gives an empty map. With arguments that lack the key it gives
        // null.
        return if (arguments == null) HashMap() else (arguments?.getSerializable("argPreviousFilter") as HashMap<String, String>?)
    }

    override fun onApplyClicked() {
        callback.applyFilter(params, viewModel.hasFilters)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked before the activity. If neither implements
        // FilterCallback, attaching throws, so callback is always set before any view observer can
        // use it.
        this.callback = if (parentFragment is FilterCallback)
            parentFragment as FilterCallback
        else if (context is FilterCallback) context
        else throw IllegalAccessError("parent fragment or activity must implement ProfessionalFilterCallback")
    }

    /**
     * A null result becomes an empty list of sections.
     */
    override fun buildSections(apiFacets: FacetedResponse): List<Category>
            = apiFacets.result ?: arrayListOf()

    override fun onResume() {
        super.onResume()
        AnalyticsFacade.trackScreen(Screen.PROFESSIONAL_FILTER)
    }
}
