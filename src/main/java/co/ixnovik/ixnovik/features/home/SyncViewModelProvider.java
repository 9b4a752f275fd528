package co.ixnovik.ixnovik.features.home;

import app.data.key.KeyRepository;
import app.keychain.SchedulerProvider;
import app.bluetooth.session.BleScanner;
import app.bluetooth.session.BleManagerFactory;
import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a BleDeviceViewModel. Note that logProvider holds Logger, while loggerProvider holds
 * BleScanner.
 */
public final class SyncViewModelProvider implements Factory<BleDeviceViewModel> {
  private final Provider<Logger> logProvider;

  private final Provider<BleScanner> loggerProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<KeyRepository> bleProvider;

  private final Provider<BleManagerFactory> clockProvider;

  public SyncViewModelProvider(Provider<Logger> logProvider, Provider<BleScanner> loggerProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<KeyRepository> bleProvider,
      Provider<BleManagerFactory> clockProvider) {
    this.logProvider = logProvider;
    this.loggerProvider = loggerProvider;
    this.schedulersProvider = schedulersProvider;
    this.bleProvider = bleProvider;
    this.clockProvider = clockProvider;
  }

  public static SyncViewModelProvider create(Provider<Logger> logProvider,
      Provider<BleScanner> loggerProvider, Provider<SchedulerProvider> schedulersProvider,
      Provider<KeyRepository> bleProvider, Provider<BleManagerFactory> clockProvider) {
    return new SyncViewModelProvider(logProvider, loggerProvider, schedulersProvider, bleProvider, clockProvider);
  }

  /**
   * Passes arguments by position; this order must match the BleDeviceViewModel constructor.
   */
  public static BleDeviceViewModel newInstance(Logger log, BleScanner logger,
      SchedulerProvider schedulers, KeyRepository ble, BleManagerFactory clock) {
    return new BleDeviceViewModel(log, logger, schedulers, ble, clock);
  }

  /**
   * Builds a new BleDeviceViewModel on every call, reading all five fields left to right.
   */
  @Override
  public BleDeviceViewModel get() {
    return newInstance(logProvider.get(), loggerProvider.get(), schedulersProvider.get(), bleProvider.get(), clockProvider.get());
  }
}
