/*
 * A UiEvent singleton with no fields, so checks can compare it by identity.
 */
package app.browse

object LoadingState : UiEvent()
