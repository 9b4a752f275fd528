package co.ixnovik.ixnovik.features.home;

import android.content.SharedPreferences;

import app.data.accesssynchronizer.AccessSynchronizer;
import app.deviceevent.DeviceEventRepository;
import app.domain.interactor.GetHardwareActivationStatus;
import app.lib.core.domain.interactor.GetUnlockConfig;
import app.domain.interactor.ScheduleUploader;
import app.domain.interactor.UnlockDoor;

import co.ixnovik.ixnovik.common.DomainRepository;
import co.ixnovik.ixnovik.common.installer.RssiSampleDao;
import co.ixnovik.ixnovik.core.Clock;

import j.a.d;

import l.a.a;

/**
 * Builds an UnlockConfigViewModel from ten a<...> fields. Names do not give the types:
 * deviceProvider holds Clock, clockProvider holds AccessSynchronizer, and loggerProvider holds
 * RssiSampleDao.
 */
public final class SettingsViewModelProvider implements d<UnlockConfigViewModel> {
  private final a<DeviceEventRepository> deviceEventRepositoryProvider;

  private final a<Clock> deviceProvider;

  private final a<AccessSynchronizer> clockProvider;

  private final a<ScheduleUploader> diagnosticsProvider;

  private final a<SharedPreferences> preferencesProvider;

  private final a<DomainRepository> storeProvider;

  private final a<UnlockDoor> stateProvider;

  private final a<GetHardwareActivationStatus> installerProvider;

  private final a<GetUnlockConfig> navigatorProvider;

  private final a<RssiSampleDao> loggerProvider;

  /**
   * Only stores the handles; SharedPreferences and the rest are not fetched until get().
   */
  public SettingsViewModelProvider(a<DeviceEventRepository> deviceEventRepositoryProvider,
      a<Clock> deviceProvider, a<AccessSynchronizer> clockProvider,
      a<ScheduleUploader> diagnosticsProvider, a<SharedPreferences> preferencesProvider,
      a<DomainRepository> storeProvider, a<UnlockDoor> stateProvider,
      a<GetHardwareActivationStatus> installerProvider, a<GetUnlockConfig> navigatorProvider,
      a<RssiSampleDao> loggerProvider) {
    this.deviceEventRepositoryProvider = deviceEventRepositoryProvider;
    this.deviceProvider = deviceProvider;
    this.clockProvider = clockProvider;
    this.diagnosticsProvider = diagnosticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.storeProvider = storeProvider;
    this.stateProvider = stateProvider;
    this.installerProvider = installerProvider;
    this.navigatorProvider = navigatorProvider;
    this.loggerProvider = loggerProvider;
  }

  public static SettingsViewModelProvider create(
      a<DeviceEventRepository> deviceEventRepositoryProvider, a<Clock> deviceProvider,
      a<AccessSynchronizer> clockProvider, a<ScheduleUploader> diagnosticsProvider,
      a<SharedPreferences> preferencesProvider, a<DomainRepository> storeProvider,
      a<UnlockDoor> stateProvider, a<GetHardwareActivationStatus> installerProvider,
      a<GetUnlockConfig> navigatorProvider, a<RssiSampleDao> loggerProvider) {
    return new SettingsViewModelProvider(deviceEventRepositoryProvider, deviceProvider, clockProvider, diagnosticsProvider, preferencesProvider, storeProvider, stateProvider, installerProvider, navigatorProvider, loggerProvider);
  }

  /**
   * Arguments reach the UnlockConfigViewModel constructor by position in this order. A reorder
   * there must be mirrored here and in get().
   */
  public static UnlockConfigViewModel newInstance(DeviceEventRepository deviceEventRepository,
      Clock device, AccessSynchronizer clock, ScheduleUploader diagnostics,
      SharedPreferences preferences, DomainRepository store, UnlockDoor state,
      GetHardwareActivationStatus installer, GetUnlockConfig navigator, RssiSampleDao logger) {
    return new UnlockConfigViewModel(deviceEventRepository, device, clock, diagnostics, preferences, store, state, installer, navigator, logger);
  }

  /**
   * Returns a new UnlockConfigViewModel on every call after reading all ten fields left to right.
   * If any get() throws, the later fields are skipped and nothing is built.
   */
  @Override
  public UnlockConfigViewModel get() {
    return newInstance(deviceEventRepositoryProvider.get(), deviceProvider.get(), clockProvider.get(), diagnosticsProvider.get(), preferencesProvider.get(), storeProvider.get(), stateProvider.get(), installerProvider.get(), navigatorProvider.get(), loggerProvider.get());
  }
}
