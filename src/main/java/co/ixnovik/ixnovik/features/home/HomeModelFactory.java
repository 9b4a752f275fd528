package co.ixnovik.ixnovik.features.home;

import app.data.eventlogs.EventLogRepository;

import app.data.key.KeyRepository;

import app.keychain.factory.ScenarioService;

import app.keychain.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ScenarioViewModel. Parameter and field names do not reflect their types. newInstance
 * takes KeyRepository, SchedulerProvider, EventLogRepository and ScenarioService, in that order.
 */
public final class HomeModelFactory implements Factory<ScenarioViewModel> {
  private final Provider<KeyRepository> deviceRegistry;

  private final Provider<SchedulerProvider> doorRepository;

  private final Provider<EventLogRepository> connectionMonitor;

  private final Provider<ScenarioService> locationProvider;

  public HomeModelFactory(Provider<KeyRepository> deviceRegistry,
      Provider<SchedulerProvider> doorRepository, Provider<EventLogRepository> connectionMonitor, 
      Provider<ScenarioService> locationProvider) {
    this.deviceRegistry = deviceRegistry;
    this.doorRepository = doorRepository;
    this.connectionMonitor = connectionMonitor;
    this.locationProvider = locationProvider;
  }

  public static HomeModelFactory create(Provider<KeyRepository> deviceRegistry,
      Provider<SchedulerProvider> doorRepository, Provider<EventLogRepository> connectionMonitor,
      Provider<ScenarioService> locationProvider) {
    return new HomeModelFactory(deviceRegistry, doorRepository, connectionMonitor, 
        locationProvider);
  }

  /**
   * Proxies {@link ScenarioViewModel#ScenarioViewModel}.
   */
  public static ScenarioViewModel newInstance(KeyRepository keychain, SchedulerProvider subscribeKey, 
      EventLogRepository runScenario, ScenarioService sendLogResult) {
    return new ScenarioViewModel(keychain, subscribeKey, runScenario, sendLogResult);
  }

  @Override
  public ScenarioViewModel get() {
    // All four argument types differ, so a swapped argument fails to compile instead of miswiring.
    return newInstance(deviceRegistry.get(), doorRepository.get(), connectionMonitor.get(), 
        locationProvider.get());
  }
}
