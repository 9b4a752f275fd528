package co.ixnovik.ixnovik.features.home;

import app.data.key.KeyRepository;
import app.keychain.SchedulerProvider;
import app.bluetooth.session.BleScanner;
import app.bluetooth.session.BleManagerFactory;
import app.logging.Logger;

import j.a.d;

import l.a.a;

/**
 * Builds a BleDeviceViewModel. Note that logProvider holds Logger, while loggerProvider holds
 * BleScanner.
 */
public final class SyncViewModelProvider implements d<BleDeviceViewModel> {
  private final a<Logger> logProvider;

  private final a<BleScanner> loggerProvider;

  private final a<SchedulerProvider> schedulersProvider;

  private final a<KeyRepository> bleProvider;

  private final a<BleManagerFactory> clockProvider;

  public SyncViewModelProvider(a<Logger> logProvider, a<BleScanner> loggerProvider,
      a<SchedulerProvider> schedulersProvider, a<KeyRepository> bleProvider,
      a<BleManagerFactory> clockProvider) {
    this.logProvider = logProvider;
    this.loggerProvider = loggerProvider;
    this.schedulersProvider = schedulersProvider;
    this.bleProvider = bleProvider;
    this.clockProvider = clockProvider;
  }

  public static SyncViewModelProvider create(a<Logger> logProvider,
      a<BleScanner> loggerProvider, a<SchedulerProvider> schedulersProvider,
      a<KeyRepository> bleProvider, a<BleManagerFactory> clockProvider) {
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
