/*
 * Project steps keyed by an integer code.
 */
package app.browse

enum class ProjectType(val code: Int) {
    REQUEST(0),
    PROJECT_SPEC(1),
    GENERAL_QUESTIONS(2),
    CONTACT_DETAILS(3),
    REQUEST_RECAP(4),
    PUBLISHED(5),
    SHOW_ME_PROFESSIONALS(6);
    
    companion object {
        /**
         * Unknown codes fall back to REQUEST, so fromCode(9) returns REQUEST rather than failing.
         */
        fun fromCode(code: Int): ProjectType {
            return values().find { it.code == code } ?: REQUEST
        }
    }
}
