/*
 * Produces DeepLinkRouter instances for Dagger. The factory keeps providers for a BranchHelper and
 * a UserRepository, and each get() resolves both and passes them to newInstance, so every call
 * yields a new router. create wraps the providers in a new factory, and newInstance builds
 * directly from ready dependencies.
 */
package co.ixnovik.ixnovik.navigation;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.branch.BranchHelper;
import app.user.UserRepository;

public final class NavigatorFactory implements Factory<DeepLinkRouter> {

  private final Provider<BranchHelper> branchHelperProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public NavigatorFactory(Provider<BranchHelper> branchHelperProvider, Provider<UserRepository> userRepositoryProvider) {
    this.branchHelperProvider = branchHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Both providers are queried on every call, in BranchHelper then UserRepository order.
   */
  @Override
  public DeepLinkRouter get() {
    return newInstance(branchHelperProvider.get(), userRepositoryProvider.get());
  }

  public static NavigatorFactory create(Provider<BranchHelper> branchHelperProvider, Provider<UserRepository> userRepositoryProvider) {
    return new NavigatorFactory(branchHelperProvider, userRepositoryProvider);
  }

  public static DeepLinkRouter newInstance(BranchHelper branchHelper, UserRepository userRepository) {
    return new DeepLinkRouter(branchHelper, userRepository);
  }
}
