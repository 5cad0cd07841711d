/*
 * Another SealedState case with no data, shared as a single instance.
 */
package app.browse

object NoneState : SealedState()
