/*
 * Produces FirebasePushManager objects from five providers. The constructor and create() only
 * store the providers and resolve nothing. Resolution happens in get(), which pulls one value from
 * each provider and passes them to newInstance. The static newInstance can also be called directly
 * with values already in hand.
 */
package co.ixnovik.ixnovik.core;

import android.content.Context;

import app.core.ScopeProvider;
import h.a.a.j.o.account.AccountService;
import app.user.UserRepository;
import app.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ManagerFactory implements Factory<FirebasePushManager> {
  /**
   * Providers rather than values are kept, so each dependency is fetched on every get() and may
   * differ between calls if its provider returns new objects.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ScopeProvider> scopeProvider;

  public ManagerFactory(Provider<Context> contextProvider, Provider<Logger> loggerProvider,
      Provider<AccountService> accountServiceProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<ScopeProvider> scopeProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.scopeProvider = scopeProvider;
  }

  /**
   * Equivalent to calling the constructor; it adds no checks or caching.
   */
  public static ManagerFactory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<AccountService> accountServiceProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<ScopeProvider> scopeProvider) {
    return new ManagerFactory(contextProvider, loggerProvider, accountServiceProvider, userRepositoryProvider, scopeProvider);
  }

  /**
   * Passes arguments in FirebasePushManager constructor order; get() and direct callers share this path,
   * so wiring changes stay in one place.
   */
  public static FirebasePushManager newInstance(Context context, Logger logger, AccountService accountService,
      UserRepository userRepository, ScopeProvider scopeProvider) {
    return new FirebasePushManager(context, logger, accountService, userRepository, scopeProvider);
  }

  @Override
  public FirebasePushManager get() {
    // Every call builds a new FirebasePushManager; no instance is kept between calls.
    return newInstance(contextProvider.get(), loggerProvider.get(), accountServiceProvider.get(), userRepositoryProvider.get(), scopeProvider.get());
  }
}
