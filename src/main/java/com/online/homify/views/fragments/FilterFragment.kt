/*
 * Builds a filter panel from faceted search results held in a SearchViewModel. That view model is
 * created lazily by a factory from the subclass's defaultParams, projectType and categoryName.
 * Each resultsLive emission tears down the child fragments and container views. It then adds back
 * a location filter and one expandable filter per section that has subcategories, tagged by the
 * section key. Children report selections through the filter callbacks, which push them into the
 * view model. The searchItems state drives the retry button text, the spinner and the empty view.
 */
package com.online.homify.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.callbacks.ExpandableFilterCallback
import app.callbacks.LocationFilterCallback
import app.databinding.LoadingButtonBaseBinding
import app.error.ErrorHandler
import app.filter.ClearableFragment
import app.viewmodel2.SearchViewModel
import com.online.homify.R
import com.online.homify.model.Category
import com.online.homify.model.FacetedResponse
import com.online.homify.model.NetworkState
import com.online.homify.model.TaskStatus

abstract class FilterFragment : Fragment(), ExpandableFilterCallback,
    LocationFilterCallback, ClearableFragment {

    abstract val projectType: String
    abstract val categoryName: String
    /**
     * Reads the view model's currentParams on every access, so it reflects the latest selections.
     */
    val params get() = viewModel.currentParams
    /**
     * This is the section index before which the location filter is inserted. A value outside the
     * section range adds no location filter when sections exist.
     */
    abstract val firstExpandedIndex: Int
    abstract val defaultParams: HashMap<String, String>?
    protected val viewModel: SearchViewModel by viewModels{
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SearchViewModel(
                    initialParams = defaultParams,
                    apiPath = projectType,
                    countryCode = categoryName
                ) as T
            }
        }
    }
    private lateinit var dataBinding: LoadingButtonBaseBinding
    private lateinit var networkErrorManager: ErrorHandler

    abstract fun observeLoading(data: MutableLiveData<Boolean>)

    abstract fun buildSections(response: FacetedResponse): List<Category>

    abstract fun onApplyClicked()

    /**
     * The result total is stored in viewModel.timestamp, and updateState formats it into the retry
     * button label on SUCCESS.
     */
    private fun setPage(page: Long) { viewModel.timestamp = page }

    private fun updateState(state: NetworkState?) {
        if (state != null) {
            // The empty view shows only while the current params differ from the initial ones.
            // FAILED and null states hide it again.
            dataBinding.emptyView.visibility =
                if (viewModel.getInitialParams() == params) View.GONE else View.VISIBLE
            when (state.status) {
                TaskStatus.RUNNING -> {
                    dataBinding.retryButton.text = ""
                    dataBinding.loadingSpinner.visibility = View.VISIBLE
                    // Raises the spinner from the elevation of 2 set in onCreateView to 10 while
                    // loading, so it draws above lower siblings.
                    ViewCompat.setElevation(dataBinding.loadingSpinner, 10f)
                    ViewCompat.setTranslationZ(dataBinding.loadingSpinner, 10f)
                }
                TaskStatus.SUCCESS -> {
                    dataBinding.retryButton.text =
                        getString(R.string.view_no_results, viewModel.timestamp)
                    dataBinding.loadingSpinner.visibility = View.GONE
                }
                TaskStatus.FAILED -> {
                    networkErrorManager.handleException(state.error)
                    dataBinding.loadingSpinner.visibility = View.GONE
                    dataBinding.emptyView.visibility = View.GONE
                }
                else -> {
                }
            }
        } else {
            dataBinding.emptyView.visibility = View.GONE
        }
    }

    fun setBottomMargin(margin: Int) {
        // Only ConstraintLayout params are adjusted; any other type leaves the margin unchanged.
        // Left, top and right margins are set to 0.
        val params = dataBinding.emptyView.layoutParams
        if (params is ConstraintLayout.LayoutParams) {
            params.setMargins(0, 0, 0, margin)
            dataBinding.emptyView.layoutParams = params
        }
    }

    override fun clearFilters() {
        // suppressSync stays true while every child clears. Expandable filters call
        // applySelection, and location filters call clearFilters.
        viewModel.suppressSync = true
        for (fragment in childFragmentManager.fragments) {
            when (fragment) {
                is ExpandableFilterFragment -> fragment.applySelection()
                is LocationFilterFragment -> fragment.clearFilters()
            }
        }
        viewModel.suppressSync = false
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_filter,
            container, false
        )
        // Binding the view model lets the layout read it directly.
        dataBinding.viewModel = viewModel
        networkErrorManager = ErrorHandler(this)
        dataBinding.retryButton.setOnClickListener { onApplyClicked() }

        viewModel.resultsLive.observe(viewLifecycleOwner) { response ->
            if (dataBinding.container.childCount != 0) {
                val ft = childFragmentManager.beginTransaction()
                childFragmentManager.fragments.forEach { ft.remove(it) }
                // removed at once, so the sections below are added again rather than found
                // half-removed by their tags
                ft.commitNow()
                // Also clears child views left in the container after the fragment removal.
                dataBinding.container.removeAllViews()
            }
            // Sections come from the subclass, and their total becomes the count shown on the
            // retry button.
            val sections = buildSections(response!!)
            setPage(response.total.toLong())
            // With no sections and a total of 0, only the location filter is added.
            if (sections.isEmpty() && response.total == 0) {
                childFragmentManager.beginTransaction().add(
                    R.id.container, LocationFilterFragment.newInstance(
                        location = viewModel.currentParams["location"],
                        countryCode = viewModel.currentParams["search_in_country"],
                        latitude = viewModel.currentParams["latitude"]?.toDoubleOrNull(),
                        longitude = viewModel.currentParams["longitude"]?.toDoubleOrNull(),
                        radius = viewModel.currentParams["radius"]?.toIntOrNull()
                    ),
                    LocationFilterFragment::class.java.simpleName
                ).commit()
            } else for (i in sections.indices) {
                // With firstExpandedIndex 1 and three sections, the add order is section 0,
                // location, section 1, section 2, provided each of those sections has
                // subcategories.
                if (i == firstExpandedIndex) {
                    childFragmentManager.beginTransaction().add(
                        R.id.container, LocationFilterFragment.newInstance(
                            location = viewModel.currentParams["location"],
                            countryCode = viewModel.currentParams["search_in_country"],
                            latitude = viewModel.currentParams["latitude"]?.toDoubleOrNull(),
                            longitude = viewModel.currentParams["longitude"]?.toDoubleOrNull(),
                            radius = viewModel.currentParams["radius"]?.toIntOrNull()
                        ),
                        LocationFilterFragment::class.java.simpleName
                    ).commit()
                }
                val children = sections[i].subCategories
                // Sections whose subCategories are null or empty get no fragment at all.
                if (children != null && children.isNotEmpty()) {
                    // After the full removal above, a rebuild finds no tagged fragment and adds
                    // one. An existing ExpandableFilterFragment is updated through
                    // onFacetedChanged instead.
                    var fragment = childFragmentManager.findFragmentByTag(sections[i].key)
                    if (fragment == null) {
                        // The new fragment starts from the current param value for the section
                        // key, or from an empty string when the key is unset.
                        childFragmentManager.beginTransaction().add(
                            R.id.container, ExpandableFilterFragment.newInstance(
                                sections[i],
                                viewModel.currentParams[sections[i].key] ?: ""
                            ),
                            sections[i].key
                        ).commit()
                    } else if (fragment is ExpandableFilterFragment) {
                        fragment.onFacetedChanged(sections[i])
                    }
                }
            }
        }
        // This baseline elevation applies until a RUNNING state raises it.
        ViewCompat.setElevation(dataBinding.loadingSpinner, 2f)
        // Subclasses decide how the loading flag is shown.
        observeLoading(viewModel.loadingState)
        viewModel.searchItems.observe(viewLifecycleOwner) { state ->
            updateState(state)
        }
        return dataBinding.root
    }

    override fun onLocationSelected(
        country: String?,
        location: String,
        lat: Double?,
        lon: Double?,
        radius: Int?,
        shouldSearch: Boolean
    ) {
        // Location choices from the child fragment pass to the view model unchanged, including
        // whether to search.
        viewModel.setLocationParams(country, location, lat, lon, radius, shouldSearch)
    }

    override fun onFilterChanged(
        key: String, values: ArrayList<String>,
        notify: Boolean, shouldSearch: Boolean
    ) {
        // Value changes for a key are forwarded with their notify and search flags as given.
        viewModel.setParamValues(key, values, notify, shouldSearch)
    }
}
