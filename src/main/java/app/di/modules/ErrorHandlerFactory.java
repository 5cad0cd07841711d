package app.di.modules;

import androidx.fragment.app.Fragment;

import app.di2.Preconditions;
import app.error.ErrorHandler;

/**
 * Factory exposing the FragmentModule error handler provider as a static call.
 */
public final class ErrorHandlerFactory {
  public static ErrorHandler provideErrorHandler(FragmentModule module, Fragment fragment) {
    // A null handler from the module is rejected here instead of being injected.
    return Preconditions.checkNotNull(module.provideErrorHandler(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
