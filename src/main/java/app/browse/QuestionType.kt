/*
 * Question kinds, each mapped to a string label that toString returns.
 */
package app.browse

enum class QuestionType(val label: String) {
    RADIO("singleselect"),
    CHECKBOX("multiselect"),
    TEXT("singletext"),
    PHOTO("photo");

    companion object {
        /**
         * A null or unmatched label yields RADIO.
         */
        fun fromLabel(label: String?): QuestionType =
            values().find { it.label == label } ?: RADIO
    }

    override fun toString(): String = label
}
