package app.browse

import android.view.View

import inquiry.InquiryListView

import com.online.homify.R

import app.ui.holders.AskAnotherMessageViewHolder
import app.ui.holders.FreeConsultationMessageViewHolder
import app.ui.holders.MessageHolder
import app.ui.holders.TranslatableMessageHolder

/**
 * fromCode matches on these codes, so each code must stay unique.
 */
enum class MessageType(val code: Int) {
    MY_MESSAGE(0),
    OTHER_MESSAGE(1),
    DMS_MESSAGE(2),
    MY_MESSAGE_WITH_ATTACHMENT(3),
    OTHER_MESSAGE_WITH_ATTACHMENT(4),
    MY_FREE_CONSULTATION_MESSAGE(5),
    OTHER_FREE_CONSULTATION_MESSAGE(6),
    OTHER_FREE_CONSULTATION_DMS_MESSAGE(7);
    
    /**
     * Three layouts: own messages, others' messages, and the two DMS variants.
     */
    fun getLayoutRes(): Int = when (this) {
        MY_MESSAGE, MY_MESSAGE_WITH_ATTACHMENT, MY_FREE_CONSULTATION_MESSAGE -> R.layout.item_user_message
        OTHER_MESSAGE, OTHER_MESSAGE_WITH_ATTACHMENT, OTHER_FREE_CONSULTATION_MESSAGE -> R.layout.item_contact_message
        DMS_MESSAGE, OTHER_FREE_CONSULTATION_DMS_MESSAGE -> R.layout.item_contact_message_dms
    }
    
    /**
     * Own messages get MessageHolder and others' messages get TranslatableMessageHolder. The two
     * DMS codes share a layout but use different holders.
     */
    fun createViewHolder(view: View, userId: String, inquiryListView: InquiryListView?): MessageHolder =
        when (this) {
            MY_MESSAGE -> MessageHolder(view, userId, inquiryListView)
            MY_MESSAGE_WITH_ATTACHMENT -> MessageHolder(view, userId, inquiryListView)
            MY_FREE_CONSULTATION_MESSAGE -> MessageHolder(view, userId, inquiryListView)
            OTHER_MESSAGE -> TranslatableMessageHolder(view, userId, inquiryListView)
            OTHER_MESSAGE_WITH_ATTACHMENT -> TranslatableMessageHolder(view, userId, inquiryListView)
            OTHER_FREE_CONSULTATION_MESSAGE -> TranslatableMessageHolder(view, userId, inquiryListView)
            DMS_MESSAGE -> AskAnotherMessageViewHolder(view, userId, inquiryListView)
            OTHER_FREE_CONSULTATION_DMS_MESSAGE -> FreeConsultationMessageViewHolder(view, userId, inquiryListView)
        }
    
    companion object {
        /**
         * Returns null for unknown codes, unlike QuestionType and ProjectType, which fall back to
         * a default.
         */
        fun fromCode(code: Int): MessageType? = values().find { it.code == code }
    }
}
