/*
 * Shows the final "published" step of a consultation request. It reads the form state from a
 * RequestFormViewModel held in the activity's store, so every fragment of that activity sees the
 * same instance. It also builds its own BannerViewModel in the fragment's store. On each resume it
 * writes a done message and the PUBLISHED step into the shared model, and a back press copies the
 * banner's checked flag into analytics debug mode.
 */
package app.ui.fragments

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsFacade
import app.base.BaseFragment
import app.base.BaseViewModel
import app.browse.ProjectType
import app.databinding.AbstractPublishedBinding
import app.viewmodel2.BannerViewModel
import app.viewmodel2.RequestFormViewModel
import cb.ConsultationListener
import com.online.homify.R
import com.online.homify.app.HomifyApp

class PublishedConsultationFragment : BaseFragment<AbstractPublishedBinding>(), ConsultationListener {
    companion object Factory {
        fun newInstance(): PublishedConsultationFragment {
            return PublishedConsultationFragment()
        }
    }

    /**
     * Because the activity's store is used, the factory runs only if no RequestFormViewModel
     * exists there yet. This lambda calls requireActivity, so the first access must come after
     * attach.
     */
    private val consultationViewModelHolder: Lazy<RequestFormViewModel> =
        createViewModelLazy(
            RequestFormViewModel::class,
            { requireActivity().viewModelStore },
            ConsultationViewModelFactoryProvider
        )

    /**
     * Scoped to this fragment, so the model lives as long as the fragment does. The factory
     * captures the fragment to reach its context.
     */
    private val publishedViewModelHolder: Lazy<BannerViewModel> =
        createViewModelLazy(
            BannerViewModel::class,
            { viewModelStore },
            { PublishedViewModelFactory(this) }
        )

    private val consultationViewModel get() = consultationViewModelHolder.value
    private val publishedViewModel get() = publishedViewModelHolder.value

    override fun handleBack(): Boolean {
        // A null checked value counts as false. The method returns true in every case.
        AnalyticsFacade.setDebugMode(publishedViewModel.checked.value?:false)
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_free_consultation_published_without_dms
    }

    override fun createViewModel(): BaseViewModel<*> {
        return publishedViewModel
    }

    override fun initViews() {
        // The address comes from the activity-scoped model, so it shows whatever other fragments
        // of the activity stored there.
        binding.setProjectName(consultationViewModel.address)
    }

    override fun onConsultationDone() {

    }

    override fun onResume() {
        super.onResume()
        // Both writes repeat on every resume, and assigning value this way must happen on the main
        // thread.
        consultationViewModel.messageLiveData.value = getString(R.string.all_done)
        consultationViewModel.stepLiveData.value = ProjectType.PUBLISHED
    }

    /**
     * Implements the function type, so the object itself can be passed to createViewModelLazy as
     * the factory producer.
     */
    object ConsultationViewModelFactoryProvider : () -> ViewModelProvider.Factory {
        override operator fun invoke() : ViewModelProvider.Factory{
            return ConsultationViewModelFactory()
        }

        class ConsultationViewModelFactory : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Returns a RequestFormViewModel whatever class is asked for. It is only used for
                // RequestFormViewModel above.
                return RequestFormViewModel() as T
            }
        }
    }

    class PublishedViewModelFactory(private val fragment: PublishedConsultationFragment): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // If the fragment is not attached, the application context is used instead.
            return BannerViewModel(fragment.context?: HomifyApp.appContext()) as T
        }
    }

}
