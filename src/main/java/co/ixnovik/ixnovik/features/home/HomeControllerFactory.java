package co.ixnovik.ixnovik.features.home;

import app.keychain.SchedulerProvider;

import app.data.accesssynchronizer.AccessSynchronizer;

import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds PrerequisiteViewModel. Field names do not describe their types (doorRepository holds a
 * SchedulerProvider and taskScheduler a Logger), so wire by type.
 */
public final class HomeControllerFactory implements Factory<PrerequisiteViewModel> {
  private final Provider<SchedulerProvider> doorRepository;

  private final Provider<PrerequisiteManager> navigator;

  private final Provider<AccessSynchronizer> scanner;

  private final Provider<Logger> taskScheduler;

  public HomeControllerFactory(Provider<SchedulerProvider> doorRepository,
      Provider<PrerequisiteManager> navigator, Provider<AccessSynchronizer> scanner, Provider<Logger> taskScheduler) {
    this.doorRepository = doorRepository;
    this.navigator = navigator;
    this.scanner = scanner;
    this.taskScheduler = taskScheduler;
  }

  public static HomeControllerFactory create(Provider<SchedulerProvider> doorRepository,
      Provider<PrerequisiteManager> navigator, Provider<AccessSynchronizer> scanner,
      Provider<Logger> taskScheduler) {
    return new HomeControllerFactory(doorRepository, navigator, scanner, taskScheduler);
  }

  /**
   * Proxies {@link PrerequisiteViewModel#PrerequisiteViewModel}.
   */
  public static PrerequisiteViewModel newInstance(SchedulerProvider events,
      PrerequisiteManager tracker, AccessSynchronizer repository, Logger scheduler) {
    // The order is SchedulerProvider, PrerequisiteManager, AccessSynchronizer, Logger, matching
    // the constructor.
    return new PrerequisiteViewModel(events, tracker, repository, scheduler);
  }

  @Override
  public PrerequisiteViewModel get() {
    return newInstance(doorRepository.get(), navigator.get(), scanner.get(), taskScheduler.get());
  }
}
