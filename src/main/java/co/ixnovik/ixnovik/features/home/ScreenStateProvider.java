package co.ixnovik.ixnovik.features.home;

import app.data.accesssynchronizer.AccessSynchronizer;
import app.data.key.KeyRepository;
import app.domain.interactor.BleDeviceFinder;
import app.domain.interactor.NearbyScanInteractor;
import app.domain.interactor.UnlockDoor;
import app.keychain.SchedulerProvider;
import app.logging.Logger;
import app.store.prefs.TutorialStore;

import co.ixnovik.ixnovik.core.platform.BluetoothController;
import co.ixnovik.ixnovik.core.platform.NfcState;

import j.a.d;

import l.a.a;

/**
 * Builds a NearbyViewModel from ten a<...> fields. Go by each field's type parameter, not its
 * name; for example, sessionProvider holds SchedulerProvider.
 */
public final class ScreenStateProvider implements d<NearbyViewModel> {
  private final a<SchedulerProvider> sessionProvider;

  private final a<BluetoothController> settingsProvider;

  private final a<Logger> navigatorProvider;

  private final a<AccessSynchronizer> clockProvider;

  private final a<UnlockDoor> repositoryProvider;

  private final a<NearbyScanInteractor> storeProvider;

  private final a<KeyRepository> bleProvider;

  private final a<TutorialStore> timeProvider;

  private final a<BleDeviceFinder> stateProvider;

  private final a<NfcState> platformProvider;

  /**
   * Only keeps the handles and calls no get(), so nothing is fetched until get() below runs.
   */
  public ScreenStateProvider(a<SchedulerProvider> sessionProvider,
      a<BluetoothController> settingsProvider, a<Logger> navigatorProvider,
      a<AccessSynchronizer> clockProvider, a<UnlockDoor> repositoryProvider,
      a<NearbyScanInteractor> storeProvider, a<KeyRepository> bleProvider,
      a<TutorialStore> timeProvider, a<BleDeviceFinder> stateProvider,
      a<NfcState> platformProvider) {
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

  public static ScreenStateProvider create(a<SchedulerProvider> sessionProvider,
      a<BluetoothController> settingsProvider, a<Logger> navigatorProvider,
      a<AccessSynchronizer> clockProvider, a<UnlockDoor> repositoryProvider,
      a<NearbyScanInteractor> storeProvider, a<KeyRepository> bleProvider,
      a<TutorialStore> timeProvider, a<BleDeviceFinder> stateProvider,
      a<NfcState> platformProvider) {
    return new ScreenStateProvider(sessionProvider, settingsProvider, navigatorProvider, clockProvider, repositoryProvider, storeProvider, bleProvider, timeProvider, stateProvider, platformProvider);
  }

  /**
   * Arguments reach the NearbyViewModel constructor by position in exactly this order. A change in
   * that constructor's parameter order must be repeated here and in get().
   */
  public static NearbyViewModel newInstance(SchedulerProvider session,
      BluetoothController settings, Logger navigator, AccessSynchronizer clock,
      UnlockDoor repository, NearbyScanInteractor store, KeyRepository ble, TutorialStore time,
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
