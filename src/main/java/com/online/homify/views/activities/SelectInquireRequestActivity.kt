/*
 * Lets the user pick one of their inquiry requests and returns it to the caller. onCreate sets up
 * the toolbar with a close icon and the requests title. It then places InquiryRequestsFragment,
 * given AllFilter and true, into the fragment container. Of the listener callbacks, only
 * onRecapRequested acts: it puts the chosen Inquire into a RESULT_OK intent and finishes.
 */
package com.online.homify.views.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import callbacks.InquireRequestListener
import com.online.homify.R
import com.online.homify.model.Inquire
import app.browse.AllFilter
import app.ui.fragments.InquiryRequestsFragment
import app.viewmodel2.FreeConsultationViewModelFactory
import app.viewmodel2.InquiryViewModel
import app.base.BaseActivity
import app.base.BaseViewModel
import app.databinding.ActivityBinding

class SelectInquireRequestActivity: BaseActivity<ActivityBinding>(), InquireRequestListener {

    /**
     * The view model is created lazily through FreeConsultationViewModelFactory the first time it
     * is read, for example through createViewModel.
     */
    private val viewModel: InquiryViewModel by viewModels { FreeConsultationViewModelFactory() }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_inquire_request
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp)
        getSupportActionBar()?.setTitle(getString(R.string.my_requests))
        // The fragment is tagged with its class simple name, so it can be found later with
        // findFragmentByTag.
        supportFragmentManager.beginTransaction()
                            .replace(R.id.fragmentContainer, InquiryRequestsFragment.newInstance(AllFilter, true), InquiryRequestsFragment::class.java.simpleName).commit()
    }

    override fun createViewModel(): BaseViewModel<*> {
        return viewModel
    }

    override fun shouldFinishOnBack(): Boolean {
        return false
    }

    /**
     * Note and deactivate requests do nothing here, so neither sets a result or closes the screen.
     */
    override fun onNoteRequested(inquireRequest: Inquire) { }

    override fun onDeactivateRequested(inquireRequest: Inquire) { }

    override fun onRecapRequested(inquireRequest: Inquire) {
        val intent = Intent()
        // The caller must read the selected request under the key "InquiryRequest".
        intent.putExtra("InquiryRequest", inquireRequest)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
