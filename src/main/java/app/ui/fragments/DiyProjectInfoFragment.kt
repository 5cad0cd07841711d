/*
 * Shows a DIY project's details from the activity-scoped DetailViewModel2: an HTML description, a
 * list of steps and a list of materials. initViews binds the model and observes diyLiveData, and
 * each emission fills only the parts whose data is present. Taps on a step's media come back
 * through the adapter callback, which looks the step up again by position in the current LiveData
 * value.
 */
package app.ui.fragments

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.DiyStepAdapter
import app.base.BaseFragment
import app.base.BaseViewModel
import app.browse.ActionType
import app.databinding.AbstractNestedListBinding
import app.dialogs.MediaDialogFragment
import app.media.MediaUtils
import app.util.HtmlOptions
import app.viewmodel2.DetailViewModel2
import app.widget.setHtmlText
import com.online.homify.R

class DiyProjectInfoFragment : BaseFragment<AbstractNestedListBinding>() {

    private val infoViewModel: DetailViewModel2 by activityViewModels()

    /**
     * Only DIY_STEP_MEDIA is handled. A video cover opens in a MediaDialogFragment shown on the
     * child fragment manager. Any other cover's URL is opened through MediaUtils.openLink. A null
     * cover or a null URL does nothing.
     */
    private val adapter: DiyStepAdapter =
        DiyStepAdapter { position, action ->
            val step = infoViewModel.diyLiveData.value?.steps?.get(position);
            if (step != null) {
                if (action === ActionType.DIY_STEP_MEDIA) {
                    step.coverMedia?.let {
                        if (it.isVideo()) {
                            MediaDialogFragment.newInstance(
                                it.getMediaUrl()
                            )
                                .show(childFragmentManager, MediaDialogFragment::class.java.simpleName);
                        } else {
                            it.getMediaUrl()
                                ?.let { link ->
                                    MediaUtils.openLink(requireContext(), link)
                                }
                        }
                    }
                }
            }
        }


    override fun initViews() {
        binding.setViewModel(infoViewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.adapter = adapter
        // Observing with viewLifecycleOwner stops these updates once the view is destroyed.
        infoViewModel.diyLiveData.observe(viewLifecycleOwner) {
            // The description is rendered as HTML with LinkMovementMethod so its links respond to
            // taps, and the view is made visible only when a description exists.
            it.description?.let { description ->
                findViewCached<TextView>(R.id.description).setHtmlText(
                    HtmlOptions()
                        .setSource(it.description)
                        .setMovementMethod(LinkMovementMethod.getInstance())
                )
                findViewCached<TextView>(R.id.description).visibility = View.VISIBLE
            }

            it.steps?.let { steps ->
                if (steps.isNotEmpty()) {
                    // The adapter gets a copy of the list. With nested scrolling off, the list
                    // does not scroll separately from its parent. When steps are null or empty,
                    // the recycler view's visibility is left unchanged.
                    adapter.setSteps(ArrayList(it.steps))
                    binding.recyclerView.layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    binding.recyclerView.isNestedScrollingEnabled = false
                    binding.recyclerView.visibility = View.VISIBLE
                }
            }

            it.materials?.takeIf { items -> items.isNotEmpty() }?.let {
                // Null texts become empty strings; materials Wood and Glue give "Wood,\nGlue".
                binding.subtitleText.text = it.joinToString(",\n") { material ->
                    material.text?:""
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_diy_project_info
    }

    override fun createViewModel(): BaseViewModel<*> {
        return infoViewModel
    }
}
