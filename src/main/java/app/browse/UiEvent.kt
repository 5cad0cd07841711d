package app.browse

/**
 * A selection event held by SelectionViewModel: EmptyState or LoadingState.
 */
sealed class UiEvent
