package com.online.homify.views.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import callbacks.InquireRequestListener
import com.online.homify.R
import com.online.homify.model.Inquire
import app.browse.InquiryRequestFilter
import app.ui.fragments.InquiryRequestsFragment
import app.viewmodel2.FreeConsultationViewModelFactory
import app.viewmodel2.InquiryViewModel
import ub.ActivityInjector
import app.base.BaseActivity
import app.base.BaseViewModel
import app.databinding.ActivityBinding

class SelectInquireRequestActivity: BaseActivity<ActivityBinding>(), InquireRequestListener {

    private val viewModel: InquiryViewModel by viewModels { FreeConsultationViewModelFactory() }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_inquire_request
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected members are set before the base class
        // uses them.
        ActivityInjector.inject(this)
        super.onCreate(savedInstanceState)
        // binding is used right after super.onCreate, so the base class must have inflated
        // getLayoutId() by then.
        setToolbar(binding.toolbar)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp)
        getSupportActionBar()?.z(getString(R.string.my_requests))
        // The fragment is added under its class simple name as tag, showing all requests; the true
        // flag is passed as given.
        supportFragmentManager.m()
                            .q(R.id.fragmentContainer, InquiryRequestsFragment.newInstance(InquiryRequestFilter.ALL, true), InquiryRequestsFragment::class.java.simpleName).i()
    }

    override fun createViewModel(): BaseViewModel<*> {
        return viewModel
    }

    /**
     * Returning false tells the base class not to finish on back.
     */
    override fun shouldFinishOnBack(): Boolean {
        return false
    }

    /**
     * Edits and deletions need no action on this screen; only selection returns a result.
     */
    override fun onRequestChanged(inquireRequest: Inquire) { }

    override fun onRequestDeleted(inquireRequest: Inquire) { }

    /**
     * The chosen request goes back under "InquiryRequest" with RESULT_OK, set before finish() so
     * the caller receives it.
     */
    override fun onInquireRequestSelected(inquireRequest: Inquire) {
        val intent = Intent()
        intent.putExtra("InquiryRequest", inquireRequest)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
