/*
 * Five plain status constants with no data, ordered from PROCESSING to ERROR.
 */
package app.browse

enum class ResultStatus {
    PROCESSING,
    PROGRESSING,
    UPLOADED,
    SUCCESS,
    ERROR
}
