/*
 * Supplies PrerequisiteViewModel instances for dependency injection. The constructor, or the
 * static create that forwards to it, stores four providers. Each get() call pulls one value from
 * each provider and passes them to newInstance, which calls the view model constructor.
 */
package co.ixnovik.ixnovik.features.home;

import app.keychain.SchedulerProvider;

import app.data.accesssynchronizer.AccessSynchronizer;

import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds PrerequisiteViewModel.
 */
public final class HomeControllerFactory implements Factory<PrerequisiteViewModel> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<PrerequisiteManager> prerequisiteManager;

  private final Provider<AccessSynchronizer> accessSynchronizer;

  private final Provider<Logger> logger;

  public HomeControllerFactory(Provider<SchedulerProvider> schedulerProvider,
      Provider<PrerequisiteManager> prerequisiteManager, Provider<AccessSynchronizer> accessSynchronizer, Provider<Logger> logger) {
    this.schedulerProvider = schedulerProvider;
    this.prerequisiteManager = prerequisiteManager;
    this.accessSynchronizer = accessSynchronizer;
    this.logger = logger;
  }

  public static HomeControllerFactory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<PrerequisiteManager> prerequisiteManager, Provider<AccessSynchronizer> accessSynchronizer,
      Provider<Logger> logger) {
    return new HomeControllerFactory(schedulerProvider, prerequisiteManager, accessSynchronizer, logger);
  }

  /**
   * Proxies {@link PrerequisiteViewModel#PrerequisiteViewModel}.
   */
  public static PrerequisiteViewModel newInstance(SchedulerProvider schedulerProvider,
      PrerequisiteManager prerequisiteManager, AccessSynchronizer accessSynchronizer, Logger logger) {
    return new PrerequisiteViewModel(schedulerProvider, prerequisiteManager, accessSynchronizer, logger);
  }

  @Override
  public PrerequisiteViewModel get() {
    // Each provider is asked again on every call, so whether two view models share a dependency
    // depends on how that provider is scoped. The arguments must stay in the order newInstance
    // declares them.
    return newInstance(schedulerProvider.get(), prerequisiteManager.get(), accessSynchronizer.get(), logger.get());
  }
}
