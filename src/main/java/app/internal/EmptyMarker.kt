/*
 * Internal singleton with no members, usable only as a distinct identity value.
 */
package app.internal

internal object EmptyMarker
