/*
 * A closed base with no members; its subclasses must live in the same package and module.
 */
package app.browse

sealed class SealedState
