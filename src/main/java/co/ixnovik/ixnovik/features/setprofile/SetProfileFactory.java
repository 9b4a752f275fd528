package co.ixnovik.ixnovik.features.setprofile;

import app.user.UserService;
import app.domain.interactor.Logout;
import app.domain.interactor.LogoutEvents;

import co.ixnovik.ixnovik.common.KeyValueStore;
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher;

/**
 * Builds a new SetProfileViewModel on every get call.
 */
public final class SetProfileFactory implements j.a.d<SetProfileViewModel> {
  private final l.a.a<Logout> repositoryProvider;

  private final l.a.a<LogoutEvents> settingsProvider;

  private final l.a.a<UserService> telemetryProvider;

  private final l.a.a<KeyValueStore> preferencesProvider;

  private final l.a.a<DiagnosticDispatcher> diagnosticDispatcherProvider;

  /**
   * Parameter order differs from the field order, with diagnosticDispatcherProvider first. create
   * and newInstance use the same order, so callers must follow the constructor, not the field
   * list.
   */
  public SetProfileFactory(
      l.a.a<DiagnosticDispatcher> diagnosticDispatcherProvider,
      l.a.a<Logout> repositoryProvider,
      l.a.a<LogoutEvents> settingsProvider,
      l.a.a<UserService> telemetryProvider,
      l.a.a<KeyValueStore> preferencesProvider) {
    this.diagnosticDispatcherProvider = diagnosticDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.telemetryProvider = telemetryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static SetProfileFactory create(
      l.a.a<DiagnosticDispatcher> diagnosticDispatcherProvider,
      l.a.a<Logout> repositoryProvider,
      l.a.a<LogoutEvents> settingsProvider,
      l.a.a<UserService> telemetryProvider,
      l.a.a<KeyValueStore> preferencesProvider) {
    return new SetProfileFactory(
        diagnosticDispatcherProvider,
        repositoryProvider,
        settingsProvider,
        telemetryProvider,
        preferencesProvider);
  }

  public static SetProfileViewModel newInstance(
      DiagnosticDispatcher diagnosticDispatcher,
      Logout repository,
      LogoutEvents settings,
      UserService telemetry,
      KeyValueStore preferences) {
    return new SetProfileViewModel(
        diagnosticDispatcher, repository, settings, telemetry, preferences);
  }

  @Override
  public SetProfileViewModel get() {
    // Arguments follow the SetProfileViewModel constructor order, diagnostic dispatcher first.
    // Each source is read once per call.
    return newInstance(
        diagnosticDispatcherProvider.get(),
        repositoryProvider.get(),
        settingsProvider.get(),
        telemetryProvider.get(),
        preferencesProvider.get());
  }
}
