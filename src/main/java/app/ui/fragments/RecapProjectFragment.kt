/*
 * Shows a recap of the inquiry: a grid of its form questions and a title chosen by whether the
 * request has a project or only a professional. The InquiryViewModel is activity-scoped through
 * FreeConsultationViewModelFactory, and onViewReady observes its inquiry to refill the adapter and
 * the title. initBinding inflates the layout itself and strips the title's compound drawables.
 */
package app.ui.fragments

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.QuestionAdapter
import app.base.BaseFragment
import app.common.FormListener
import app.databinding.TextQuestionsBaseBinding
import app.viewmodel2.FreeConsultationViewModelFactory
import app.viewmodel2.InquiryViewModel
import com.online.homify.R

class RecapProjectFragment : BaseFragment<TextQuestionsBaseBinding>() {

    private var listener: FormListener? = null

    /**
     * Activity-scoped, so fragments of the same activity that request it this way share one
     * instance.
     */
    private val projectViewModel: InquiryViewModel by activityViewModels { FreeConsultationViewModelFactory() }

    /**
     * Created lazily with an empty list, then filled by the observer in onViewReady.
     */
    private val adapter: QuestionAdapter by lazy {
        QuestionAdapter(ArrayList())
    }

    override fun initViews() {
        // Three columns when R.bool.isTablet is true, otherwise two.
        binding.recyclerView.layoutManager =
            GridLayoutManager(
                context,
                if (resources.getBoolean(R.bool.isTablet)) 3 else 2
            )

        binding.recyclerView.adapter = adapter
    }

    override fun onViewReady() {
        super.onViewReady()
        // A null inquiry leaves the grid and the title as they were.
        projectViewModel.inquiry.observe(viewLifecycleOwner) { data ->
            data?.let {
                // A missing request or missing questions clear the grid with an empty list.
                adapter.updateItems(it.request?.formQuestions ?: ArrayList())

                // A request with a project is titled with the project's text; one with only a
                // professional gets the professional-request title.
                binding.title.text = if (it.request?.project != null) {
                    getString(R.string.your_project, it.request.project.text)
                } else if (it.request?.professional != null) {
                    getString(R.string.your_professional_request)
                } else {
                    ""
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

    }

    override fun initBinding(inflater: LayoutInflater?, container: ViewGroup?) {
        binding =
            DataBindingUtil.inflate(inflater!!, getLayoutId(), container, false)
        // Passing null for all four sides removes any drawables the layout puts around the title.
        binding.title.apply {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
        }
        binding.setLifecycleOwner(this@RecapProjectFragment)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // listener stays null when the host does not implement FormListener.
        if (context is FormListener) {
            listener = context
        }
    }

    companion object {
        fun newInstance(): RecapProjectFragment {
            return RecapProjectFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_f_c_r_recap_project
    }
}
