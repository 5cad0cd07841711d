/*
 * Wraps a `TranslationViewModel` built from the given context. Its error LiveData is forwarded
 * into `errors`, its `translatedText` and `professionalTranslatedText` are exposed as `status` and
 * `messages`, and both send methods pass the message and professional id straight to it.
 */
package app.viewmodel2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.viewmodel.TranslationViewModel
import com.online.homify.api.HomifyException
import com.online.homify.model.Translation

/**
 * Used to fetch translated text
 */
class ReviewViewModel(context: Context) : BaseViewModel<Any>() {

    private val messageRepository: TranslationViewModel = TranslationViewModel(context)

    /**
     * Error handling
     */
    init {
        errors.addSource(messageRepository.getErrorLiveData()) { value: HomifyException -> errors.value = value }
    }

    /**
     * Translation handling
     */
    val status: LiveData<Translation?>
        get() = messageRepository.translatedText

    val messages: MutableLiveData<Translation>
        get() = messageRepository.professionalTranslatedText

    fun sendMessage(message: String, professionalId: String) {
        messageRepository.translateForProfessional1(message, professionalId)
    }

    /**
     * Unlike `sendMessage`, returns the LiveData produced by `translateForProfessional` to the
     * caller.
     */
    fun sendMessageAsync(message: String, professionalId: String): LiveData<Translation?> {
        return messageRepository.translateForProfessional(message, professionalId)
    }

}
