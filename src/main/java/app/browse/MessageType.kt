/*
 * Message kinds, each tied to an integer code that here equals its ordinal.
 */
package app.browse

enum class MessageType(val code: Int) {
    MY_MESSAGE(0),
    OTHER_MESSAGE(1),
    DMS_MESSAGE(2),
    MY_MESSAGE_WITH_ATTACHMENT(3),
    OTHER_MESSAGE_WITH_ATTACHMENT(4),
    MY_FREE_CONSULTATION_MESSAGE(5),
    OTHER_FREE_CONSULTATION_MESSAGE(6),
    OTHER_FREE_CONSULTATION_DMS_MESSAGE(7);
    
    companion object {
        /**
         * Linear search over all values; an unknown code such as 8 returns null.
         */
        fun fromCode(code: Int): MessageType? = values().find { it.code == code }
    }
}
