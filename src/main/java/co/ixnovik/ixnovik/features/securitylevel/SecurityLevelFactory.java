package co.ixnovik.ixnovik.features.securitylevel;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.keychain.data.KeychainRepository;

/**
 * Holds one KeychainRepository source. Each get call reads it and returns a new
 * SecurityLevelViewModel.
 */
public final class SecurityLevelFactory implements Factory<SecurityLevelViewModel> {
  private final Provider<KeychainRepository> policyProvider;

  public SecurityLevelFactory(Provider<KeychainRepository> policyProvider) {
    this.policyProvider = policyProvider;
  }

  public static SecurityLevelFactory create(
      Provider<KeychainRepository> policyProvider) {
    return new SecurityLevelFactory(policyProvider);
  }

  public static SecurityLevelViewModel newInstance(KeychainRepository policy) {
    return new SecurityLevelViewModel(policy);
  }

  @Override
  public SecurityLevelViewModel get() {
    return newInstance(policyProvider.get());
  }
}
