/*
 * Runs the free consultation request as a pager of steps that the user cannot swipe; pages change
 * only when stepLiveData in the shared RequestFormViewModel changes. The next button asks the
 * current step to check or send its input, and if the step agrees, it tells the view model to
 * advance. Back lets the page handle it, closes the form, or sets the previous step. Every step
 * change goes through showStep, which moves the pager and sets the button label. On
 * SHOW_ME_PROFESSIONALS, showStep instead ends the activity with the search parameters as its
 * result.
 */
package com.online.homify.views.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.adapter.PagerFragmentAdapter
import app.base.BaseActivity
import app.base.BaseViewModel
import app.browse.ProjectType
import app.callbacks.ProjectSelectionCallback
import app.common.FormListener
import app.common.FormStep
import app.databinding.AppBarPagerBaseBinding
import app.handlers.BackAndRetryHandler
import app.viewmodel2.RequestFormViewModel
import callbacks.ProjectProposal
import cb.ConsultationListener
import com.online.homify.R

/**
 * The free consultation request form, one step a page: project or professional category,
 * questions about it, general questions, contact details, recap (which sends the request) and
 * "all done". The steps share the activity's RequestFormViewModel, whose step decides the page;
 * "next" checks the page's input first. The extra "startForProject" (default true) opens the
 * project tab, false the professional tab. The result (RESULT_OK) gives the request's location
 * and professional category to search professionals with: projectLocation,
 * projectCompanyCategoryId, projectLatitude, projectLongitude, projectCountryCode.
 */
class FreeConsultationActivity : BaseActivity<AppBarPagerBaseBinding>(), FormListener {

    private val formViewModel: RequestFormViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = RequestFormViewModel() as T
        }
    }

    /**
     * Lazy, so it is built on first use in onCreate.
     */
    private val pagerAdapter by lazy { PagerFragmentAdapter(supportFragmentManager, lifecycle) }

    override fun getLayoutId(): Int = R.layout.activity_free_consultation

    override fun createViewModel(): BaseViewModel<*> = formViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The extra defaults to true, so an intent without it opens the project tab.
        formViewModel.canEdit = intent.getBooleanExtra(EXTRA_START_FOR_PROJECT, true)
        binding.viewPager.adapter = pagerAdapter
        // Swiping is off, so pages change only through next, which validates first, or through
        // back.
        binding.viewPager.isUserInputEnabled = false
        binding.nextButton.setOnClickListener { onNextClicked() }
        formViewModel.messageLiveData.observe(this) { supportActionBar?.title = it }
        // Every step change reaches showStep here, whether it comes from advanceStep or from
        // onBack setting the previous step.
        formViewModel.stepLiveData.observe(this) { showStep(it) }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBack()
        })
    }

    private fun showStep(step: ProjectType) {
        // This step has no page of its own; it ends the form with its result.
        if (step == ProjectType.SHOW_ME_PROFESSIONALS) {
            finishWithSearchParams()
            return
        }
        formViewModel.step = step
        // The adapter is given one more than the step code while the pager shows page step.code,
        // e.g. code 2 gives index 3 and page 2.
        pagerAdapter.setSelectedIndex(step.code + 1)
        binding.viewPager.setCurrentItem(step.code, true)
        binding.nextButton.setText(
            when (step) {
                ProjectType.REQUEST_RECAP -> R.string.send_request
                ProjectType.PUBLISHED -> R.string.show_me_professionals
                else -> R.string.next
            }
        )
    }

    /** The step on the current page: the page, or on the first page its selected tab. */
    private fun currentStep(): Any? {
        val page = pagerAdapter.getFragmentAt(binding.viewPager.currentItem) ?: return null
        // A resumed child that implements ProjectSelectionCallback, such as the selected tab on
        // the first page, is used instead of the page; when there is none, the page itself is
        // used.
        return page.childFragmentManager.fragments
            .firstOrNull { it.isResumed && it is ProjectSelectionCallback } ?: page
    }

    private fun onNextClicked() {
        // The order of these checks decides which one runs when a step implements more than one
        // type. A step implementing none advances at once; otherwise the form advances only when
        // the chosen check returns true.
        val done = when (val step = currentStep()) {
            is ProjectSelectionCallback -> step.validateSelection()
            is FormStep -> step.validateStep()
            is ProjectProposal -> step.startUpload()
            else -> true
        }
        if (done) formViewModel.advanceStep(true)
    }

    private fun onBack() {
        val page = pagerAdapter.getFragmentAt(binding.viewPager.currentItem)
        // A page that consumes back keeps the current step.
        if (page is BackAndRetryHandler && page.onBackPressed()) return
        if (page is ConsultationListener) {
            // A page implementing ConsultationListener closes the whole form after its own
            // handling, instead of going back one step.
            page.handleBack()
            finish()
            return
        }
        val current = binding.viewPager.currentItem
        if (current > 0) {
            // Page index and step code match (see showStep), so page 3 goes back to step code 2
            // through the same observer; page 0 closes the form.
            formViewModel.stepLiveData.value = ProjectType.fromCode(current - 1)
        } else {
            finish()
        }
    }

    private fun finishWithSearchParams() {
        // Unset values fall back to 0 for the category and 0.0 for each coordinate.
        setResult(Activity.RESULT_OK, Intent()
            .putExtra("projectLocation", formViewModel.address)
            .putExtra("projectCompanyCategoryId", formViewModel.selectedProjectType?.id ?: 0)
            .putExtra("projectLatitude", formViewModel.latitude ?: 0.0)
            .putExtra("projectLongitude", formViewModel.longitude ?: 0.0)
            .putExtra("projectCountryCode", formViewModel.city))
        finish()
    }

    companion object {
        const val EXTRA_START_FOR_PROJECT = "startForProject"
    }
}
