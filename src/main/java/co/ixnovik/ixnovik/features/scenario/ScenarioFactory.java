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
  private final Provider<ShowNearby> repositoryProvider;

  private final Provider<UnlockDoor> telemetryProvider;

  private final Provider<ScopeProvider> clientProvider;

  private final Provider<BluetoothController> platformProvider;

  private final Provider<Logger> preferencesProvider;

  private final Provider<EventLogRepository> serviceProvider;

  private final Provider<ScenarioService> policyProvider;

  private final Provider<KeyRepository> workflowProvider;

  /**
   * Only stores the sources; nothing is fetched until get.
   */
  public ScenarioFactory(
      Provider<ShowNearby> repositoryProvider,
      Provider<UnlockDoor> telemetryProvider,
      Provider<ScopeProvider> clientProvider,
      Provider<BluetoothController> platformProvider,
      Provider<Logger> preferencesProvider,
      Provider<EventLogRepository> serviceProvider,
      Provider<ScenarioService> policyProvider,
      Provider<KeyRepository> workflowProvider) {
    this.repositoryProvider = repositoryProvider;
    this.telemetryProvider = telemetryProvider;
    this.clientProvider = clientProvider;
    this.platformProvider = platformProvider;
    this.preferencesProvider = preferencesProvider;
    this.serviceProvider = serviceProvider;
    this.policyProvider = policyProvider;
    this.workflowProvider = workflowProvider;
  }

  public static ScenarioFactory create(
      Provider<ShowNearby> repositoryProvider,
      Provider<UnlockDoor> telemetryProvider,
      Provider<ScopeProvider> clientProvider,
      Provider<BluetoothController> platformProvider,
      Provider<Logger> preferencesProvider,
      Provider<EventLogRepository> serviceProvider,
      Provider<ScenarioService> policyProvider,
      Provider<KeyRepository> workflowProvider) {
    return new ScenarioFactory(
        repositoryProvider,
        telemetryProvider,
        clientProvider,
        platformProvider,
        preferencesProvider,
        serviceProvider,
        policyProvider,
        workflowProvider);
  }

  /**
   * The eight arguments go to the ScenarioRunnerFactory constructor in exactly this order. Here
   * policy is the ScenarioService, platform the BluetoothController and repository the
   * ShowNearby.
   */
  public static ScenarioRunnerFactory newInstance(
      ShowNearby repository,
      UnlockDoor telemetry,
      ScopeProvider client,
      BluetoothController platform,
      Logger preferences,
      EventLogRepository service,
      ScenarioService policy,
      KeyRepository workflow) {
    return new ScenarioRunnerFactory(
        repository, telemetry, client, platform, preferences, service, policy, workflow);
  }

  @Override
  public ScenarioRunnerFactory get() {
    // Each source is read once per call, left to right. A throwing source stops the build before
    // the constructor runs.
    return newInstance(
        repositoryProvider.get(),
        telemetryProvider.get(),
        clientProvider.get(),
        platformProvider.get(),
        preferencesProvider.get(),
        serviceProvider.get(),
        policyProvider.get(),
        workflowProvider.get());
  }
}
