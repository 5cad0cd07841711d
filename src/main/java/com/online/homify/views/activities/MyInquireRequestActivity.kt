/*
 * Hosts the user's inquiry requests. RequestTabsFragment fills the container at start, and the
 * listener callbacks open a note editor, a deactivate confirmation or a recap fragment. The note
 * and recap paths first store the chosen Inquire in the InquiryViewModel, so the later note save
 * and getCurrentInquiry work on that inquiry. The recap is pushed onto the back stack with a back
 * arrow and a title for that request. onBackPressed restores the close icon and the list title.
 */
package com.online.homify.views.activities

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import app.base.BaseActivity
import app.base.BaseViewModel
import com.online.homify.R
import com.online.homify.model.Inquire
import app.databinding.ActivityBinding
import cb.EditNoteCallback
import callbacks.InquireRequestListener
import app.listener.RecapHost
import app.ui.fragments.EditNoteFragment
import app.ui.fragments.FreeConsultationRecapFragment
import app.ui.fragments.RequestTabsFragment
import app.viewmodel2.FreeConsultationViewModelFactory
import app.viewmodel2.InquiryViewModel

/**
 * This is the view for the inquire request screen. This view is subcategorized into various
 * fragment classes.
 */
class MyInquireRequestActivity : BaseActivity<ActivityBinding>(), InquireRequestListener,
    RecapHost, EditNoteCallback {
  /**
   * Created by FreeConsultationViewModelFactory on first access. Every callback in this activity
   * shares it.
   */
  private val inquireViewModel: InquiryViewModel by viewModels<InquiryViewModel> {
    FreeConsultationViewModelFactory()
  }

  override fun onNoteRequested(inquireRequest: Inquire) {
    // onNoteSaved passes on only the note text, so the model must already hold the inquiry the
    // note belongs to.
    inquireViewModel.inquiry.value = inquireRequest
    // The subtitle names the project text when the request has a project and falls back to a
    // generic request label otherwise.
    val subTitle = if (inquireRequest.request?.project != null) {
      getString(
        R.string.your_project,
        inquireRequest.request?.project?.text
      )
    } else {
      getString(R.string.your_professional_request)
    }
    EditNoteFragment.newInstance(
      subTitle, getString(R.string.write_personal_note),
      inquireRequest.remark
    )
      .show(supportFragmentManager, EditNoteFragment::class.java.simpleName)
  }

  override fun onDeactivateRequested(inquireRequest: Inquire) {
    // Nothing changes unless the user confirms, and only then is the inquiry handed to
    // onInquirySent.
    AlertDialog.Builder(this)
      .setMessage(R.string.deactivate_your_inquiry_request)
      .setPositiveButton(R.string.deactivate) { dialogInterface: DialogInterface, _ ->
        dialogInterface.dismiss()
        inquireViewModel.onInquirySent(inquireRequest)
      }.setNegativeButton(R.string.cancel) { dialogInterface: DialogInterface, _ ->
        dialogInterface.dismiss()
      }.show()
  }

  override fun onRecapRequested(inquireRequest: Inquire) {
    inquireViewModel.inquiry.value = inquireRequest
    val tag: String? = FreeConsultationRecapFragment::class.java.simpleName
    binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_gray_24dp)
    // Using add instead of replace keeps the tabs fragment underneath, and addToBackStack lets
    // back remove the recap again.
    supportFragmentManager.beginTransaction()
      .add(
        R.id.fragmentContainer, FreeConsultationRecapFragment.newInstance(),
        tag
      ).addToBackStack(tag)
      .commit()
    binding.toolbar.title = if (inquireRequest.request?.project != null) {
      getString(R.string.your_project, inquireRequest.request?.project?.text)
    } else {
      getString(R.string.your_professional_request)
    }
  }

  @Deprecated("Deprecated in Java")
  override fun onBackPressed() {
    super.onBackPressed()
    // The toolbar is put back into the list state after the base back handling has run.
    binding.toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp)
    binding.toolbar.title = getString(R.string.my_requests)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setToolbar(binding.toolbar)
    setSupportActionBar(binding.toolbar)
    binding.toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp)
    supportActionBar?.title = getString(R.string.my_requests)
    supportFragmentManager.beginTransaction()
      .replace(
        R.id.fragmentContainer, RequestTabsFragment.create(),
        RequestTabsFragment::class.java.simpleName
      ).commit()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      // The keyboard is hidden before going back so that it does not stay open over the previous
      // screen.
      toolbar?.run { hideKeyboard(applicationContext, this) }
      onBackPressed()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  override fun shouldFinishOnBack(): Boolean = false

  override fun onNoteSaved(professionalName: String?, title: String?, note: String?) {
    // Only the note text is passed on; the professional name and title are not used.
    inquireViewModel.onNoteChanged(note)
  }

  override fun getCurrentInquiry() = inquireViewModel.inquiry.value

  override fun getLayoutId(): Int = R.layout.activity_my_inquire_request
  override fun createViewModel(): BaseViewModel<*> = inquireViewModel
}
