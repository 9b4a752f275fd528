package co.ixnovik.ixnovik.features.home;

import android.content.SharedPreferences;

import app.data.accesssynchronizer.AccessSynchronizer;
import app.deviceevent.DeviceEventRepository;
import app.domain.interactor.GetHardwareActivationStatus;
import app.domain.interactor.ActivateDoor;
import app.domain.interactor.ScheduleUploader;
import app.domain.interactor.UnlockDoor;

import co.ixnovik.ixnovik.common.DomainRepository;
import co.ixnovik.ixnovik.common.installer.RssiSampleDao;
import co.ixnovik.ixnovik.core.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an UnlockConfigViewModel from ten Provider<...> fields. Names do not give the types:
 * deviceProvider holds Clock, clockProvider holds AccessSynchronizer, and loggerProvider holds
 * RssiSampleDao.
 */
public final class SettingsViewModelProvider implements Factory<UnlockConfigViewModel> {
  private final Provider<DeviceEventRepository> deviceEventRepositoryProvider;

  private final Provider<Clock> deviceProvider;

  private final Provider<AccessSynchronizer> clockProvider;

  private final Provider<ScheduleUploader> diagnosticsProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<DomainRepository> storeProvider;

  private final Provider<UnlockDoor> stateProvider;

  private final Provider<GetHardwareActivationStatus> installerProvider;

  private final Provider<ActivateDoor> navigatorProvider;

  private final Provider<RssiSampleDao> loggerProvider;

  /**
   * Only stores the handles; SharedPreferences and the rest are not fetched until get().
   */
  public SettingsViewModelProvider(Provider<DeviceEventRepository> deviceEventRepositoryProvider,
      Provider<Clock> deviceProvider, Provider<AccessSynchronizer> clockProvider,
      Provider<ScheduleUploader> diagnosticsProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<DomainRepository> storeProvider, Provider<UnlockDoor> stateProvider,
      Provider<GetHardwareActivationStatus> installerProvider, Provider<ActivateDoor> navigatorProvider,
      Provider<RssiSampleDao> loggerProvider) {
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
      Provider<DeviceEventRepository> deviceEventRepositoryProvider, Provider<Clock> deviceProvider,
      Provider<AccessSynchronizer> clockProvider, Provider<ScheduleUploader> diagnosticsProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<DomainRepository> storeProvider,
      Provider<UnlockDoor> stateProvider, Provider<GetHardwareActivationStatus> installerProvider,
      Provider<ActivateDoor> navigatorProvider, Provider<RssiSampleDao> loggerProvider) {
    return new SettingsViewModelProvider(deviceEventRepositoryProvider, deviceProvider, clockProvider, diagnosticsProvider, preferencesProvider, storeProvider, stateProvider, installerProvider, navigatorProvider, loggerProvider);
  }

  /**
   * Arguments reach the UnlockConfigViewModel constructor by position in this order. A reorder
   * there must be mirrored here and in get().
   */
  public static UnlockConfigViewModel newInstance(DeviceEventRepository deviceEventRepository,
      Clock device, AccessSynchronizer clock, ScheduleUploader diagnostics,
      SharedPreferences preferences, DomainRepository store, UnlockDoor state,
      GetHardwareActivationStatus installer, ActivateDoor navigator, RssiSampleDao logger) {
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
