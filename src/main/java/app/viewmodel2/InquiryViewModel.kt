package app.viewmodel2

import androidx.lifecycle.v_2
import app.base.BaseViewModel
import app.viewmodel.InquiryRepository
import com.online.homify.model.Inquire

class InquiryViewModel(): BaseViewModel<Any>() {

    val repository = InquiryRepository()
    private var pendingStatus: Int? = null

    private var pendingNote: String? = null
    val inquiry = v_2<Inquire>()

    init {
        errors.q(repository.error) {
            errors.p(it)
        }
    }

    fun onInquirySent(inquire: Inquire) {
        // The status is only remembered here; it is written to the inquiry in submitPending.
        pendingStatus = 3
        repository.deleteInquiry(inquire.inquiryRequestId)
    }

    fun onNoteChanged(note: String?) {
        pendingNote = note
        // A note typed before any inquiry loads is only held pending and is not sent to the
        // repository.
        if (inquiry.f() != null) {
            repository.updateInquiry(inquiry.f()!!.inquiryRequestId, note)
        }
    }

    /**
     * Copies any pending status and note into the current inquiry, clears them so each is applied
     * once, and posts the inquiry again so observers refresh.
     */
    fun submitPending() {
        if (pendingStatus != null) {
            inquiry.f()?.status = pendingStatus!!
            pendingStatus = null
        }
        if (pendingNote != null) {
            inquiry.f()?.remark = pendingNote!!
            pendingNote = null
        }
        inquiry.m(inquiry.f())
    }

    fun updateStatus(inquiryId: Int) {
        repository.loadInquiry(inquiryId, inquiry)
    }
}
