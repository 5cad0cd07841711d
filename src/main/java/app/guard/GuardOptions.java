package app.guard;

/**
 * Options passed to {@link Guard#of}; the no-op guard reads none.
 */
public interface GuardOptions {}
