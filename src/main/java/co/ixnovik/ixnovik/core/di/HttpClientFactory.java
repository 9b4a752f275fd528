/*
 * Supplies a Logger by passing the Application to AppModule.provideErrorLogger. get() resolves the
 * Application provider on each call, and the result is checked for null.
 */
package co.ixnovik.ixnovik.core.di;

import android.app.Application;

import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HttpClientFactory implements Factory<Logger> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public HttpClientFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static HttpClientFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new HttpClientFactory(module, applicationProvider);
  }

  /**
   * The module method called is provideErrorLogger; a null from it raises NullPointerException
   * rather than reaching the caller.
   */
  public static Logger provideLogger(AppModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideErrorLogger(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Logger get() {
    return provideLogger(module, applicationProvider.get());
  }
}
