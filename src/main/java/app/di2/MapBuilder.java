package app.di2;

import dagger.internal.DaggerCollections;

import java.util.Collections;
import java.util.Map;

/**
 * Builder for an unmodifiable {@code Map&lt;K, V&gt;}.
 *
 */
public final class MapBuilder<K, V> {
    /** Constructs a new {@link MapBuilder} specialized for the collection size. */
    public static <K, V> MapBuilder<K, V> builderWithExpectedSize(int expectedSize) {
        return new MapBuilder<K, V>(expectedSize);
    }

    private final Map<K, V> map;

    private MapBuilder(int expectedSize) {
        this.map = DaggerCollections.newLinkedHashMapWithExpectedSize(expectedSize);
    }

    public MapBuilder<K, V> put(K key, V value) {
        map.put(key, value);
        return this;
    }

    public Map<K, V> build() {
        // An empty builder yields the shared empty map. Otherwise the result is a read-only view
        // over the builder's map, so a put made later on this builder shows through it.
        return map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
    }
}
