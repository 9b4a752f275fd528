/*
 * Supplies NearbyViewModel instances as a Dagger Factory over ten dependencies: schedulers,
 * Bluetooth, a logger, access synchronization, door-unlock and nearby-listing interactors, the key
 * repository, tutorial state, a BLE device finder and NFC state. The constructor and create only
 * store the ten Providers. get() resolves them and passes the results positionally through
 * newInstance to the NearbyViewModel constructor.
 */
package co.ixnovik.ixnovik.features.home;

import app.data.accesssynchronizer.AccessSynchronizer;
import app.data.key.KeyRepository;
import app.domain.interactor.BleDeviceFinder;
import app.domain.interactor.ShowNearby;
import app.domain.interactor.UnlockDoor;
import app.keychain.SchedulerProvider;
import app.logging.Logger;
import app.store.prefs.TutorialStore;

import co.ixnovik.ixnovik.core.platform.BluetoothController;
import co.ixnovik.ixnovik.core.platform.NfcState;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a NearbyViewModel from ten Provider<...> fields.
 */
public final class ScreenStateProvider implements Factory<NearbyViewModel> {
  /**
   * Holds a Provider<SchedulerProvider>; its get() yields the SchedulerProvider object that the
   * view model receives.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BluetoothController> bluetoothControllerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<AccessSynchronizer> accessSynchronizerProvider;

  private final Provider<UnlockDoor> unlockDoorProvider;

  private final Provider<ShowNearby> showNearbyProvider;

  private final Provider<KeyRepository> keyRepositoryProvider;

  private final Provider<TutorialStore> tutorialStoreProvider;

  private final Provider<BleDeviceFinder> bleDeviceFinderProvider;

  /**
   * NFC state is the last parameter of the constructor, create and newInstance alike; a new field
   * has to be added at the same position in all four places, get() included.
   */
  private final Provider<NfcState> nfcStateProvider;

  /**
   * Stores the ten Providers without resolving them, so building this factory creates no
   * dependency; null Providers are not rejected here.
   */
  public ScreenStateProvider(Provider<SchedulerProvider> schedulerProvider,
      Provider<BluetoothController> bluetoothControllerProvider, Provider<Logger> loggerProvider,
      Provider<AccessSynchronizer> accessSynchronizerProvider, Provider<UnlockDoor> unlockDoorProvider,
      Provider<ShowNearby> showNearbyProvider, Provider<KeyRepository> keyRepositoryProvider,
      Provider<TutorialStore> tutorialStoreProvider, Provider<BleDeviceFinder> bleDeviceFinderProvider,
      Provider<NfcState> nfcStateProvider) {
    this.schedulerProvider = schedulerProvider;
    this.bluetoothControllerProvider = bluetoothControllerProvider;
    this.loggerProvider = loggerProvider;
    this.accessSynchronizerProvider = accessSynchronizerProvider;
    this.unlockDoorProvider = unlockDoorProvider;
    this.showNearbyProvider = showNearbyProvider;
    this.keyRepositoryProvider = keyRepositoryProvider;
    this.tutorialStoreProvider = tutorialStoreProvider;
    this.bleDeviceFinderProvider = bleDeviceFinderProvider;
    this.nfcStateProvider = nfcStateProvider;
  }

  /**
   * Static equivalent of the constructor, with the same parameter order.
   */
  public static ScreenStateProvider create(Provider<SchedulerProvider> schedulerProvider,
      Provider<BluetoothController> bluetoothControllerProvider, Provider<Logger> loggerProvider,
      Provider<AccessSynchronizer> accessSynchronizerProvider, Provider<UnlockDoor> unlockDoorProvider,
      Provider<ShowNearby> showNearbyProvider, Provider<KeyRepository> keyRepositoryProvider,
      Provider<TutorialStore> tutorialStoreProvider, Provider<BleDeviceFinder> bleDeviceFinderProvider,
      Provider<NfcState> nfcStateProvider) {
    return new ScreenStateProvider(schedulerProvider, bluetoothControllerProvider, loggerProvider, accessSynchronizerProvider, unlockDoorProvider, showNearbyProvider, keyRepositoryProvider, tutorialStoreProvider, bleDeviceFinderProvider, nfcStateProvider);
  }

  /**
   * Constructs the view model from already-resolved dependencies; arguments are forwarded in
   * declaration order, so the NearbyViewModel constructor's parameter list must follow this order.
   */
  public static NearbyViewModel newInstance(SchedulerProvider schedulerProvider,
      BluetoothController bluetoothController, Logger logger, AccessSynchronizer accessSynchronizer,
      UnlockDoor unlockDoor, ShowNearby showNearby, KeyRepository keyRepository, TutorialStore tutorialStore,
      BleDeviceFinder bleDeviceFinder, NfcState nfcState) {
    return new NearbyViewModel(schedulerProvider, bluetoothController, logger, accessSynchronizer, unlockDoor, showNearby, keyRepository, tutorialStore, bleDeviceFinder, nfcState);
  }

  @Override
  public NearbyViewModel get() {
    // Resolves every Provider once per call in constructor order, schedulers first and NFC state
    // last, and returns a fresh NearbyViewModel; an exception from one Provider leaves the later
    // ones unresolved.
    return newInstance(schedulerProvider.get(), bluetoothControllerProvider.get(), loggerProvider.get(), accessSynchronizerProvider.get(), unlockDoorProvider.get(), showNearbyProvider.get(), keyRepositoryProvider.get(), tutorialStoreProvider.get(), bleDeviceFinderProvider.get(), nfcStateProvider.get());
  }
}
