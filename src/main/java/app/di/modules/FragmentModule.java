package app.di.modules;

import androidx.fragment.app.Fragment;

import app.error.ErrorHandler;

/**
 * Provides the error handler of a fragment, bound to that fragment and its activity.
 */
public class FragmentModule {

    ErrorHandler provideErrorHandler(Fragment fragment) {
        // A new handler is created on every call; nothing is cached here.
        return new ErrorHandler(fragment);
    }
}
