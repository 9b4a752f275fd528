package co.ixnovik.ixnovik.features.keychain;

import app.keychain.data.KeychainRepository;

import app.data.key.KeyRepository;

import j.a.d;

import l.a.a;

/**
 * Builds KeychainViewModel, querying both suppliers on every get().
 */
public final class KeychainPresenterFactory implements d<KeychainViewModel> {
  private final a<KeychainRepository> store;

  private final a<KeyRepository> deviceRegistry;

  public KeychainPresenterFactory(a<KeychainRepository> store, 
      a<KeyRepository> deviceRegistry) {
    this.store = store;
    this.deviceRegistry = deviceRegistry;
  }

  public static KeychainPresenterFactory create(a<KeychainRepository> store, 
      a<KeyRepository> deviceRegistry) {
    return new KeychainPresenterFactory(store, deviceRegistry);
  }

  /**
   * Proxies {@link KeychainViewModel#KeychainViewModel}.
   */
  public static KeychainViewModel newInstance(KeychainRepository repository, 
      KeyRepository deviceRegistry) {
    // The order is KeychainRepository, then KeyRepository, matching the constructor.
    return new KeychainViewModel(repository, deviceRegistry);
  }

  @Override
  public KeychainViewModel get() {
    return newInstance(store.get(), deviceRegistry.get());
  }
}
