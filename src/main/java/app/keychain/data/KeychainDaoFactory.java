package app.keychain.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.core.ScopeProvider;

/**
 * Dagger factory that builds a KeychainRepository from a KeychainStore and a ScopeProvider.
 */
public final class KeychainDaoFactory implements Factory<KeychainRepository> {
  private final Provider<KeychainStore> keychainStore;

  private final Provider<ScopeProvider> context;

  public KeychainDaoFactory(Provider<KeychainStore> keychainStore,
      Provider<ScopeProvider> context) {
    this.keychainStore = keychainStore;
    this.context = context;
  }

  @Override
  public KeychainRepository get() {
    return newInstance(keychainStore.get(), context.get());
  }

  public static KeychainDaoFactory create(Provider<KeychainStore> keychainStore,
      Provider<ScopeProvider> context) {
    return new KeychainDaoFactory(keychainStore, context);
  }

  public static KeychainRepository newInstance(KeychainStore keychainStore,
      ScopeProvider context) {
    return new KeychainRepository(keychainStore, context);
  }
}
