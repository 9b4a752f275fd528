/*
 * Builds LoginViewModel instances for the injection graph from ten Providers held as final fields.
 * The constructor and create only store the providers, so no dependency is created until get runs.
 * get asks each provider for a value in constructor order and hands the ten results to
 * newInstance, which calls the LoginViewModel constructor directly. newInstance can also be called
 * on its own with ready values, bypassing the providers.
 */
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
 * Implementing dagger.internal.Factory makes this a javax.inject Provider, so the graph can call
 * get whenever it needs a LoginViewModel.
 */
public final class LoginViewModelFactory implements Factory<LoginViewModel> {
  private final Provider<Login> loginProvider;

  private final Provider<DiagnosticDispatcher> diagnosticDispatcherProvider;

  private final Provider<LoginResolver> loginResolverProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ConfigStore> configStoreProvider;

  private final Provider<EnvironmentResolver> environmentResolverProvider;

  private final Provider<RequestPasswordReset> requestPasswordResetProvider;

  /**
   * Stores the providers without calling them or checking them for null; a null provider would
   * only surface as a NullPointerException when get dereferences it.
   */
  public LoginViewModelFactory(
      Provider<Login> loginProvider,
      Provider<DiagnosticDispatcher> diagnosticDispatcherProvider,
      Provider<LoginResolver> loginResolverProvider,
      Provider<Environment> environmentProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<Logger> loggerProvider,
      Provider<ConfigStore> configStoreProvider,
      Provider<EnvironmentResolver> environmentResolverProvider,
      Provider<RequestPasswordReset> requestPasswordResetProvider) {
    this.loginProvider = loginProvider;
    this.diagnosticDispatcherProvider = diagnosticDispatcherProvider;
    this.loginResolverProvider = loginResolverProvider;
    this.environmentProvider = environmentProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.loggerProvider = loggerProvider;
    this.configStoreProvider = configStoreProvider;
    this.environmentResolverProvider = environmentResolverProvider;
    this.requestPasswordResetProvider = requestPasswordResetProvider;
  }

  /**
   * Static form of the constructor with the same parameters in the same order, which lets callers
   * build the factory without using new.
   */
  public static LoginViewModelFactory create(
      Provider<Login> loginProvider,
      Provider<DiagnosticDispatcher> diagnosticDispatcherProvider,
      Provider<LoginResolver> loginResolverProvider,
      Provider<Environment> environmentProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<Logger> loggerProvider,
      Provider<ConfigStore> configStoreProvider,
      Provider<EnvironmentResolver> environmentResolverProvider,
      Provider<RequestPasswordReset> requestPasswordResetProvider) {
    return new LoginViewModelFactory(
        loginProvider,
        diagnosticDispatcherProvider,
        loginResolverProvider,
        environmentProvider,
        deviceInfoProvider,
        schedulerProviderProvider,
        loggerProvider,
        configStoreProvider,
        environmentResolverProvider,
        requestPasswordResetProvider);
  }

  /**
   * Argument order must match the LoginViewModel constructor.
   */
  public static LoginViewModel newInstance(
      Login login,
      DiagnosticDispatcher diagnosticDispatcher,
      LoginResolver loginResolver,
      Environment environment,
      DeviceInfo deviceInfo,
      SchedulerProvider schedulerProvider,
      Logger logger,
      ConfigStore configStore,
      EnvironmentResolver environmentResolver,
      RequestPasswordReset requestPasswordReset) {
    // Passes the arguments through unchanged and without checks; all ten parameter types differ,
    // so swapping two arguments would not compile.
    return new LoginViewModel(
        login,
        diagnosticDispatcher,
        loginResolver,
        environment,
        deviceInfo,
        schedulerProvider,
        logger,
        configStore,
        environmentResolver,
        requestPasswordReset);
  }

  /**
   * Each call resolves all ten providers again and returns a new LoginViewModel, so two calls give
   * two distinct objects. Whether the dependencies inside them are shared depends on how each
   * provider is bound. Providers are asked in argument order, so if one throws, the later ones are
   * never called.
   */
  @Override
  public LoginViewModel get() {
    return newInstance(
        loginProvider.get(),
        diagnosticDispatcherProvider.get(),
        loginResolverProvider.get(),
        environmentProvider.get(),
        deviceInfoProvider.get(),
        schedulerProviderProvider.get(),
        loggerProvider.get(),
        configStoreProvider.get(),
        environmentResolverProvider.get(),
        requestPasswordResetProvider.get());
  }
}
