package co.ixnovik.ixnovik.features.keychain;

import app.keychain.data.KeychainRepository;

import app.data.key.KeyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds KeychainViewModel, querying both suppliers on every get().
 */
public final class KeychainPresenterFactory implements Factory<KeychainViewModel> {
  private final Provider<KeychainRepository> store;

  private final Provider<KeyRepository> deviceRegistry;

  public KeychainPresenterFactory(Provider<KeychainRepository> store, 
      Provider<KeyRepository> deviceRegistry) {
    this.store = store;
    this.deviceRegistry = deviceRegistry;
  }

  public static KeychainPresenterFactory create(Provider<KeychainRepository> store, 
      Provider<KeyRepository> deviceRegistry) {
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
