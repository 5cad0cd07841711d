package app.adapter

/**
 * A click on an item of type [T] that answers with an [R].
 */
typealias ClickHandler<T, R> = (T) -> R
