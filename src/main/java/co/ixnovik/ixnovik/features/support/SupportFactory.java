/*
 * Builds SupportViewModel instances for Dagger. The factory holds two Providers, and each get()
 * call asks both for a value and hands them to newInstance, so every call creates a new view
 * model. create and newInstance are static entry points: one for code that wants the factory, one
 * for code that already holds the dependencies.
 */
package co.ixnovik.ixnovik.features.support;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.scan.factory.SupportSender;
import app.user.UserRepository;

public final class SupportFactory implements Factory<SupportViewModel> {
  private final Provider<SupportSender> supportSenderProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public SupportFactory(Provider<SupportSender> supportSenderProvider, Provider<UserRepository> userRepositoryProvider) {
    this.supportSenderProvider = supportSenderProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Providers are resolved on each call rather than at construction, so whether the sender and
   * repository are shared depends on the providers themselves.
   */
  @Override
  public SupportViewModel get() {
    return newInstance(supportSenderProvider.get(), userRepositoryProvider.get());
  }

  public static SupportFactory create(Provider<SupportSender> supportSenderProvider, Provider<UserRepository> userRepositoryProvider) {
    return new SupportFactory(supportSenderProvider, userRepositoryProvider);
  }

  public static SupportViewModel newInstance(SupportSender supportSender, UserRepository userRepository) {
    return new SupportViewModel(supportSender, userRepository);
  }
}
