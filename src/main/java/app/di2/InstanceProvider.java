package app.di2;

/**
 * A {@link ValueProvider} implementation of a Provider that always provides the same instance,
 * checking for nulls.
 */
public final class InstanceProvider<T> implements ValueProvider<T> {
    private static final InstanceProvider<Object> NULL_PROVIDER = new InstanceProvider<>(null);
    private final T instance;

    private InstanceProvider(T instance) {
        this.instance = instance;
    }

    /**
     * Returns an {@link ValueProvider} that returns {@code instance} and never {@code null}.
     *
     * @param instance cannot be {@code null}
     * @throws NullPointerException if {@code instance} is {@code null}
     */
    @SuppressWarnings("unchecked")
    public static <T> ValueProvider<T> of(T instance) {
        // A null instance throws NullPointerException with this message. Each call builds a new
        // provider; nothing is shared between calls.
        return new InstanceProvider<>(Preconditions.checkNotNull(instance, "instance cannot be null"));
    }

    @Override
    public T get() {
        return instance;
    }
}
