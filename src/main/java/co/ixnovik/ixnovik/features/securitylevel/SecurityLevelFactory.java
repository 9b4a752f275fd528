/*
 * Creates a SecurityLevelViewModel from a single KeychainRepository Provider. The constructor and
 * create keep the provider, and each get call resolves it and passes the result to newInstance, so
 * every call yields a new view model.
 */
package co.ixnovik.ixnovik.features.securitylevel;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.keychain.data.KeychainRepository;

public final class SecurityLevelFactory implements Factory<SecurityLevelViewModel> {
  private final Provider<KeychainRepository> keychainRepositoryProvider;

  public SecurityLevelFactory(Provider<KeychainRepository> keychainRepositoryProvider) {
    this.keychainRepositoryProvider = keychainRepositoryProvider;
  }

  public static SecurityLevelFactory create(
      Provider<KeychainRepository> keychainRepositoryProvider) {
    return new SecurityLevelFactory(keychainRepositoryProvider);
  }

  public static SecurityLevelViewModel newInstance(KeychainRepository keychainRepository) {
    return new SecurityLevelViewModel(keychainRepository);
  }

  @Override
  public SecurityLevelViewModel get() {
    return newInstance(keychainRepositoryProvider.get());
  }
}
