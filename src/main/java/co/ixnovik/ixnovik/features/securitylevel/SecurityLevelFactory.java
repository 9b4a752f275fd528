package co.ixnovik.ixnovik.features.securitylevel;

import app.keychain.data.KeychainRepository;

/**
 * Holds one KeychainRepository source. Each get call reads it and returns a new
 * SecurityLevelViewModel.
 */
public final class SecurityLevelFactory implements j.a.d<SecurityLevelViewModel> {
  private final l.a.a<KeychainRepository> policyProvider;

  public SecurityLevelFactory(l.a.a<KeychainRepository> policyProvider) {
    this.policyProvider = policyProvider;
  }

  public static SecurityLevelFactory create(
      l.a.a<KeychainRepository> policyProvider) {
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
