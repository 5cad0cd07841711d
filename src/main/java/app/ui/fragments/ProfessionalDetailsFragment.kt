/*
 * Shows a professional's details and reviews, driven by the cached professional LiveData in an
 * activity-scoped ProfessionalFollowViewModel. onAttach stores the host as a ProfileListener
 * before that view model is first built, because its factory reads the professional id and
 * professional from the host. onCreateView binds the layout and observes the cache, and each
 * emission fills the binding and creates or refreshes the reviews adapter. Layout actions read the
 * current cached value. A review action sends the review body to ReviewViewModel and observes its
 * messages until a translation arrives, then writes it into that item.
 */
package app.ui.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.adapter.ReviewsAdapter
import app.analytics.AnalyticsFacade
import app.browse.ActionType
import app.databinding.DetailBinding2
import app.interfaces.CardListener
import app.interfaces.DetailsListener
import app.listener.InquiryListView
import cb.ProfileListener
import app.interfaces.ProjectsTab
import app.util.HelperFunctions
import app.util.ImageConfig
import app.viewmodel2.ProfessionalFollowViewModel
import app.viewmodel2.ReviewViewModel
import com.online.homify.R
import com.online.homify.app.HomifyApp
import com.online.homify.model.Professional
import com.online.homify.model.Review
import com.online.homify.model.Translation
import java.util.Locale

class ProfessionalDetailsFragment : LoggedFragment(), ProjectsTab, DetailsListener, InquiryListView, CardListener {

    /**
     * Scoped to the activity, so the factory runs only on the first request in that activity and
     * later fragments reuse that instance. If the host is not a ProfileListener, both arguments
     * are null.
     */
    private val professionalViewModel by activityViewModels<ProfessionalFollowViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val state = profileListener?.getProfessionalId()
                val review = profileListener?.getProfessional()

