/*
 * Supplies UnlockConfigViewModel instances as a Dagger Factory over ten dependencies, among them a
 * device-event repository, a clock, a schedule uploader, SharedPreferences, door-unlock and
 * door-activation interactors, a hardware activation status check and an RSSI sample DAO. The
 * constructor and create only store the Providers. get() resolves all ten and passes them
 * positionally through newInstance to the UnlockConfigViewModel constructor.
 */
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
 * Builds an UnlockConfigViewModel from ten Provider<...> fields.
 */
public final class SettingsViewModelProvider implements Factory<UnlockConfigViewModel> {
  /**
   * The ten Provider fields are final and assigned once, so each factory keeps building from the
   * same Providers for its whole lifetime.
   */
  private final Provider<DeviceEventRepository> deviceEventRepositoryProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<AccessSynchronizer> accessSynchronizerProvider;

  private final Provider<ScheduleUploader> scheduleUploaderProvider;

  /**
   * Provides SharedPreferences, a platform type; which preferences file it yields is decided by
   * the Provider's binding, not here.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<DomainRepository> domainRepositoryProvider;

  private final Provider<UnlockDoor> unlockDoorProvider;

  private final Provider<GetHardwareActivationStatus> getHardwareActivationStatusProvider;

  private final Provider<ActivateDoor> activateDoorProvider;

  private final Provider<RssiSampleDao> rssiSampleDaoProvider;

  /**
   * Stores the Providers without resolving them, so no dependency is created when the factory is
   * built; null Providers are accepted and fail only in get().
   */
  public SettingsViewModelProvider(Provider<DeviceEventRepository> deviceEventRepositoryProvider,
      Provider<Clock> clockProvider, Provider<AccessSynchronizer> accessSynchronizerProvider,
      Provider<ScheduleUploader> scheduleUploaderProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<DomainRepository> domainRepositoryProvider, Provider<UnlockDoor> unlockDoorProvider,
      Provider<GetHardwareActivationStatus> getHardwareActivationStatusProvider, Provider<ActivateDoor> activateDoorProvider,
      Provider<RssiSampleDao> rssiSampleDaoProvider) {
    this.deviceEventRepositoryProvider = deviceEventRepositoryProvider;
    this.clockProvider = clockProvider;
    this.accessSynchronizerProvider = accessSynchronizerProvider;
    this.scheduleUploaderProvider = scheduleUploaderProvider;
    this.preferencesProvider = preferencesProvider;
    this.domainRepositoryProvider = domainRepositoryProvider;
    this.unlockDoorProvider = unlockDoorProvider;
    this.getHardwareActivationStatusProvider = getHardwareActivationStatusProvider;
    this.activateDoorProvider = activateDoorProvider;
    this.rssiSampleDaoProvider = rssiSampleDaoProvider;
  }

  /**
   * Same as the constructor, with identical parameter order.
   */
  public static SettingsViewModelProvider create(
      Provider<DeviceEventRepository> deviceEventRepositoryProvider, Provider<Clock> clockProvider,
      Provider<AccessSynchronizer> accessSynchronizerProvider, Provider<ScheduleUploader> scheduleUploaderProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<DomainRepository> domainRepositoryProvider,
      Provider<UnlockDoor> unlockDoorProvider, Provider<GetHardwareActivationStatus> getHardwareActivationStatusProvider,
      Provider<ActivateDoor> activateDoorProvider, Provider<RssiSampleDao> rssiSampleDaoProvider) {
    return new SettingsViewModelProvider(deviceEventRepositoryProvider, clockProvider, accessSynchronizerProvider, scheduleUploaderProvider, preferencesProvider, domainRepositoryProvider, unlockDoorProvider, getHardwareActivationStatusProvider, activateDoorProvider, rssiSampleDaoProvider);
  }

  /**
   * Forwards its ten arguments in order to the UnlockConfigViewModel constructor, the device-event
   * repository first and the RSSI sample DAO last; a change to that constructor must be matched
   * here and in get().
   */
  public static UnlockConfigViewModel newInstance(DeviceEventRepository deviceEventRepository,
      Clock clock, AccessSynchronizer accessSynchronizer, ScheduleUploader scheduleUploader,
      SharedPreferences preferences, DomainRepository domainRepository, UnlockDoor unlockDoor,
      GetHardwareActivationStatus getHardwareActivationStatus, ActivateDoor activateDoor, RssiSampleDao rssiSampleDao) {
    return new UnlockConfigViewModel(deviceEventRepository, clock, accessSynchronizer, scheduleUploader, preferences, domainRepository, unlockDoor, getHardwareActivationStatus, activateDoor, rssiSampleDao);
  }

  @Override
  public UnlockConfigViewModel get() {
    // Resolves each Provider once per call, left to right, and returns a new UnlockConfigViewModel
    // each time; if, say, preferencesProvider throws, the domain repository and later Providers
    // are never asked for a value.
    return newInstance(deviceEventRepositoryProvider.get(), clockProvider.get(), accessSynchronizerProvider.get(), scheduleUploaderProvider.get(), preferencesProvider.get(), domainRepositoryProvider.get(), unlockDoorProvider.get(), getHardwareActivationStatusProvider.get(), activateDoorProvider.get(), rssiSampleDaoProvider.get());
  }
}
