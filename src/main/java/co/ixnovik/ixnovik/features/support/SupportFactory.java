package co.ixnovik.ixnovik.features.support;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.scan.factory.SupportSender;
import app.user.UserRepository;

/**
 * Builds SupportViewModel from two providers and caches no instance.
 */
public final class SupportFactory implements Factory<SupportViewModel> {
  private final Provider<SupportSender> dataProvider;

  private final Provider<UserRepository> configProvider;

  public SupportFactory(Provider<SupportSender> dataProvider, Provider<UserRepository> configProvider) {
    this.dataProvider = dataProvider;
    this.configProvider = configProvider;
  }

  /**
   * Each call asks both providers again and returns a new view model.
   */
  @Override
  public SupportViewModel get() {
    return newInstance(dataProvider.get(), configProvider.get());
  }

  public static SupportFactory create(Provider<SupportSender> dataProvider, Provider<UserRepository> configProvider) {
    return new SupportFactory(dataProvider, configProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already holds, without going
   * through the providers.
   */
  public static SupportViewModel newInstance(SupportSender dataProvider, UserRepository configProvider) {
    return new SupportViewModel(dataProvider, configProvider);
  }
}
