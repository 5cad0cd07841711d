/*
 * Exposes one Inquire, loaded by the repository into inquiry, and forwards repository errors into
 * errors. A status and a note are buffered and written into the loaded inquiry only when
 * submitPending runs.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.viewmodel.InquiryRepository
import com.online.homify.model.Inquire

class InquiryViewModel(): BaseViewModel<Any>() {

    val repository = InquiryRepository()
    private var pendingStatus: Int? = null

    private var pendingNote: String? = null
    val inquiry = MutableLiveData<Inquire>()

    init {
        errors.addSource(repository.errorLiveData) {
            errors.value = it
        }
    }

    fun onInquirySent(inquire: Inquire) {
        // Only records the new status; the loaded inquiry keeps its old status until
        // submitPending.
        pendingStatus = 3
        repository.deleteInquiry(inquire.inquiryRequestId)
    }

    fun onNoteChanged(note: String?) {
        // The note goes to the repository at once if an inquiry is loaded, and is also buffered
        // for the local copy.
        pendingNote = note
        if (inquiry.value != null) {
            repository.updateInquiry(inquiry.value!!.inquiryRequestId, note)
        }
    }

    /**
     * With no inquiry loaded, the buffered values are still cleared and so are lost.
     */
    fun submitPending() {
        if (pendingStatus != null) {
            inquiry.value?.status = pendingStatus!!
            pendingStatus = null
        }
        if (pendingNote != null) {
            inquiry.value?.remark = pendingNote!!
            pendingNote = null
        }
        // Reassigning the same object notifies observers of the in-place changes above.
        inquiry.value = inquiry.value
    }

    fun updateStatus(inquiryId: Int) {
        // The repository fills the given LiveData, so observers of inquiry receive the result.
        repository.loadInquiry(inquiryId, inquiry)
    }
}
