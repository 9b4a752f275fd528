package co.ixnovik.ixnovik.features.home;

import app.data.accesssynchronizer.AccessSynchronizer;
import app.data.key.KeyRepository;
import app.installer.InstallerService;
import app.keychain.SchedulerProvider;
import app.logging.Logger;
import app.user.UserRepository;
import app.domain.interactor.ChangePasswordInteractor;
import app.domain.interactor.Logout;

import co.ixnovik.ixnovik.core.platform.NfcState;
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SettingsViewModel from ten Provider<...> fields. Field names do not give the held type; for
 * example, loggerProvider holds UserRepository and scanProvider holds ChangePasswordInteractor.
 */
public final class DiagnosticsViewModelProvider implements Factory<SettingsViewModel> {
  private final Provider<AccessSynchronizer> clockProvider;

  private final Provider<KeyRepository> bleProvider;

  private final Provider<UserRepository> loggerProvider;

  private final Provider<SchedulerProvider> settingsProvider;

  private final Provider<NfcState> platformProvider;

  private final Provider<Logger> navigatorProvider;

  private final Provider<DiagnosticRepository> diagnosticsRepositoryProvider;

  private final Provider<InstallerService> tokenProvider;

  private final Provider<Logout> stateProvider;

  private final Provider<ChangePasswordInteractor> scanProvider;

  /**
   * Stores the handles only, so no dependency is fetched here.
   */
  public DiagnosticsViewModelProvider(Provider<AccessSynchronizer> clockProvider,
      Provider<KeyRepository> bleProvider, Provider<UserRepository> loggerProvider,
      Provider<SchedulerProvider> settingsProvider, Provider<NfcState> platformProvider,
      Provider<Logger> navigatorProvider, Provider<DiagnosticRepository> diagnosticsRepositoryProvider,
      Provider<InstallerService> tokenProvider, Provider<Logout> stateProvider,
      Provider<ChangePasswordInteractor> scanProvider) {
    this.clockProvider = clockProvider;
    this.bleProvider = bleProvider;
    this.loggerProvider = loggerProvider;
    this.settingsProvider = settingsProvider;
    this.platformProvider = platformProvider;
    this.navigatorProvider = navigatorProvider;
    this.diagnosticsRepositoryProvider = diagnosticsRepositoryProvider;
    this.tokenProvider = tokenProvider;
    this.stateProvider = stateProvider;
    this.scanProvider = scanProvider;
  }

  public static DiagnosticsViewModelProvider create(Provider<AccessSynchronizer> clockProvider,
      Provider<KeyRepository> bleProvider, Provider<UserRepository> loggerProvider,
      Provider<SchedulerProvider> settingsProvider, Provider<NfcState> platformProvider,
      Provider<Logger> navigatorProvider, Provider<DiagnosticRepository> diagnosticsRepositoryProvider,
      Provider<InstallerService> tokenProvider, Provider<Logout> stateProvider,
      Provider<ChangePasswordInteractor> scanProvider) {
    return new DiagnosticsViewModelProvider(clockProvider, bleProvider, loggerProvider, settingsProvider, platformProvider, navigatorProvider, diagnosticsRepositoryProvider, tokenProvider, stateProvider, scanProvider);
  }

  /**
   * Arguments go to the SettingsViewModel constructor by position in this order. Reordering one
   * side without the other breaks the build or mixes up dependencies.
   */
  public static SettingsViewModel newInstance(AccessSynchronizer clock, KeyRepository ble,
      UserRepository logger, SchedulerProvider settings, NfcState platform, Logger navigator,
      DiagnosticRepository diagnosticsRepository, InstallerService token, Logout state,
      ChangePasswordInteractor scan) {
    return new SettingsViewModel(clock, ble, logger, settings, platform, navigator, diagnosticsRepository, token, state, scan);
  }

  /**
   * Reads every field afresh on each call and returns a new SettingsViewModel each time. A get()
   * that throws stops the remaining reads.
   */
  @Override
  public SettingsViewModel get() {
    return newInstance(clockProvider.get(), bleProvider.get(), loggerProvider.get(), settingsProvider.get(), platformProvider.get(), navigatorProvider.get(), diagnosticsRepositoryProvider.get(), tokenProvider.get(), stateProvider.get(), scanProvider.get());
  }
}
