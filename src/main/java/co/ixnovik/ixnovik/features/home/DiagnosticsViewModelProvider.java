/*
 * Supplies SettingsViewModel instances as a Dagger Factory over ten dependencies, among them key
 * and user repositories, NFC state, the diagnostic repository, the installer service, and logout
 * and password-change interactors. The constructor and create only store the ten Providers, and
 * nothing is resolved until get(). get() calls each Provider once and hands the results to
 * newInstance, which in turn calls the SettingsViewModel constructor.
 */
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
 * Builds a SettingsViewModel from ten Provider<...> fields.
 */
public final class DiagnosticsViewModelProvider implements Factory<SettingsViewModel> {
  /**
   * The Providers are kept unresolved, so building the factory never instantiates a dependency;
   * they are read only inside get().
   */
  private final Provider<AccessSynchronizer> accessSynchronizerProvider;

  private final Provider<KeyRepository> keyRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<NfcState> nfcStateProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DiagnosticRepository> diagnosticsRepositoryProvider;

  private final Provider<InstallerService> installerServiceProvider;

  private final Provider<Logout> logoutProvider;

  private final Provider<ChangePasswordInteractor> changePasswordInteractorProvider;

  /**
   * Arguments are stored as given with no null checks; a null Provider surfaces as a
   * NullPointerException only when get() runs.
   */
  public DiagnosticsViewModelProvider(Provider<AccessSynchronizer> accessSynchronizerProvider,
      Provider<KeyRepository> keyRepositoryProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<NfcState> nfcStateProvider,
      Provider<Logger> loggerProvider, Provider<DiagnosticRepository> diagnosticsRepositoryProvider,
      Provider<InstallerService> installerServiceProvider, Provider<Logout> logoutProvider,
      Provider<ChangePasswordInteractor> changePasswordInteractorProvider) {
    this.accessSynchronizerProvider = accessSynchronizerProvider;
    this.keyRepositoryProvider = keyRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.nfcStateProvider = nfcStateProvider;
    this.loggerProvider = loggerProvider;
    this.diagnosticsRepositoryProvider = diagnosticsRepositoryProvider;
    this.installerServiceProvider = installerServiceProvider;
    this.logoutProvider = logoutProvider;
    this.changePasswordInteractorProvider = changePasswordInteractorProvider;
  }

  /**
   * Static entry point equivalent to the constructor; its parameter order matches the
   * constructor's and must stay aligned with it.
   */
  public static DiagnosticsViewModelProvider create(Provider<AccessSynchronizer> accessSynchronizerProvider,
      Provider<KeyRepository> keyRepositoryProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<NfcState> nfcStateProvider,
      Provider<Logger> loggerProvider, Provider<DiagnosticRepository> diagnosticsRepositoryProvider,
      Provider<InstallerService> installerServiceProvider, Provider<Logout> logoutProvider,
      Provider<ChangePasswordInteractor> changePasswordInteractorProvider) {
    return new DiagnosticsViewModelProvider(accessSynchronizerProvider, keyRepositoryProvider, userRepositoryProvider, schedulerProvider, nfcStateProvider, loggerProvider, diagnosticsRepositoryProvider, installerServiceProvider, logoutProvider, changePasswordInteractorProvider);
  }

  /**
   * Passes its ten arguments positionally to the SettingsViewModel constructor, so any change to
   * that constructor's parameter list must be mirrored here and in get().
   */
  public static SettingsViewModel newInstance(AccessSynchronizer accessSynchronizer, KeyRepository keyRepository,
      UserRepository userRepository, SchedulerProvider schedulerProvider, NfcState nfcState, Logger logger,
      DiagnosticRepository diagnosticsRepository, InstallerService installerService, Logout logout,
      ChangePasswordInteractor changePasswordInteractor) {
    return new SettingsViewModel(accessSynchronizer, keyRepository, userRepository, schedulerProvider, nfcState, logger, diagnosticsRepository, installerService, logout, changePasswordInteractor);
  }

  @Override
  public SettingsViewModel get() {
    // Calls each Provider exactly once per invocation, left to right in constructor-parameter
    // order, and returns a new SettingsViewModel each time; an exception from any Provider aborts
    // before the view model exists.
    return newInstance(accessSynchronizerProvider.get(), keyRepositoryProvider.get(), userRepositoryProvider.get(), schedulerProvider.get(), nfcStateProvider.get(), loggerProvider.get(), diagnosticsRepositoryProvider.get(), installerServiceProvider.get(), logoutProvider.get(), changePasswordInteractorProvider.get());
  }
}
