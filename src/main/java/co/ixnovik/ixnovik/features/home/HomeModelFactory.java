/*
 * Produces ScenarioViewModel instances on demand. The four providers given to the constructor are
 * stored; create only forwards to that constructor. get() resolves one value from each provider
 * and hands them to newInstance, which passes them unchanged to the ScenarioViewModel constructor.
 */
package co.ixnovik.ixnovik.features.home;

import app.data.eventlogs.EventLogRepository;

import app.data.key.KeyRepository;

import app.keychain.factory.ScenarioService;

import app.keychain.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ScenarioViewModel. newInstance takes KeyRepository, SchedulerProvider,
 * EventLogRepository and ScenarioService, in that order.
 */
public final class HomeModelFactory implements Factory<ScenarioViewModel> {
  private final Provider<KeyRepository> keyRepository;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<EventLogRepository> eventLogRepository;

  private final Provider<ScenarioService> scenarioService;

  public HomeModelFactory(Provider<KeyRepository> keyRepository,
      Provider<SchedulerProvider> schedulerProvider, Provider<EventLogRepository> eventLogRepository, 
      Provider<ScenarioService> scenarioService) {
    this.keyRepository = keyRepository;
    this.schedulerProvider = schedulerProvider;
    this.eventLogRepository = eventLogRepository;
    this.scenarioService = scenarioService;
  }

  public static HomeModelFactory create(Provider<KeyRepository> keyRepository,
      Provider<SchedulerProvider> schedulerProvider, Provider<EventLogRepository> eventLogRepository,
      Provider<ScenarioService> scenarioService) {
    return new HomeModelFactory(keyRepository, schedulerProvider, eventLogRepository, 
        scenarioService);
  }

  /**
   * Proxies {@link ScenarioViewModel#ScenarioViewModel}.
   */
  public static ScenarioViewModel newInstance(KeyRepository keyRepository, SchedulerProvider schedulerProvider, 
      EventLogRepository eventLogRepository, ScenarioService scenarioService) {
    // Being static, this lets code that already holds the four dependencies build a view model
    // without a factory instance.
    return new ScenarioViewModel(keyRepository, schedulerProvider, eventLogRepository, scenarioService);
  }

  @Override
  public ScenarioViewModel get() {
    // Providers are read only here, not in the constructor. A failure to supply a dependency
    // therefore shows up when a view model is requested, not when the factory is built.
    return newInstance(keyRepository.get(), schedulerProvider.get(), eventLogRepository.get(), 
        scenarioService.get());
  }
}
