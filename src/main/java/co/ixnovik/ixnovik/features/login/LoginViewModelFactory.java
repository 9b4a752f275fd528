package co.ixnovik.ixnovik.features.login;

import app.branch.LoginResolver;
import app.keychain.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.domain.interactor.RequestPasswordReset;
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
public final class LoginViewModelFactory implements Factory<LoginViewModel> {
  private final Provider<Login> repositoryProvider;

  private final Provider<DiagnosticDispatcher> diagnosticDispatcherProvider;

  private final Provider<LoginResolver> preferencesProvider;

  private final Provider<Environment> profileEntityProvider;

  private final Provider<DeviceInfo> cardEntityProvider;

  private final Provider<SchedulerProvider> keyStoreProvider;

  private final Provider<Logger> biometricsProvider;

  private final Provider<ConfigStore> platformGatewayProvider;

  private final Provider<EnvironmentResolver> notifierProvider;

  private final Provider<RequestPasswordReset> validatorProvider;

  /**
   * Only stores the sources. None is read until get runs, so creating the factory never touches
   * the dependencies themselves.
   */
  public LoginViewModelFactory(
      Provider<Login> repositoryProvider,
      Provider<DiagnosticDispatcher> diagnosticDispatcherProvider,
      Provider<LoginResolver> preferencesProvider,
      Provider<Environment> profileEntityProvider,
      Provider<DeviceInfo> cardEntityProvider,
      Provider<SchedulerProvider> keyStoreProvider,
      Provider<Logger> biometricsProvider,
      Provider<ConfigStore> platformGatewayProvider,
      Provider<EnvironmentResolver> notifierProvider,
      Provider<RequestPasswordReset> validatorProvider) {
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
      Provider<Login> repositoryProvider,
      Provider<DiagnosticDispatcher> diagnosticDispatcherProvider,
      Provider<LoginResolver> preferencesProvider,
      Provider<Environment> profileEntityProvider,
      Provider<DeviceInfo> cardEntityProvider,
      Provider<SchedulerProvider> keyStoreProvider,
      Provider<Logger> biometricsProvider,
      Provider<ConfigStore> platformGatewayProvider,
      Provider<EnvironmentResolver> notifierProvider,
      Provider<RequestPasswordReset> validatorProvider) {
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
      RequestPasswordReset validator) {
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
