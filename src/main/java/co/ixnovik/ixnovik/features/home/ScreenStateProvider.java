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
 * Builds a NearbyViewModel from ten Provider<...> fields. Go by each field's type parameter, not its
 * name; for example, sessionProvider holds SchedulerProvider.
 */
public final class ScreenStateProvider implements Factory<NearbyViewModel> {
  private final Provider<SchedulerProvider> sessionProvider;

  private final Provider<BluetoothController> settingsProvider;

  private final Provider<Logger> navigatorProvider;

  private final Provider<AccessSynchronizer> clockProvider;

  private final Provider<UnlockDoor> repositoryProvider;

  private final Provider<ShowNearby> storeProvider;

  private final Provider<KeyRepository> bleProvider;

  private final Provider<TutorialStore> timeProvider;

  private final Provider<BleDeviceFinder> stateProvider;

  private final Provider<NfcState> platformProvider;

  /**
   * Only keeps the handles and calls no get(), so nothing is fetched until get() below runs.
   */
  public ScreenStateProvider(Provider<SchedulerProvider> sessionProvider,
      Provider<BluetoothController> settingsProvider, Provider<Logger> navigatorProvider,
      Provider<AccessSynchronizer> clockProvider, Provider<UnlockDoor> repositoryProvider,
      Provider<ShowNearby> storeProvider, Provider<KeyRepository> bleProvider,
      Provider<TutorialStore> timeProvider, Provider<BleDeviceFinder> stateProvider,
      Provider<NfcState> platformProvider) {
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.navigatorProvider = navigatorProvider;
    this.clockProvider = clockProvider;
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
    this.bleProvider = bleProvider;
    this.timeProvider = timeProvider;
    this.stateProvider = stateProvider;
    this.platformProvider = platformProvider;
  }

  public static ScreenStateProvider create(Provider<SchedulerProvider> sessionProvider,
      Provider<BluetoothController> settingsProvider, Provider<Logger> navigatorProvider,
      Provider<AccessSynchronizer> clockProvider, Provider<UnlockDoor> repositoryProvider,
      Provider<ShowNearby> storeProvider, Provider<KeyRepository> bleProvider,
      Provider<TutorialStore> timeProvider, Provider<BleDeviceFinder> stateProvider,
      Provider<NfcState> platformProvider) {
    return new ScreenStateProvider(sessionProvider, settingsProvider, navigatorProvider, clockProvider, repositoryProvider, storeProvider, bleProvider, timeProvider, stateProvider, platformProvider);
  }

  /**
   * Arguments reach the NearbyViewModel constructor by position in exactly this order. A change in
   * that constructor's parameter order must be repeated here and in get().
   */
  public static NearbyViewModel newInstance(SchedulerProvider session,
      BluetoothController settings, Logger navigator, AccessSynchronizer clock,
      UnlockDoor repository, ShowNearby store, KeyRepository ble, TutorialStore time,
      BleDeviceFinder state, NfcState platform) {
    return new NearbyViewModel(session, settings, navigator, clock, repository, store, ble, time, state, platform);
  }

  /**
   * Calls get() on all ten fields on every call, left to right, and always returns a new
   * NearbyViewModel. If one get() throws, the later fields are not read and nothing is built.
   */
  @Override
  public NearbyViewModel get() {
    return newInstance(sessionProvider.get(), settingsProvider.get(), navigatorProvider.get(), clockProvider.get(), repositoryProvider.get(), storeProvider.get(), bleProvider.get(), timeProvider.get(), stateProvider.get(), platformProvider.get());
  }
}
