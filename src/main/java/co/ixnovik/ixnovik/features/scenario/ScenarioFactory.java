/*
 * Assembles ScenarioRunnerFactory objects from eight held Providers covering nearby display, door
 * unlocking, scope, Bluetooth, logging, event logs, a ScenarioService and keys. The constructor
 * and create only store the providers. get resolves each one in turn and hands the values to
 * newInstance, which calls the ScenarioRunnerFactory constructor. The ScenarioService used here is
 * the imported app.keychain.factory type, not the same-package ScenarioService that
 * ScenarioServiceMembersInjector fills in.
 */
package co.ixnovik.ixnovik.features.scenario;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.ScopeProvider;
import app.data.eventlogs.EventLogRepository;
import app.data.key.KeyRepository;
import app.keychain.factory.ScenarioService;
import app.domain.interactor.ShowNearby;
import app.domain.interactor.UnlockDoor;
import app.logging.Logger;

import co.ixnovik.ixnovik.core.platform.BluetoothController;

/**
 * Produces a ScenarioRunnerFactory, not a view model. ScenarioServiceMembersInjector stores that
 * object in the service's runnerFactory field. A new runner factory is built on each get call.
 */
public final class ScenarioFactory implements Factory<ScenarioRunnerFactory> {
  private final Provider<ShowNearby> showNearbyProvider;

  private final Provider<UnlockDoor> unlockDoorProvider;

  private final Provider<ScopeProvider> scopeProviderProvider;

  private final Provider<BluetoothController> bluetoothControllerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<EventLogRepository> eventLogRepositoryProvider;

  /**
   * Holds the imported app.keychain.factory.ScenarioService, because a single-type import takes
   * precedence over a same-named class in this package.
   */
  private final Provider<ScenarioService> scenarioServiceProvider;

  private final Provider<KeyRepository> keyRepositoryProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get runs.
   */
  public ScenarioFactory(
      Provider<ShowNearby> showNearbyProvider,
      Provider<UnlockDoor> unlockDoorProvider,
      Provider<ScopeProvider> scopeProviderProvider,
      Provider<BluetoothController> bluetoothControllerProvider,
      Provider<Logger> loggerProvider,
      Provider<EventLogRepository> eventLogRepositoryProvider,
      Provider<ScenarioService> scenarioServiceProvider,
      Provider<KeyRepository> keyRepositoryProvider) {
    this.showNearbyProvider = showNearbyProvider;
    this.unlockDoorProvider = unlockDoorProvider;
    this.scopeProviderProvider = scopeProviderProvider;
    this.bluetoothControllerProvider = bluetoothControllerProvider;
    this.loggerProvider = loggerProvider;
    this.eventLogRepositoryProvider = eventLogRepositoryProvider;
    this.scenarioServiceProvider = scenarioServiceProvider;
    this.keyRepositoryProvider = keyRepositoryProvider;
  }

  public static ScenarioFactory create(
      Provider<ShowNearby> showNearbyProvider,
      Provider<UnlockDoor> unlockDoorProvider,
      Provider<ScopeProvider> scopeProviderProvider,
      Provider<BluetoothController> bluetoothControllerProvider,
      Provider<Logger> loggerProvider,
      Provider<EventLogRepository> eventLogRepositoryProvider,
      Provider<ScenarioService> scenarioServiceProvider,
      Provider<KeyRepository> keyRepositoryProvider) {
    return new ScenarioFactory(
        showNearbyProvider,
        unlockDoorProvider,
        scopeProviderProvider,
        bluetoothControllerProvider,
        loggerProvider,
        eventLogRepositoryProvider,
        scenarioServiceProvider,
        keyRepositoryProvider);
  }

  /**
   * The eight arguments go to the ScenarioRunnerFactory constructor in exactly this order.
   */
  public static ScenarioRunnerFactory newInstance(
      ShowNearby showNearby,
      UnlockDoor unlockDoor,
      ScopeProvider scopeProvider,
      BluetoothController bluetoothController,
      Logger logger,
      EventLogRepository eventLogRepository,
      ScenarioService scenarioService,
      KeyRepository keyRepository) {
    // All eight parameter types differ, so a swapped argument would not compile; the values are
    // passed on unchanged.
    return new ScenarioRunnerFactory(
        showNearby, unlockDoor, scopeProvider, bluetoothController, logger, eventLogRepository, scenarioService, keyRepository);
  }

  /**
   * Each call resolves every provider again in argument order and builds a separate
   * ScenarioRunnerFactory. If a provider throws, the later ones are skipped and nothing is
   * returned.
   */
  @Override
  public ScenarioRunnerFactory get() {
    return newInstance(
        showNearbyProvider.get(),
        unlockDoorProvider.get(),
        scopeProviderProvider.get(),
        bluetoothControllerProvider.get(),
        loggerProvider.get(),
        eventLogRepositoryProvider.get(),
        scenarioServiceProvider.get(),
        keyRepositoryProvider.get());
  }
}
