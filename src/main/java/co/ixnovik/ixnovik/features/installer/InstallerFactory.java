package co.ixnovik.ixnovik.features.installer;

import app.keychain.SchedulerProvider;

import app.domain.interactor.SampleRssi;

import app.installer.NetworkRssiStore;

import app.data.key.KeyRepository;

import co.ixnovik.ixnovik.core.LocationSettingsChecker;

import co.ixnovik.ixnovik.core.platform.BluetoothController;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SignalViewModel from six dependencies. Names do not describe types, so go by type in the
 * order SchedulerProvider, SampleRssi, NetworkRssiStore, KeyRepository, LocationSettingsChecker,
 * BluetoothController.
 */
public final class InstallerFactory implements Factory<SignalViewModel> {
  private final Provider<SchedulerProvider> doorRepository;

  private final Provider<SampleRssi> addDoorRepository;

  private final Provider<NetworkRssiStore> localStorage;

  private final Provider<KeyRepository> deviceRegistry;

  private final Provider<LocationSettingsChecker> session;

  private final Provider<BluetoothController> platform;

  public InstallerFactory(Provider<SchedulerProvider> doorRepository,
      Provider<SampleRssi> addDoorRepository, Provider<NetworkRssiStore> localStorage,
      Provider<KeyRepository> deviceRegistry, Provider<LocationSettingsChecker> session, 
      Provider<BluetoothController> platform) {
    this.doorRepository = doorRepository;
    this.addDoorRepository = addDoorRepository;
    this.localStorage = localStorage;
    this.deviceRegistry = deviceRegistry;
    this.session = session;
    this.platform = platform;
  }

  public static InstallerFactory create(Provider<SchedulerProvider> doorRepository,
      Provider<SampleRssi> addDoorRepository, Provider<NetworkRssiStore> localStorage,
      Provider<KeyRepository> deviceRegistry, Provider<LocationSettingsChecker> session, 
      Provider<BluetoothController> platform) {
    return new InstallerFactory(doorRepository, addDoorRepository, localStorage, deviceRegistry, 
        session, platform);
  }

  /**
   * Proxies {@link SignalViewModel#SignalViewModel}.
   */
  public static SignalViewModel newInstance(SchedulerProvider subscribeDoor, 
      SampleRssi streamRssi, NetworkRssiStore samplesLocalStorage, KeyRepository samplesRepository, 
      LocationSettingsChecker autoRemoveConnectedDoor, BluetoothController stopLoop) {
    return new SignalViewModel(subscribeDoor, streamRssi, samplesLocalStorage, samplesRepository, 
        autoRemoveConnectedDoor, stopLoop);
  }

  @Override
  public SignalViewModel get() {
    // All six types differ, so a misordered argument fails to compile. Each supplier is asked once
    // per call.
    return newInstance(doorRepository.get(), addDoorRepository.get(), localStorage.get(), 
        deviceRegistry.get(), session.get(), platform.get());
  }
}
