package app.data.key;

import app.core.ScopeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for KeyRepository, wiring in a KeyDao, a ScopeProvider and a KeyMapperProvider.
 */
public final class RepositoryFactory implements Factory<KeyRepository> {
  private final Provider<KeyDao> keyDaoProvider;

  private final Provider<ScopeProvider> cryptoProvider;

  private final Provider<KeyMapperProvider> repositoryProvider;

  public RepositoryFactory(Provider<KeyDao> keyDaoProvider,
      Provider<ScopeProvider> cryptoProvider,
      Provider<KeyMapperProvider> repositoryProvider) {
    this.keyDaoProvider = keyDaoProvider;
    this.cryptoProvider = cryptoProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public KeyRepository get() {
    // Every call pulls fresh values from all three providers and constructs a new repository. The
    // argument order must match the KeyRepository constructor.
    return newInstance(keyDaoProvider.get(), cryptoProvider.get(), repositoryProvider.get());
  }

  public static RepositoryFactory create(Provider<KeyDao> keyDaoProvider,
      Provider<ScopeProvider> cryptoProvider, Provider<KeyMapperProvider> repositoryProvider) {
    return new RepositoryFactory(keyDaoProvider, cryptoProvider, repositoryProvider);
  }

  /**
   * Builds the repository directly from ready instances, skipping the providers.
   */
  public static KeyRepository newInstance(KeyDao keyDao, ScopeProvider cryptoProvider,
      KeyMapperProvider repositoryProvider) {
    return new KeyRepository(keyDao, cryptoProvider, repositoryProvider);
  }
}
