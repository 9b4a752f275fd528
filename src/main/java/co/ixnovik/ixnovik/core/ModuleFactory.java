package co.ixnovik.ixnovik.core;

import android.app.Application;

import app.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies an ApplicationObserver built from the Application and Logger; both are fetched only
 * when get() runs.
 */
public final class ModuleFactory implements Factory<ApplicationObserver> {
  private final Provider<Application> applicationProvider;

  private final Provider<Logger> configProvider;

  public ModuleFactory(Provider<Application> applicationProvider,
      Provider<Logger> configProvider) {
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
  }

  public static ModuleFactory create(Provider<Application> applicationProvider,
      Provider<Logger> configProvider) {
    return new ModuleFactory(applicationProvider, configProvider);
  }

  public static ApplicationObserver newInstance(Application application, Logger config) {
    return new ApplicationObserver(application, config);
  }

  @Override
  public ApplicationObserver get() {
    // A new ApplicationObserver per call; callers wanting one instance must keep it.
    return newInstance(applicationProvider.get(), configProvider.get());
  }
}
