package co.ixnovik.ixnovik.navigation;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.branch.BranchHelper;
import app.user.UserRepository;

/**
 * Every get() asks both providers again and builds a new DeepLinkRouter. Any sharing therefore
 * depends on how the providers are scoped.
 */
public final class NavigatorFactory implements Factory<DeepLinkRouter> {

  private final Provider<BranchHelper> routerProvider;

  private final Provider<UserRepository> configProvider;

  public NavigatorFactory(Provider<BranchHelper> routerProvider, Provider<UserRepository> configProvider) {
    this.routerProvider = routerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public DeepLinkRouter get() {
    return newInstance(routerProvider.get(), configProvider.get());
  }

  public static NavigatorFactory create(Provider<BranchHelper> routerProvider, Provider<UserRepository> configProvider) {
    return new NavigatorFactory(routerProvider, configProvider);
  }

  /**
   * Direct construction for callers that already hold both dependencies.
   */
  public static DeepLinkRouter newInstance(BranchHelper routerProvider, UserRepository configProvider) {
    return new DeepLinkRouter(routerProvider, configProvider);
  }
}
