package com.online.homify.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.base.BaseActivity
import app.base.BaseViewModel
import app.databinding.AppBarBindingBase
import app.ui.fragments.FreeConsultationRecapFragment
import app.viewmodel2.FreeConsultationViewModelFactory
import app.viewmodel2.InquiryViewModel
import com.online.homify.R

/**
 * The recap of one free consultation request, e.g. one attached to a message: loads the request
 * with the id in [EXTRA_INQUIRY_ID], then shows it.
 */
class FCInquireDetailsActivity : BaseActivity<AppBarBindingBase>() {

    /**
     * Scoped to this activity, so a recreated screen finds the request that was already loaded.
     */
    private val inquiryViewModel: InquiryViewModel by viewModels { FreeConsultationViewModelFactory() }

    override fun getLayoutId(): Int = R.layout.activity_f_c_inquire_details

    override fun createViewModel(): BaseViewModel<*> = inquiryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.free_consultation)
        // The recap reads the request when its view is made, so it is shown once the request is
        // loaded.
        inquiryViewModel.inquiry.observe(this) {
            // The container check keeps the recap in place on a later emission, or after
            // recreation when the fragment manager has already restored it.
            if (it != null && supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
                replaceFragment(FreeConsultationRecapFragment.newInstance())
            }
        }
        if (savedInstanceState == null) {
            // The request is loaded only on first creation; a recreated activity reuses the view
            // model's request. A missing extra asks for id 0.
            inquiryViewModel.updateStatus(intent.getIntExtra(EXTRA_INQUIRY_ID, 0))
        }
    }

    companion object {
        const val EXTRA_INQUIRY_ID = "inquiryRequestId"

        @JvmStatic
        fun createIntent(context: Context, inquiryRequestId: Int): Intent =
            Intent(context, FCInquireDetailsActivity::class.java)
                .putExtra(EXTRA_INQUIRY_ID, inquiryRequestId)
    }
}
