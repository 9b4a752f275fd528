package co.ixnovik.ixnovik.features.home;

import app.keychain.SchedulerProvider;

import app.data.accesssynchronizer.AccessSynchronizer;

import app.logging.Logger;

import j.a.d;

import l.a.a;

/**
 * Builds PrerequisiteViewModel. Field names do not describe their types (doorRepository holds a
 * SchedulerProvider and taskScheduler a Logger), so wire by type.
 */
public final class HomeControllerFactory implements d<PrerequisiteViewModel> {
  private final a<SchedulerProvider> doorRepository;

  private final a<PrerequisiteManager> navigator;

  private final a<AccessSynchronizer> scanner;

  private final a<Logger> taskScheduler;

  public HomeControllerFactory(a<SchedulerProvider> doorRepository,
      a<PrerequisiteManager> navigator, a<AccessSynchronizer> scanner, a<Logger> taskScheduler) {
    this.doorRepository = doorRepository;
    this.navigator = navigator;
    this.scanner = scanner;
    this.taskScheduler = taskScheduler;
  }

  public static HomeControllerFactory create(a<SchedulerProvider> doorRepository,
      a<PrerequisiteManager> navigator, a<AccessSynchronizer> scanner,
      a<Logger> taskScheduler) {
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
