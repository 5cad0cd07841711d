/*
 * Shows a recap of the answers given in the request form, split over three lists. Answers come
 * from a view model shared across the activity, and a FacetGroups view model owned by this
 * fragment sorts them into text, choice and photo groups. Each group feeds its own ProjectAdapter.
 * Tapping the title sends the form back to the general-questions step.
 */
package app.ui.fragments

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ProjectAdapter
import app.base.BaseFragment
import app.base.BaseViewModel
import app.browse.ProjectType
import app.databinding.ThreeListsBaseBinding
import app.viewmodel2.FacetGroups
import app.viewmodel2.RequestFormViewModel
import com.online.homify.R

class RecapGeneralFragment : BaseFragment<ThreeListsBaseBinding>() {

    companion object {
        fun create(): RecapGeneralFragment {
            return RecapGeneralFragment()
        }
    }

    /**
     * Scoped to the activity, so the form's answers and current step are shared with the other
     * fragments that use this type.
     */
    private val generalViewModel by activityViewModels<RequestFormViewModel> {
        RequestFormViewModelFactory()
    }

    /**
     * Lazy, so each adapter is built on first use in initViews, when the shared view model's
     * currency symbol can be read.
     */
    private val listAdapter by lazy {
        ProjectAdapter(generalViewModel.currencySymbol, true, true)
    }

    private val secondaryAdapter by lazy {
        ProjectAdapter(generalViewModel.currencySymbol)
    }

    private val tertiaryAdapter by lazy {
        ProjectAdapter(generalViewModel.currencySymbol)
    }

    // Scoped to this fragment, not to the activity
    private val facetViewModel by viewModels<FacetGroups> {
        FacetGroupsFactory()
    }

    override fun getLayoutId(): Int = R.layout.fragment_f_c_r_recap_general

    override fun createViewModel(): BaseViewModel<*> {
        return facetViewModel
    }

    private class RequestFormViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return RequestFormViewModel() as T
        }
    }

    private class FacetGroupsFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return FacetGroups() as T
        }
    }

    override fun initViews() {
        binding.textQuestionsList.layoutManager = LinearLayoutManager(context)
        binding.textQuestionsList.adapter = listAdapter
        // Tablets show the choice answers in a three-column grid, and other devices use a single
        // list.
        binding.selectedQuestionsList.layoutManager =
            if (resources.getBoolean(R.bool.isTablet)) GridLayoutManager(
                context,
                3
            ) else LinearLayoutManager(context)
        binding.selectedQuestionsList.adapter = secondaryAdapter
        binding.imageQuestionsList.layoutManager = LinearLayoutManager(context)
        binding.imageQuestionsList.adapter = tertiaryAdapter
    }

    override fun onViewReady() {
        super.onViewReady()
        // Each new set of answers is sorted again against the general questions, which republishes
        // all three facet groups.
        generalViewModel.answersLiveData.observe(viewLifecycleOwner) {
            facetViewModel.distributeFacets(generalViewModel.generalQuestions, it)
        }

        facetViewModel.textFacets.observe(viewLifecycleOwner) {
            // Each adapter gets its own group together with the full items list from the facet
            // view model.
            listAdapter.updateData(it, facetViewModel.items)
        }
        facetViewModel.choiceFacets.observe(viewLifecycleOwner) {
            secondaryAdapter.updateData(it, facetViewModel.items)
        }
        facetViewModel.photoFacets.observe(viewLifecycleOwner) {
            tertiaryAdapter.updateData(it, facetViewModel.items)
        }
        binding.titleText.setOnClickListener {
            // The flag is set before the step changes, so code that reacts to the step change can
            // already read it.
            generalViewModel.recapPending = true
            generalViewModel.stepLiveData.value = ProjectType.GENERAL_QUESTIONS
        }
    }
}
