package app.guard;

import java.io.Closeable;

/**
 * No-op guard: every call to {@link #of} returns the same shared instance.
 */
public final class Guard implements Closeable {
  private static final Guard EMPTY = new Guard(false, null);

  private Guard(boolean enabled, GuardDependencies dependencies) {
  }

  public static Guard of(boolean enabled, GuardOptions options) {
    // Both arguments are ignored; enabling never changes the result.
    return EMPTY;
  }

  /**
   * Nothing to release, so repeated close calls are harmless.
   */
  @Override public final void close() {
    // empty
  }
}
