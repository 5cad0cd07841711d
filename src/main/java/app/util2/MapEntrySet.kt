/*
 * Routes set membership checks and removals of map entries to two abstract hooks, which subclasses
 * implement against their backing map.
 */
package app.util2

import kotlin.collections.AbstractMutableSet

abstract class MapEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {

  final override fun contains(element: E): Boolean {
    return containsValidEntry(element)
  }

  fun containsValidEntry(element: E): Boolean {
    return containsEntry(element)
  }

  abstract fun containsEntry(entry: Map.Entry<K, V>): Boolean

  abstract fun removeEntry(entry: Map.Entry<*, *>): Boolean

  /**
   * removeEntry accepts an entry of any key and value type, so this call does not narrow removal
   * to K and V.
   */
  final override fun remove(element: E): Boolean {
    return removeEntry(element)
  }
}
