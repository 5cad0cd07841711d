/*
 * Maps each form input kind to its text label, and toString and fromLabel convert between the two.
 */
package app.browse

enum class InputType(val label: String) {
    RADIO("radio"),
    CHECKBOX("checkbox"),
    TEXT("textbox"),
    PHOTOS("photos"),
    AREA("area"),
    BUDGET("budget"),
    NUMBER("number"),
    TEXT_AREA("textarea"),
    TITLE("title"),
    DESCRIBE("describe");

    override fun toString(): String {
        return label
    }

    /**
     * A null label matches no entry either, so it also yields TEXT.
     */
    companion object {
        // Unknown labels fall back to TEXT
        fun fromLabel(label: String?) =
            InputType.values().firstOrNull { it.label == label } ?: TEXT
    }
}
