package co.ixnovik.ixnovik.features.login;

import app.branch.LoginResolver;
import app.keychain.SchedulerProvider;
import app.shared.core.domain.interactor.InputValidator;
import app.domain.interactor.Login;
import app.logging.Logger;

import co.ixnovik.ixnovik.common.ConfigStore;
import co.ixnovik.ixnovik.core.EnvironmentResolver;
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher;
import co.ixnovik.ixnovik.data.entity.DeviceInfo;
import co.ixnovik.ixnovik.data.entity.Environment;

/**
 * Builds a LoginViewModel from ten stored dependency sources. Every call to get builds a fresh
 * view model; nothing is cached here.
 */
public final class LoginViewModelFactory implements j.a.d<LoginViewModel> {
  private final l.a.a<Login> repositoryProvider;

  private final l.a.a<DiagnosticDispatcher> diagnosticDispatcherProvider;

  private final l.a.a<LoginResolver> preferencesProvider;

  private final l.a.a<Environment> profileEntityProvider;

  private final l.a.a<DeviceInfo> cardEntityProvider;

  private final l.a.a<SchedulerProvider> keyStoreProvider;

  private final l.a.a<Logger> biometricsProvider;

  private final l.a.a<ConfigStore> platformGatewayProvider;

  private final l.a.a<EnvironmentResolver> notifierProvider;

  private final l.a.a<InputValidator> validatorProvider;

  /**
   * Only stores the sources. None is read until get runs, so creating the factory never touches
   * the dependencies themselves.
   */
  public LoginViewModelFactory(
      l.a.a<Login> repositoryProvider,
      l.a.a<DiagnosticDispatcher> diagnosticDispatcherProvider,
      l.a.a<LoginResolver> preferencesProvider,
      l.a.a<Environment> profileEntityProvider,
      l.a.a<DeviceInfo> cardEntityProvider,
      l.a.a<SchedulerProvider> keyStoreProvider,
      l.a.a<Logger> biometricsProvider,
      l.a.a<ConfigStore> platformGatewayProvider,
      l.a.a<EnvironmentResolver> notifierProvider,
      l.a.a<InputValidator> validatorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.diagnosticDispatcherProvider = diagnosticDispatcherProvider;
    this.preferencesProvider = preferencesProvider;
    this.profileEntityProvider = profileEntityProvider;
    this.cardEntityProvider = cardEntityProvider;
    this.keyStoreProvider = keyStoreProvider;
    this.biometricsProvider = biometricsProvider;
    this.platformGatewayProvider = platformGatewayProvider;
    this.notifierProvider = notifierProvider;
    this.validatorProvider = validatorProvider;
  }

  /**
   * Static entry point with exactly the constructor's parameter order.
   */
  public static LoginViewModelFactory create(
      l.a.a<Login> repositoryProvider,
      l.a.a<DiagnosticDispatcher> diagnosticDispatcherProvider,
      l.a.a<LoginResolver> preferencesProvider,
      l.a.a<Environment> profileEntityProvider,
      l.a.a<DeviceInfo> cardEntityProvider,
      l.a.a<SchedulerProvider> keyStoreProvider,
      l.a.a<Logger> biometricsProvider,
      l.a.a<ConfigStore> platformGatewayProvider,
      l.a.a<EnvironmentResolver> notifierProvider,
      l.a.a<InputValidator> validatorProvider) {
    return new LoginViewModelFactory(
        repositoryProvider,
        diagnosticDispatcherProvider,
        preferencesProvider,
        profileEntityProvider,
        cardEntityProvider,
        keyStoreProvider,
        biometricsProvider,
        platformGatewayProvider,
        notifierProvider,
        validatorProvider);
  }

  /**
   * Argument order must match the LoginViewModel constructor. The parameter names do not describe
   * the types they carry: keyStore is a SchedulerProvider, biometrics a Logger, platformGateway a
   * ConfigStore and notifier an EnvironmentResolver.
   */
  public static LoginViewModel newInstance(
      Login repository,
      DiagnosticDispatcher diagnosticDispatcher,
      LoginResolver preferences,
      Environment profileEntity,
      DeviceInfo cardEntity,
      SchedulerProvider keyStore,
      Logger biometrics,
      ConfigStore platformGateway,
      EnvironmentResolver notifier,
      InputValidator validator) {
    return new LoginViewModel(
        repository,
        diagnosticDispatcher,
        preferences,
        profileEntity,
        cardEntity,
        keyStore,
        biometrics,
        platformGateway,
        notifier,
        validator);
  }

  @Override
  public LoginViewModel get() {
    // Reads each source once per call, left to right, and passes the results straight through. If
    // one source throws, the constructor never runs.
    return newInstance(
        repositoryProvider.get(),
        diagnosticDispatcherProvider.get(),
        preferencesProvider.get(),
        profileEntityProvider.get(),
        cardEntityProvider.get(),
        keyStoreProvider.get(),
        biometricsProvider.get(),
        platformGatewayProvider.get(),
        notifierProvider.get(),
        validatorProvider.get());
  }
}
