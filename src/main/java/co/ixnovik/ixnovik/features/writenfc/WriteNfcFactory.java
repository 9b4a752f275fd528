package co.ixnovik.ixnovik.features.writenfc;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.installer.InstallerService;

/**
 * Every get() takes a fresh InstallerService from the provider and builds a new WriteNfcViewModel.
 * Nothing is cached.
 */
public final class WriteNfcFactory implements Factory<WriteNfcViewModel> {
  private final Provider<InstallerService> repositoryProvider;

  public WriteNfcFactory(Provider<InstallerService> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WriteNfcViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static WriteNfcFactory create(Provider<InstallerService> repositoryProvider) {
    return new WriteNfcFactory(repositoryProvider);
  }

  /**
   * Skips the provider when the caller already holds the service.
   */
  public static WriteNfcViewModel newInstance(InstallerService repositoryProvider) {
    return new WriteNfcViewModel(repositoryProvider);
  }
}
