/*
 * Builds KeyRepository instances for the dependency graph. Each get() pulls a KeyDao, a
 * ScopeProvider and a KeyMapperProvider from their providers and passes them in that order to
 * newInstance, which calls the KeyRepository constructor. create() only stores the three
 * providers, so nothing is resolved until get() runs.
 */
package app.data.key;

import app.core.ScopeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<KeyRepository> {
  private final Provider<KeyDao> keyDaoProvider;

  private final Provider<ScopeProvider> scopeProvider;

  private final Provider<KeyMapperProvider> keyMapperProvider;

  public RepositoryFactory(Provider<KeyDao> keyDaoProvider,
      Provider<ScopeProvider> scopeProvider,
      Provider<KeyMapperProvider> keyMapperProvider) {
    this.keyDaoProvider = keyDaoProvider;
    this.scopeProvider = scopeProvider;
    this.keyMapperProvider = keyMapperProvider;
  }

  @Override
  public KeyRepository get() {
    return newInstance(keyDaoProvider.get(), scopeProvider.get(), keyMapperProvider.get());
  }

  public static RepositoryFactory create(Provider<KeyDao> keyDaoProvider,
      Provider<ScopeProvider> scopeProvider, Provider<KeyMapperProvider> keyMapperProvider) {
    return new RepositoryFactory(keyDaoProvider, scopeProvider, keyMapperProvider);
  }

  public static KeyRepository newInstance(KeyDao keyDao, ScopeProvider scopeProvider,
      KeyMapperProvider keyMapperProvider) {
    return new KeyRepository(keyDao, scopeProvider, keyMapperProvider);
  }
}
