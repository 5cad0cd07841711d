/*
 * Shows the answers to spec questions from a RequestFormViewModel shared across the activity, laid
 * out in a grid through ProjectAdapter. Every answer update reaches the adapter together with the
 * question list, with empty collections in place of null. Tapping the title marks a recap as
 * pending and moves the form back to the PROJECT_SPEC step. The title text is chosen again on each
 * resume.
 */
package app.ui.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.ProjectAdapter
import app.base.BaseFragment
import app.browse.ProjectType
import app.databinding.TextQuestionsBaseBinding
import app.viewmodel2.RequestFormViewModel
import com.online.homify.R

class ProjectRecapFragment : BaseFragment<TextQuestionsBaseBinding>() {

    /**
     * The factory runs only when the activity has no RequestFormViewModel yet; otherwise the
     * existing instance is reused.
     */
    private val viewModel: RequestFormViewModel by activityViewModels(
            factoryProducer = {
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        return RequestFormViewModel() as T
                    }
                }
            }
    )

    /**
     * Lazy, so the view model is first read here when the adapter is first used, and the currency
     * symbol is fixed from then on.
     */
    private val adapter: ProjectAdapter by lazy { ProjectAdapter(viewModel.currencySymbol) }


    override fun initViews() {
        // The isTablet resource gives 3 columns on tablets and 2 otherwise.
        binding.recyclerView.layoutManager = GridLayoutManager(context, if (resources.getBoolean(R.bool.isTablet)) 3 else 2)
        binding.recyclerView.adapter = adapter
    }


    override fun onViewReady() {
        super.onViewReady()
        viewModel.specAnswersLiveData.observe(viewLifecycleOwner,  {
            val map = it ?: HashMap()
            val specs = viewModel.specQuestions ?: ArrayList()
            adapter.updateData(map, specs)
        })
        binding.title.setOnClickListener {
            // The flag is set before the step changes, so it is already true when observers of the
            // step react.
            viewModel.recapPending = true
            viewModel.stepLiveData.value = ProjectType.PROJECT_SPEC
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_f_c_r_recap_project
    }

    override fun initBinding(inflater: LayoutInflater?, container: ViewGroup?) {
        // Replaces the base inflation; the lifecycle owner lets the binding observe LiveData.
        binding =  DataBindingUtil.inflate(inflater!!, getLayoutId(), container, false)
        binding.lifecycleOwner = this
    }

    override fun onResume() {
        super.onResume()
        // A selected project type takes priority; otherwise the selected service's name goes into
        // the title, and with neither the title is empty.
        binding.title.text = if (viewModel.selectedProjectType!=null)
            getString(R.string.your_professional_request) else
            if (viewModel.selectedService!=null) getString(R.string.your_project, viewModel.selectedService!!.name) else ""
    }


    companion object {
        fun create() =
                ProjectRecapFragment()

    }
}
