/*
 * Returns a new InquiryViewModel for any requested class, ignoring modelClass.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FreeConsultationViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return InquiryViewModel() as T
    }
}
