/*
 * Builds ApplicationObserver objects from an Application and a Logger. get() resolves both
 * providers at call time and passes them through newInstance, so every call returns a new
 * observer.
 */
package co.ixnovik.ixnovik.core;

import android.app.Application;

import app.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ModuleFactory implements Factory<ApplicationObserver> {
  private final Provider<Application> applicationProvider;

  private final Provider<Logger> loggerProvider;

  public ModuleFactory(Provider<Application> applicationProvider,
      Provider<Logger> loggerProvider) {
    this.applicationProvider = applicationProvider;
    this.loggerProvider = loggerProvider;
  }

  public static ModuleFactory create(Provider<Application> applicationProvider,
      Provider<Logger> loggerProvider) {
    return new ModuleFactory(applicationProvider, loggerProvider);
  }

  /**
   * Arguments go in constructor order, application then logger; keep get() in step if the
   * ApplicationObserver constructor changes.
   */
  public static ApplicationObserver newInstance(Application application, Logger logger) {
    return new ApplicationObserver(application, logger);
  }

  @Override
  public ApplicationObserver get() {
    return newInstance(applicationProvider.get(), loggerProvider.get());
  }
}
