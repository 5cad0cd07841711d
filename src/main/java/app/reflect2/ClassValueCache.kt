/*
 * Abstract class-keyed lookup in which get returns the value held for a given type.
 */
package app.reflect2

public abstract class ClassValueCache<out V> {
    public abstract fun get(type: Class<*>): V
}
