/*
 * Shows a professional's description as HTML in a locked-down WebView, with a toggle that switches
 * between the original text and a translation. The description comes from the activity-scoped
 * profile view model, and the translation is requested through the fragment's review view model. A
 * new WebView is created on every change and placed at index 1 of contentLayout, replacing the
 * previous one. While a translation is loading, the toggle is disabled and the progress bar is
 * shown, until showDetails or showTranslation restores them.
 */
package app.ui.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsFacade
import app.databinding.ScrollableToggleBaseBinding
import cb.ProfileListener
import app.interfaces.ProjectsTab
import androidx.core.view.ViewCompat
import app.viewmodel2.ProfessionalFollowViewModel
import app.viewmodel2.ReviewViewModel
import com.online.homify.R
import com.online.homify.app.HomifyApp
import com.online.homify.model.Professional
import com.online.homify.model.Translation

/**
 * [Fragment] for showing professional's description
 */
class ProfessionalAboutFragment : LoggedFragment(), ProjectsTab, CompoundButton.OnCheckedChangeListener {

    /**
     * View Model holding the selected professional
     */
    private val profileViewModel: ProfessionalFollowViewModel by viewModels(
            ownerProducer = { requireActivity() },
            factoryProducer = {
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        return ProfessionalFollowViewModel(host?.getProfessionalId(),
                                host?.getProfessional(),
                                requireContext()) as T
                    }
                }
            }
    )
    /**
     * Fragment-scoped, so a translation held in its status is kept only for this fragment. It
     * falls back to the application context when the fragment has none.
     */
    private val reviewViewModel: ReviewViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val ctx = this@ProfessionalAboutFragment.context ?: HomifyApp.appContext()
                return ReviewViewModel(ctx) as T
            }
        }
    }
    private var host: ProfileListener? = null

    private lateinit var binding: ScrollableToggleBaseBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe cast, so host stays null when the activity does not implement ProfileListener.
        host = context as? ProfileListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_professional_about, container, false)
        binding.toggleButton.setOnCheckedChangeListener(this)
        // Observed with the view lifecycle so updates stop when the view is destroyed; null
        // results are ignored.
        profileViewModel.cache.result.observe(viewLifecycleOwner, {
            it?.let { it1 -> loadDescription(it1.description) }
        })

        return binding.root
    }

    override fun scrollToTop() {
        // Guards calls that arrive before onCreateView has initialised the binding.
        if (::binding.isInitialized) {
            binding.scrollView.scrollTo(0, 0)
        }
    }

    private fun createWebView(): WebView {
        val webView = WebView(requireContext())

        // All zoom, file/content access, extra windows and JavaScript are turned off, so the view
        // only renders the static HTML text.
        webView.settings.setSupportMultipleWindows(false)
        webView.settings.setSupportZoom(false)
        webView.settings.allowContentAccess = false
        webView.settings.allowFileAccess = false
        webView.settings.allowFileAccessFromFileURLs = false
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.settings.builtInZoomControls = false
        webView.settings.defaultFixedFontSize =
                resources.getDimensionPixelSize(R.dimen.terms_conditions_size)
        webView.settings.displayZoomControls = false
        webView.settings.javaScriptEnabled = false
        webView.settings.fixedFontFamily = "Roboto"
        webView.setBackgroundColor(Color.TRANSPARENT)
        // Nested scrolling is disabled here, while scrollToTop scrolls the enclosing scrollView.
        ViewCompat.setNestedScrollingEnabled(webView, false)
        return webView
    }

    private fun showTranslation(translation: Translation?) {
        // A null translation does nothing, leaving the toggle and progress bar as they were.
        translation?.let {
            loadDescription(it.translation)
            binding.toggleButton.isEnabled = true
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun showDetails(professional: Professional, translation: Translation?) {
        // A translation is shown only when both it and the href are present. Otherwise the toggle
        // is unchecked, which runs onCheckedChanged's unchecked branch and reloads the original
        // text.
        if (translation != null && professional.href != null) {
            showTranslation(translation)
        } else {
            binding.toggleButton.isEnabled = true
            binding.progressBar.visibility = View.GONE
            binding.toggleButton.isChecked = false
            loadDescription(professional.description)
        }
    }

    private fun loadDescription(translatedText: String) {
        // Index 1 holds the current WebView. For example, a childCount of 2 drops to 1 and returns
        // to 2 after addView, so views never pile up.
        if (binding.contentLayout.childCount > 1) {
            binding.contentLayout.removeViewAt(1)
        }

        val webView = createWebView()
        webView.loadDataWithBaseURL(null, translatedText, "text/html", "utf-8", null)
        binding.contentLayout.addView(webView)
    }

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Nothing happens when there is no cached professional or its href is null.
        val professional = profileViewModel.cache.result.value as Professional?
        professional?.href?.let {

            if (isChecked) {
                AnalyticsFacade.trackProfessionalFollowed(professional.href!!)

                // A status value already present is reused, so no new request is made.
                if (reviewViewModel.status.value != null) {
                    showTranslation(reviewViewModel.status.value)
                    return
                }

                // The old WebView is removed and the toggle locked until showDetails handles the
                // result.
                binding.toggleButton.isEnabled = false
                binding.progressBar.visibility = View.VISIBLE
                if (binding.contentLayout.childCount > 1) {
                    binding.contentLayout.removeViewAt(1)
                }
                reviewViewModel.sendMessageAsync(professional.description, professional.href!!).observe(
                        viewLifecycleOwner, { translation ->
                    showDetails(professional, translation)
                })
            } else {
                loadDescription(professional.description)
            }
        }
    }

    companion object {
        /**
         * Creates a new instance of [ProfessionalAboutFragment]
         * @return [ProfessionalAboutFragment]
         */
        fun create(): ProfessionalAboutFragment {
            return ProfessionalAboutFragment()
        }
    }
}
