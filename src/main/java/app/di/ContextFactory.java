package app.di;

import android.app.Application;
import android.content.Context;

import oc.a_2;
import wb.c_2;
import wb.f_2;

/**
 * Factory handing out the Context from AppModule, resolving the Application lazily on each get
 * call.
 */
public final class ContextFactory
    implements c_2<Context> {
  private final AppModule module;

  private final a_2<Application> applicationProvider;

  public ContextFactory(AppModule module, a_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * A null from provideContext is rejected with this message rather than passed to callers.
   */
  public static Context proxyProvideContext(AppModule instance, Application application) {
    return f_2.c(instance.provideContext(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContextFactory create(AppModule module, a_2<Application> applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }

  @Override
  public Context get() {
    // The Application is fetched from its provider on every call, not cached here.
    return proxyProvideContext(module, applicationProvider.get());
  }
}
