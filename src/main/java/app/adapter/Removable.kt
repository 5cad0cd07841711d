package app.adapter

/**
 * The removal of a [V] from the item [K], answering with an [R].
 */
typealias Removable<K, V, R> = (K, V) -> R