                return ProfessionalFollowViewModel(state, review, requireContext()) as T
            }
        }
    }

    private val reviewViewModel by viewModels<ReviewViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Falls back to the application context while detached; the !! throws only if both
                // are null.
                return ReviewViewModel((context ?: HomifyApp.appContext())!!) as T
            }
        }
    }

    /**
     * Assigned only in onProfileLoaded, once a professional with at least one review list arrives.
     */
    private lateinit var reviewsAdapter: ReviewsAdapter
    private lateinit var dataBinding: DetailBinding2
    private var profileListener: ProfileListener? = null

    /***********************************
     * Fragment lifecycle callbacks
     */

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves null when the host does not implement ProfileListener.
        profileListener = context as? ProfileListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_professional_details, container, false)
        // Lets the layout call this fragment's listener methods directly.
        dataBinding.card = this

        val cache = professionalViewModel.cache.result
        // Observing with viewLifecycleOwner ends the subscription with the view, so a recreated
        // view subscribes again.
        cache.observe(viewLifecycleOwner, Observer {
            val pro = it as Professional?
            onProfileLoaded(pro)
        })

        return dataBinding.root
    }

    private fun onProfileLoaded(professional: Professional?) {
        if (professional != null) {
            dataBinding.professional = professional

            // The professional is already bound, so the header still shows when there are no
            // reviews; an existing adapter keeps its previous data.
            if (professional.reviews.isNullOrEmpty() && professional.externalReviews.isNullOrEmpty()) {
                return
            }

            // The lists are fresh copies. For example, with 2 reviews and 3 external ones but the
            // external flag off, the adapter gets 2 reviews and an empty external list.
            val reviews: MutableList<Review> = ArrayList(professional.reviews ?: arrayListOf<Review>())
            val externalReviews: MutableList<Review> = ArrayList()
            if (ImageConfig.isExternalReviewsEnabled()) {
                externalReviews.addAll(professional?.externalReviews ?: arrayListOf())
            }

            // A non-null adapter means an earlier emission created reviewsAdapter, so later
            // emissions reuse it.
            if (dataBinding.itemsList.adapter != null) {
                reviewsAdapter.setData(reviews, externalReviews)
            } else {
                reviewsAdapter = ReviewsAdapter(reviews, externalReviews, this)
                dataBinding.itemsList.adapter = reviewsAdapter
            }
        }
    }

    /**********************************
     * UI methods
     */

    override fun scrollToTop() {
        if (::dataBinding.isInitialized) {
            dataBinding.contentScrollView.scrollTo(0, 0)
        }
    }

    override fun scrollToReviews() {
        if (::dataBinding.isInitialized) {
            // The subtitle's top is measured within its parent, so the parent's top is added. For
            // example, 40 inside a parent at 300 scrolls to 340.
            val y = dataBinding.subtitleText.top
            val y2 = (dataBinding.subtitleText.parent as? View)?.top ?: 0

            dataBinding.contentScrollView.smoothScrollTo(0, y + y2)
        }
    }

    override fun openWebsite() {
        val professional = professionalViewModel.cache.result.value
        if (professional != null && activity != null) {
            // This tracking call runs even when the website is empty.
            AnalyticsFacade.trackProfessionalSaved(professional)

            if (!TextUtils.isEmpty(professional.website)) {
                HelperFunctions.openCustomTab(requireActivity(), professional.website!!)
            }
        }
    }

    override fun openMap() {
        val professional = professionalViewModel.cache.result.value
        // Both coordinates are required; otherwise no intent is built.
        if (professional?.latitude == null || professional.longitude == null) {
            return
        }

        professional.id?.let { AnalyticsFacade.setProfessionalId(it) }

        // Locale.ENGLISH keeps a decimal point rather than a comma. For example, 52.5 and 13.4
        // become "geo:52.500000,13.400000?q=52.500000,13.400000(name)".
        val destination = String.format(Locale.ENGLISH, "geo:%f,%f?q=%f,%f(%s)",
                professional?.latitude,
                professional?.longitude,
                professional?.latitude,
                professional?.longitude,
                professional?.displayName)

        val uri2 = Uri.parse(destination)

        val mapIntent = Intent(Intent.ACTION_VIEW, uri2)
        // Pins the intent to that package, which resolves only if it is installed.
        mapIntent.setPackage("com.google.android.apps.maps")

        if (activity != null) {
            if (mapIntent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(mapIntent)
            } else {
                // Fall back to any app that can handle the geo URI
                val intent1 = Intent(Intent.ACTION_VIEW, uri2)

                if (intent1.resolveActivity(requireActivity().packageManager) != null) {
                    startActivity(intent1)
                }
            }
        }
    }

    override fun onItemAction(position: Int, type: ActionType?) {
        // getItem may return null, in which case nothing happens.
        val review = reviewsAdapter.getItem(position)

        if (review != null) {
            val professional = professionalViewModel.cache.result.value
            if (professional != null) {
                // A missing id is sent as an empty string.
                AnalyticsFacade.trackProfessionalRemove(professional.id ?: "")

                reviewViewModel.sendMessage(review.body, professional.id ?: "")

                val translationPassData = reviewViewModel.messages
                // The observer is added after the request, and applyReviewUpdate removes it once a
                // non-null translation arrives.
                translationPassData.observe(viewLifecycleOwner, Observer {
                    val translation = it as Translation?
                    applyReviewUpdate(position, translation)
                })
            }
        }
    }

    private fun applyReviewUpdate(position: Int, translation: Translation?) {
        if (translation != null) {
            // Reset the translation and stop observing it
            val data = reviewViewModel.messages
            // LiveData redelivers its latest value to new observers, so clearing it stops the next
            // review action from receiving this translation.
            data.value = null
            reviewViewModel.messages.removeObservers(viewLifecycleOwner)

            val item = reviewsAdapter.getItem(position)
            // The item is looked up again by position, and a null item is skipped.
            item?.translation = translation.translation

            reviewsAdapter.notifyItemChanged(position)
        }
    }

    companion object {
        /**
         * Takes no arguments; all data comes from the host through ProfileListener.
         */
        fun create() = ProfessionalDetailsFragment()
    }
}
