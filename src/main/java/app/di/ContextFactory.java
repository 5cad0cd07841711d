/*
 * Provides a Context to the dependency graph: get() fetches the Application from
 * applicationProvider and hands it to AppModule.provideContext.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;

import app.di2.Preconditions;
import app.di2.ValueProvider;

public final class ContextFactory
    implements ValueProvider<Context> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public ContextFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static Context proxyProvideContext(AppModule instance, Application application) {
    // The module's result goes through Preconditions.checkNotNull with a message about returning
    // null from a non-nullable provides method; callers can reach this static path without
    // building a factory.
    return Preconditions.checkNotNull(instance.provideContext(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContextFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }

  @Override
  public Context get() {
    // Each call asks applicationProvider again and re-runs the module method; this class keeps no
    // cached Context of its own.
    return proxyProvideContext(module, applicationProvider.get());
  }
}
