package app.di2;

import javax.inject.Provider;

/**
 * A {@link Provider} implementation that memoizes the result of the {@link Provider} that it wraps.
 */
public final class ScopedProvider<T> implements Provider<T> {
    /**
     * A private sentinel separates "not yet computed" from a delegate that returned null. A null
     * result is therefore cached like any other value.
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> delegate;
    private volatile Object instance = UNINITIALIZED;

    private ScopedProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns a {@link ScopedProvider} that caches the value from the given delegate provider.
     *
     * @throws NullPointerException if {@code delegate} is null
     */
    public static <P extends Provider<T>, T> Provider<T> of(P delegate) {

        Preconditions.requireNonNullValue(delegate);
        // A provider that is already scoped is returned unchanged, so it is never wrapped, and
        // cached, twice.
        return (delegate instanceof ScopedProvider) ? delegate : new ScopedProvider<T>(delegate);
    }

    /**
     * Checks that recursive calls to a {@link ScopedProvider} do not return different results,
     * which would violate the scoping guarantees of {@link ScopedProvider}. Returns
     * {@code newInstance} if it is the same as {@code currentInstance}.
     */
    @SuppressWarnings("unchecked")
    public static Object checkSameResult(Object currentInstance, Object newInstance) {
        // The comparison is by identity, not equals. It throws only when an earlier call has
        // already stored a result.
        boolean isScoped = currentInstance != UNINITIALIZED;
        if (isScoped && currentInstance != newInstance)
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + currentInstance
                            + " & "
                            + newInstance
                            + ". This is likely due to a "
                            + "circular dependency.");
        return newInstance;
    }

    @SuppressWarnings("unchecked") // cast only happens when result comes from the delegate provider
    @Override
    public T get() {
        // Double-checked locking. The volatile fields let other threads see the stored instance
        // without taking the lock.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    // The delegate may call back into this provider on the same thread, since the
                    // lock is reentrant. The inner call stores its result first, and
                    // checkSameResult then compares it with this one.
                    result = delegate.get();
                    instance = checkSameResult(instance, result);

                    /* Null out the reference to the provider. We are never going to need it again, so
                     * this will help it get garbage collected.
                     */
                    delegate = null;
                }
            }
        }
        return (T) result;
    }
}
