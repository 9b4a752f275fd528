/*
 * Dagger factory for TruthRepository. get pulls a TruthCache, a NetworkTruthStore and a
 * TruthAuthority from its three providers and passes them in that order to the repository
 * constructor. create wraps providers, and newInstance builds the repository from ready objects.
 */
package app.store.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<TruthRepository> {
  private final Provider<TruthCache> cacheProvider;

  private final Provider<NetworkTruthStore> sessionProvider;

  private final Provider<TruthAuthority> configProvider;

  public ServiceFactory(Provider<TruthCache> cacheProvider, Provider<NetworkTruthStore> sessionProvider,
      Provider<TruthAuthority> configProvider) {
    this.cacheProvider = cacheProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  public static ServiceFactory create(Provider<TruthCache> cacheProvider,
      Provider<NetworkTruthStore> sessionProvider, Provider<TruthAuthority> configProvider) {
    return new ServiceFactory(cacheProvider, sessionProvider, configProvider);
  }

  /**
   * The argument order of cache, session and config matches the TruthRepository constructor;
   * session is the NetworkTruthStore.
   */
  public static TruthRepository newInstance(TruthCache cache, NetworkTruthStore session,
      TruthAuthority config) {
    return new TruthRepository(cache, session, config);
  }

  @Override
  public TruthRepository get() {
    // Queries the providers in field order on each call and returns a fresh repository every time.
    return newInstance(cacheProvider.get(), sessionProvider.get(), configProvider.get());
  }
}
