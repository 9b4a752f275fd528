/*
 * Supplies BleDeviceViewModel instances as a Dagger Factory from a logger, a BLE scanner,
 * schedulers, the key repository and a BLE manager factory. Construction only stores the five
 * Providers. Each get() resolves them and passes the results positionally through newInstance to
 * the BleDeviceViewModel constructor.
 */
package co.ixnovik.ixnovik.features.home;

import app.data.key.KeyRepository;
import app.keychain.SchedulerProvider;
import app.bluetooth.session.BleScanner;
import app.bluetooth.session.BleManagerFactory;
import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a BleDeviceViewModel.
 */
public final class SyncViewModelProvider implements Factory<BleDeviceViewModel> {
  private final Provider<Logger> loggerProvider;

  private final Provider<BleScanner> bleScannerProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<KeyRepository> keyRepositoryProvider;

  /**
   * Holds a Provider of a BleManagerFactory; the view model receives the factory itself, resolved
   * once per get().
   */
  private final Provider<BleManagerFactory> bleManagerFactoryProvider;

  /**
   * No null checks are made on the Providers.
   */
  public SyncViewModelProvider(Provider<Logger> loggerProvider, Provider<BleScanner> bleScannerProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<KeyRepository> keyRepositoryProvider,
      Provider<BleManagerFactory> bleManagerFactoryProvider) {
    this.loggerProvider = loggerProvider;
    this.bleScannerProvider = bleScannerProvider;
    this.schedulersProvider = schedulersProvider;
    this.keyRepositoryProvider = keyRepositoryProvider;
    this.bleManagerFactoryProvider = bleManagerFactoryProvider;
  }

  public static SyncViewModelProvider create(Provider<Logger> loggerProvider,
      Provider<BleScanner> bleScannerProvider, Provider<SchedulerProvider> schedulersProvider,
      Provider<KeyRepository> keyRepositoryProvider, Provider<BleManagerFactory> bleManagerFactoryProvider) {
    return new SyncViewModelProvider(loggerProvider, bleScannerProvider, schedulersProvider, keyRepositoryProvider, bleManagerFactoryProvider);
  }

  /**
   * Builds the view model from already-resolved values, in the order logger, scanner, schedulers,
   * key repository, manager factory.
   */
  public static BleDeviceViewModel newInstance(Logger logger, BleScanner bleScanner,
      SchedulerProvider schedulers, KeyRepository keyRepository, BleManagerFactory bleManagerFactory) {
    return new BleDeviceViewModel(logger, bleScanner, schedulers, keyRepository, bleManagerFactory);
  }

  @Override
  public BleDeviceViewModel get() {
    // Each call returns a new BleDeviceViewModel; whether the scanner and manager factory are
    // shared between calls depends on their Providers' bindings.
    return newInstance(loggerProvider.get(), bleScannerProvider.get(), schedulersProvider.get(), keyRepositoryProvider.get(), bleManagerFactoryProvider.get());
  }
}
