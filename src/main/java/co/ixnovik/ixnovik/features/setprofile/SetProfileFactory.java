/*
 * Builds SetProfileViewModel instances from five held Providers for diagnostics, logout, logout
 * events, the user service and key-value storage. The constructor and create store the providers.
 * get resolves them and passes the values to newInstance, which calls the SetProfileViewModel
 * constructor. Each get call returns a new view model.
 */
package co.ixnovik.ixnovik.features.setprofile;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.user.UserService;
import app.domain.interactor.Logout;
import app.domain.interactor.LogoutEvents;

import co.ixnovik.ixnovik.common.KeyValueStore;
import co.ixnovik.ixnovik.data.diagnostic.DiagnosticDispatcher;

public final class SetProfileFactory implements Factory<SetProfileViewModel> {
  private final Provider<Logout> logoutProvider;

  private final Provider<LogoutEvents> logoutEventsProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<KeyValueStore> keyValueStoreProvider;

  private final Provider<DiagnosticDispatcher> diagnosticDispatcherProvider;

  /**
   * The parameters start with the DiagnosticDispatcher provider even though its field is declared
   * last. Callers must follow the parameter order, which create, newInstance and the view model
   * constructor share; the field declaration order has no effect.
   */
  public SetProfileFactory(
      Provider<DiagnosticDispatcher> diagnosticDispatcherProvider,
      Provider<Logout> logoutProvider,
      Provider<LogoutEvents> logoutEventsProvider,
      Provider<UserService> userServiceProvider,
      Provider<KeyValueStore> keyValueStoreProvider) {
    this.diagnosticDispatcherProvider = diagnosticDispatcherProvider;
    this.logoutProvider = logoutProvider;
    this.logoutEventsProvider = logoutEventsProvider;
    this.userServiceProvider = userServiceProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  public static SetProfileFactory create(
      Provider<DiagnosticDispatcher> diagnosticDispatcherProvider,
      Provider<Logout> logoutProvider,
      Provider<LogoutEvents> logoutEventsProvider,
      Provider<UserService> userServiceProvider,
      Provider<KeyValueStore> keyValueStoreProvider) {
    return new SetProfileFactory(
        diagnosticDispatcherProvider,
        logoutProvider,
        logoutEventsProvider,
        userServiceProvider,
        keyValueStoreProvider);
  }

  public static SetProfileViewModel newInstance(
      DiagnosticDispatcher diagnosticDispatcher,
      Logout logout,
      LogoutEvents logoutEvents,
      UserService userService,
      KeyValueStore keyValueStore) {
    return new SetProfileViewModel(
        diagnosticDispatcher, logout, logoutEvents, userService, keyValueStore);
  }

  /**
   * Providers are resolved in argument order, DiagnosticDispatcher first; a provider that throws
   * stops the call before the later ones are asked.
   */
  @Override
  public SetProfileViewModel get() {
    return newInstance(
        diagnosticDispatcherProvider.get(),
        logoutProvider.get(),
        logoutEventsProvider.get(),
        userServiceProvider.get(),
        keyValueStoreProvider.get());
  }
}
