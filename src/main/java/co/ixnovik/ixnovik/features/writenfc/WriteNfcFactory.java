/*
 * Creates WriteNfcViewModel instances for Dagger from a single InstallerService provider. Each
 * get() call resolves the provider and passes the result to newInstance, giving a new view model
 * each time.
 */
package co.ixnovik.ixnovik.features.writenfc;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.installer.InstallerService;

public final class WriteNfcFactory implements Factory<WriteNfcViewModel> {
  private final Provider<InstallerService> installerServiceProvider;

  public WriteNfcFactory(Provider<InstallerService> installerServiceProvider) {
    this.installerServiceProvider = installerServiceProvider;
  }

  /**
   * The provider is read here on every call, not when the factory is built.
   */
  @Override
  public WriteNfcViewModel get() {
    return newInstance(installerServiceProvider.get());
  }

  public static WriteNfcFactory create(Provider<InstallerService> installerServiceProvider) {
    return new WriteNfcFactory(installerServiceProvider);
  }

  public static WriteNfcViewModel newInstance(InstallerService installerService) {
    return new WriteNfcViewModel(installerService);
  }
}
