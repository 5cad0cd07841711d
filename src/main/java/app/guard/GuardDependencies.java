package app.guard;

/**
 * What an enabled {@link Guard} would use; the no-op guard holds none.
 */
public interface GuardDependencies {}
