/*
 * Three fixed modes with no data; each ordinal follows declaration order.
 */
package app.browse

enum class EditMode {LISTING, CREATE, DISMISS}
