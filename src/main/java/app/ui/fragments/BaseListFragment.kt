/*
 * Hosts a paged list of question items whose answers can include a picked image or a photo taken
 * with the camera. Items flow from the view model's pagedData into the ExpandAnimator adapter, and
 * the adapter's callbacks write back to the view model. Load states go to the adapter, while
 * refresh states decide whether selection is enabled and whether the activity-scoped
 * RequestFormViewModel advances a step. Both result launchers must be registered in onAttach
 * before the image helper can launch them. The recycler view must be bound in onViewCreated before
 * initViews or applyState touch it.
 */
package app.ui.fragments

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.paging.PagedList
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ExpandAnimator
import app.base.BaseActivity
import app.base.BaseFragment
import app.callbacks.ProjectSelectionCallback
import app.contracts.PickImagesContract
import app.error.ImagePicker
import app.viewmodel2.AbstractQuestionViewModel
import app.viewmodel2.RequestFormViewModel
import com.online.homify.R
import com.online.homify.model.FreeConsultationQuestion
import com.online.homify.model.NetworkState

abstract class BaseListFragment<ViewModel : AbstractQuestionViewModel> : BaseFragment<ViewDataBinding>(), ProjectSelectionCallback {

    // Shared with the hosting activity
    protected val sharedViewModel: RequestFormViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { object : ViewModelProvider.Factory {
            /**
             * The factory ignores modelClass and builds a RequestFormViewModel with an unchecked
             * cast. Because the owner is the activity, it only runs when the activity's store
             * holds no instance, so sibling fragments share one object.
             */
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
                return RequestFormViewModel() as T
            }
        } }
    )

    /**
     * Built lazily on first use because requireContext throws before attach. Its launch lambdas
     * use safe calls, so nothing launches while a launcher is still null.
     */
    private val helper by lazy {
        ImagePicker(
            javaClass.simpleName,
            requireContext(),
            { requireActivity().isFinishing.not() },
            { textLauncher?.launch(it) },
            { imageLauncher?.launch(it) }
        )
    }

    private var textLauncher: ActivityResultLauncher<String>? = null
    private var imageLauncher: ActivityResultLauncher<Uri>? = null

    protected val viewModel by lazy { createViewModel() }

    private lateinit var recyclerView: RecyclerView

    abstract override fun createViewModel(): ViewModel

    /**
     * Both result handlers call notifyDataSetChanged even when the user cancels, so the list
     * always rebinds after the picker or camera closes.
     */
    private fun registerLaunchers() {
        textLauncher = registerForActivityResult(PickImagesContract()) { uri ->
            if (uri != null) {
                viewModel.addAnswerText(uri.toString())
            }
            adapter.notifyDataSetChanged()
        }
        // TakePicture reports a Boolean; only on true is the path the helper tracks added as
        // answer text.
        imageLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) {
            if (it) {
                viewModel.addAnswerText(helper.getPath())
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onAttach(context: Context) {
        // registerForActivityResult must run before the fragment reaches CREATED, and onAttach
        // comes earlier than that.
        registerLaunchers()
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // recyclerView is lateinit, and initViews and applyState read it, so it is bound here
        // before the superclass call.
        recyclerView = view.findViewById(R.id.recycler_view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun refresh() {
        viewModel.refresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_bg_padding
    }

    /**
     * Clicking a question stores it as currentQuestion and then calls helper.dispatchChange, which
     * also creates the helper on first use.
     */
    protected val adapter: ExpandAnimator by lazy {
        ExpandAnimator(
            viewModel.isRequired,
            sharedViewModel.currencySymbol,
            FreeConsultationQuestion.diffCallback,
            viewModel::getOrCreateAnswer,
            { viewModel.currentQuestion = it; helper.dispatchChange() },
            viewModel::resetAnswers,
            viewModel::refresh
        )
    }

    override fun initViews() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }
    /**
     * Only the first expandable answer is considered. If its shouldAnimate is already true, as on
     * any later resume, no rebind happens.
     */
    override fun onResume() {
        super.onResume()
        // Let the first expandable answer animate once
        var answer = viewModel.answersById.values.firstOrNull { it.isExpandable }
        if (answer != null && !answer.shouldAnimate) {
            answer.shouldAnimate = true
            adapter.notifyDataSetChanged()
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // When the activity's loadingLiveData emits true, both this list and the activity reload.
        if (context is BaseActivity<*>) {
            (context as BaseActivity<*>).loadingLiveData.observe(viewLifecycleOwner) {
                if (it == true) {
                    viewModel.refresh()
                    (context as BaseActivity<*>).refreshData()
                }
            }
        }
        viewModel.pagedData.observe(viewLifecycleOwner, this::dispatchItems)
        viewModel.loadingState.observe(viewLifecycleOwner) {
            applyState(it, isRefresh = false)
        }
        viewModel.refreshState.observe(viewLifecycleOwner) {
            applyState(it, isRefresh = true)
        }
    }

    private fun dispatchItems(items: PagedList<FreeConsultationQuestion>?) {
        adapter.submitList(items)
    }

    /**
     * Refresh states carry an Int payload. For example, a payload of 0 enables selection and
     * advances the shared step. A payload of 5 disables selection, sets the view cache to 5 items
     * and hands the adapter's current snapshot to the view model. Any other payload type only
     * re-scrolls.
     */
    fun applyState(networkState: NetworkState, isRefresh: Boolean) {
        if (isRefresh) {
            if (networkState.payLoad is Int) {
                if (networkState.payLoad == 0) {
                    viewModel.isSelectionEnabled = true
                    sharedViewModel.advanceStep(true)
                } else {
                    viewModel.isSelectionEnabled = false
                    recyclerView.setItemViewCacheSize(networkState.payLoad)
                    viewModel.setQuestions(adapter.currentList?.snapshot())
                }
            }
            // Scrolling back to the first visible position keeps the viewport in place after the
            // list refresh; NO_POSITION means the list is empty, so the scroll is skipped.
            val firstVisible =
                (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            if (firstVisible != RecyclerView.NO_POSITION) {
                recyclerView.scrollToPosition(firstVisible)
            }
        } else {
            // Non-refresh states go only to the adapter, which can show a paging footer.
            adapter.setLoadState(networkState)
        }
    }
    /**
     * Delegates to the view model, which owns the paging state.
     */
    fun hasMoreItems(): Boolean {
        return viewModel.hasMoreItems()
    }

}
