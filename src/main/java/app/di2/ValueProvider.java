package app.di2;

import javax.inject.Provider;

/**
 * Marker for providers that hand out a value that is already at hand, such as
 * {@link InstanceProvider}.
 */
public interface ValueProvider<T> extends Provider<T> {}
