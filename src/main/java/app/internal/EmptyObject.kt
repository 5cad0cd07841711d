/*
 * Internal singleton with no members, distinct from every other object by identity.
 */
package app.internal

internal object EmptyObject
