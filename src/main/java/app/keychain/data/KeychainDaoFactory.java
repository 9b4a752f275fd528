/*
 * A Dagger factory that builds a KeychainRepository from a KeychainStore and a ScopeProvider,
 * which get() pulls from their providers.
 */
package app.keychain.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.core.ScopeProvider;

public final class KeychainDaoFactory implements Factory<KeychainRepository> {
  private final Provider<KeychainStore> keychainStore;

  private final Provider<ScopeProvider> scopeProvider;

  public KeychainDaoFactory(Provider<KeychainStore> keychainStore,
      Provider<ScopeProvider> scopeProvider) {
    this.keychainStore = keychainStore;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public KeychainRepository get() {
    // Nothing is cached: each get() asks both providers again and returns a new repository.
    return newInstance(keychainStore.get(), scopeProvider.get());
  }

  public static KeychainDaoFactory create(Provider<KeychainStore> keychainStore,
      Provider<ScopeProvider> scopeProvider) {
    return new KeychainDaoFactory(keychainStore, scopeProvider);
  }

  /**
   * A static path for callers that already hold both dependencies; get() delegates here.
   */
  public static KeychainRepository newInstance(KeychainStore keychainStore,
      ScopeProvider scopeProvider) {
    return new KeychainRepository(keychainStore, scopeProvider);
  }
}
