package co.ixnovik.ixnovik.features.setprofile;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.user.UserService;
import app.domain.interactor.Logout;
import app.domain.interactor.LogoutEvents;

import co.ixnovik.ixnovik.common.KeyValueStore;
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher;

/**
 * Builds a new SetProfileViewModel on every get call.
 */
public final class SetProfileFactory implements Factory<SetProfileViewModel> {
  private final Provider<Logout> repositoryProvider;

  private final Provider<LogoutEvents> settingsProvider;

  private final Provider<UserService> telemetryProvider;

  private final Provider<KeyValueStore> preferencesProvider;

  private final Provider<DiagnosticDispatcher> diagnosticDispatcherProvider;

  /**
   * Parameter order differs from the field order, with diagnosticDispatcherProvider first. create
   * and newInstance use the same order, so callers must follow the constructor, not the field
   * list.
   */
  public SetProfileFactory(
      Provider<DiagnosticDispatcher> diagnosticDispatcherProvider,
      Provider<Logout> repositoryProvider,
      Provider<LogoutEvents> settingsProvider,
      Provider<UserService> telemetryProvider,
      Provider<KeyValueStore> preferencesProvider) {
    this.diagnosticDispatcherProvider = diagnosticDispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.telemetryProvider = telemetryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static SetProfileFactory create(
      Provider<DiagnosticDispatcher> diagnosticDispatcherProvider,
      Provider<Logout> repositoryProvider,
      Provider<LogoutEvents> settingsProvider,
      Provider<UserService> telemetryProvider,
      Provider<KeyValueStore> preferencesProvider) {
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
