/*
 * Checks an email address or phone number with a single-result Rx call and writes the outcome into
 * the TextInputHelper the caller supplies. Each verify method subscribes a nested SingleObserver
 * that adds its Disposable to the caller's CompositeDisposable, so clearing that container cancels
 * pending checks. On success, the helper's checked flag mirrors the server's valid field, and
 * errorMsg gets either a string resource id or null. On any error, the input is accepted.
 */
package app.viewmodel

import android.content.Context
import app.base.ErrorHandler
import app.util.TextInputHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.online.homify.R
import com.online.homify.api.HomifyApi
import com.online.homify.model.EmailVerification
import com.online.homify.model.PhoneNumber
import io.reactivex.SingleObserver

/**
 * Email and phone checks report through the TextInputHelper passed in, not through LiveData
 * held here, so each screen supplies its own helper and disposable container.
 */
class ContactVerificationViewModel(private val context: Context) : ErrorHandler() {

    fun verifyEmail(email: String, emailHelper: TextInputHelper, compositeDisposable: CompositeDisposable) {
        HomifyApi.observeRecord(email)
                .subscribe(EmailVerificationCallback(compositeDisposable, emailHelper))
    }

    fun verifyPhone(phone: String, phoneHelper: TextInputHelper, compositeDisposable: CompositeDisposable) {
        // The phone check also sends the device info, while the email check sends only the
        // address.
        HomifyApi.observeStats(getDeviceInfo(context), phone)
                .subscribe(PhoneVerificationCallback(compositeDisposable, phoneHelper))
    }

    class EmailVerificationCallback(private val compositeDisposable: CompositeDisposable,
                                    private val emailHelper: TextInputHelper) : SingleObserver<EmailVerification> {
        override fun onSubscribe(d: Disposable) {
            compositeDisposable.add(d)
        }

        override fun onSuccess(address: EmailVerification) {
            emailHelper.checked = address.valid
            // Example: valid false sets checked to false and shows email_invalid_hint, while valid
            // true clears the message.
            emailHelper.errorMsg.value = if (address.valid) null else R.string.email_invalid_hint
        }

        /**
         * A failed lookup marks the field checked with no error message, so a network failure
         * leaves the input accepted and the Throwable is not reported anywhere.
         */
        override fun onError(e: Throwable) {
            emailHelper.checked = true
            emailHelper.errorMsg.value = null
        }

    }

    class PhoneVerificationCallback(private val compositeDisposable: CompositeDisposable,
                                    private val phoneHelper: TextInputHelper) : SingleObserver<PhoneNumber> {
        override fun onSubscribe(d: Disposable) {
            compositeDisposable.add(d)
        }

        override fun onSuccess(numVerifyResponse: PhoneNumber) {
            phoneHelper.checked = numVerifyResponse.valid
            phoneHelper.errorMsg.value = if (numVerifyResponse.valid) null else R.string.invalid_number
        }

        override fun onError(e: Throwable) {
            phoneHelper.checked = true
            phoneHelper.errorMsg.value = null
        }

    }
}
