package co.ixnovik.ixnovik.features.scenario;

import app.core.ScopeProvider;
import app.data.eventlogs.EventLogRepository;
import app.data.key.KeyRepository;
import app.keychain.factory.ScenarioService2;
import app.domain.interactor.NearbyScanInteractor;
import app.domain.interactor.UnlockDoor;
import app.logging.Logger;

import co.ixnovik.ixnovik.core.platform.BluetoothController;

/**
 * Produces a ScenarioRunnerFactory, not a view model. ScenarioServiceMembersInjector stores that
 * object in the service's workflow field. A new runner factory is built on each get call.
 */
public final class ScenarioFactory implements j.a.d<ScenarioRunnerFactory> {
  private final l.a.a<NearbyScanInteractor> repositoryProvider;

  private final l.a.a<UnlockDoor> telemetryProvider;

  private final l.a.a<ScopeProvider> clientProvider;

  private final l.a.a<BluetoothController> platformProvider;

  private final l.a.a<Logger> preferencesProvider;

  private final l.a.a<EventLogRepository> serviceProvider;

  private final l.a.a<ScenarioService2> policyProvider;

  private final l.a.a<KeyRepository> workflowProvider;

  /**
   * Only stores the sources; nothing is fetched until get.
   */
  public ScenarioFactory(
      l.a.a<NearbyScanInteractor> repositoryProvider,
      l.a.a<UnlockDoor> telemetryProvider,
      l.a.a<ScopeProvider> clientProvider,
      l.a.a<BluetoothController> platformProvider,
      l.a.a<Logger> preferencesProvider,
      l.a.a<EventLogRepository> serviceProvider,
      l.a.a<ScenarioService2> policyProvider,
      l.a.a<KeyRepository> workflowProvider) {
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
      l.a.a<NearbyScanInteractor> repositoryProvider,
      l.a.a<UnlockDoor> telemetryProvider,
      l.a.a<ScopeProvider> clientProvider,
      l.a.a<BluetoothController> platformProvider,
      l.a.a<Logger> preferencesProvider,
      l.a.a<EventLogRepository> serviceProvider,
      l.a.a<ScenarioService2> policyProvider,
      l.a.a<KeyRepository> workflowProvider) {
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
   * policy is the ScenarioService2, platform the BluetoothController and repository the
   * NearbyScanInteractor.
   */
  public static ScenarioRunnerFactory newInstance(
      NearbyScanInteractor repository,
      UnlockDoor telemetry,
      ScopeProvider client,
      BluetoothController platform,
      Logger preferences,
      EventLogRepository service,
      ScenarioService2 policy,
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
