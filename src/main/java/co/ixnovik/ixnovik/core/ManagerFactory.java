package co.ixnovik.ixnovik.core;

import android.content.Context;

import app.core.ScopeProvider;
import h.a.a.j.o.account.AccountService;
import app.user.UserRepository;
import app.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Resolves all five dependencies only inside get(), so building this factory never touches
 * Context, Logger or the other providers.
 */
public final class ManagerFactory implements Factory<FirebasePushManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<AccountService> configProvider;

  private final Provider<UserRepository> storeProvider;

  private final Provider<ScopeProvider> coreProvider;

  public ManagerFactory(Provider<Context> contextProvider, Provider<Logger> loggerProvider,
      Provider<AccountService> configProvider, Provider<UserRepository> storeProvider,
      Provider<ScopeProvider> coreProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
    this.coreProvider = coreProvider;
  }

  public static ManagerFactory create(Provider<Context> contextProvider,
      Provider<Logger> loggerProvider, Provider<AccountService> configProvider,
      Provider<UserRepository> storeProvider, Provider<ScopeProvider> coreProvider) {
    return new ManagerFactory(contextProvider, loggerProvider, configProvider, storeProvider, coreProvider);
  }

  /**
   * Passes arguments in FirebasePushManager constructor order; get() and direct callers share this path,
   * so wiring changes stay in one place.
   */
  public static FirebasePushManager newInstance(Context context, Logger logger, AccountService config,
      UserRepository store, ScopeProvider core) {
    return new FirebasePushManager(context, logger, config, store, core);
  }

  @Override
  public FirebasePushManager get() {
    // Every call builds a new FirebasePushManager; no instance is kept between calls.
    return newInstance(contextProvider.get(), loggerProvider.get(), configProvider.get(), storeProvider.get(), coreProvider.get());
  }
}
