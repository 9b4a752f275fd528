/*
 * Supplies KeychainViewModel instances to the injection graph from two providers, a
 * KeychainRepository and a KeyRepository. The constructor and create only store the providers.
 * get() resolves both and builds the view model through newInstance.
 */
package co.ixnovik.ixnovik.features.keychain;

import app.keychain.data.KeychainRepository;

import app.data.key.KeyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeychainPresenterFactory implements Factory<KeychainViewModel> {
  private final Provider<KeychainRepository> keychainRepositoryProvider;

  private final Provider<KeyRepository> keyRepositoryProvider;

  public KeychainPresenterFactory(Provider<KeychainRepository> keychainRepositoryProvider, 
      Provider<KeyRepository> keyRepositoryProvider) {
    this.keychainRepositoryProvider = keychainRepositoryProvider;
    this.keyRepositoryProvider = keyRepositoryProvider;
  }

  public static KeychainPresenterFactory create(Provider<KeychainRepository> keychainRepositoryProvider, 
      Provider<KeyRepository> keyRepositoryProvider) {
    return new KeychainPresenterFactory(keychainRepositoryProvider, keyRepositoryProvider);
  }

  /**
   * Proxies {@link KeychainViewModel#KeychainViewModel}.
   */
  public static KeychainViewModel newInstance(KeychainRepository keychainRepository, 
      KeyRepository keyRepository) {
    // The two repository types differ, so a swapped argument order fails to compile instead of
    // passing the wrong store.
    return new KeychainViewModel(keychainRepository, keyRepository);
  }

  @Override
  public KeychainViewModel get() {
    // Both providers are resolved again on each call, so every view model gets whatever instances
    // the providers return at that time.
    return newInstance(keychainRepositoryProvider.get(), keyRepositoryProvider.get());
  }
}
