/*
 * Supplies PrerequisiteManager instances as a Dagger Factory over eight dependencies: app-update
 * settings, location settings, permissions, tutorial state, Bluetooth, a clock, access
 * synchronization and the session. The constructor and create only store the eight Providers.
 * get() resolves all of them, and newInstance passes the results positionally to the
 * PrerequisiteManager constructor.
 */
package co.ixnovik.ixnovik.features.home;

import app.data.accesssynchronizer.AccessSynchronizer;
import app.session.SessionProvider;
import app.store.prefs.TutorialStore;

import co.ixnovik.ixnovik.common.AppUpdateSettings;
import co.ixnovik.ixnovik.core.LocationSettingsChecker;
import co.ixnovik.ixnovik.core.Clock;
import co.ixnovik.ixnovik.core.platform.BluetoothController;
import co.ixnovik.ixnovik.core.platform.PermissionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PrerequisiteManager from eight Provider<...> fields.
 */
public final class ScanViewModelProvider implements Factory<PrerequisiteManager> {
  /**
   * All eight fields are final and set once in the constructor, so a factory instance always
   * builds from the same Providers.
   */
  private final Provider<AppUpdateSettings> appUpdateSettingsProvider;

  private final Provider<LocationSettingsChecker> locationSettingsCheckerProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<TutorialStore> tutorialStoreProvider;

  private final Provider<BluetoothController> bluetoothControllerProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<AccessSynchronizer> accessSynchronizerProvider;

  private final Provider<SessionProvider> sessionProviderProvider;

  /**
   * Stores each Provider as given, without resolving it or checking it for null; a null one
   * surfaces only when get() runs.
   */
  public ScanViewModelProvider(Provider<AppUpdateSettings> appUpdateSettingsProvider,
      Provider<LocationSettingsChecker> locationSettingsCheckerProvider, Provider<PermissionHelper> permissionHelperProvider,
      Provider<TutorialStore> tutorialStoreProvider, Provider<BluetoothController> bluetoothControllerProvider,
      Provider<Clock> clockProvider, Provider<AccessSynchronizer> accessSynchronizerProvider,
      Provider<SessionProvider> sessionProviderProvider) {
    this.appUpdateSettingsProvider = appUpdateSettingsProvider;
    this.locationSettingsCheckerProvider = locationSettingsCheckerProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.tutorialStoreProvider = tutorialStoreProvider;
    this.bluetoothControllerProvider = bluetoothControllerProvider;
    this.clockProvider = clockProvider;
    this.accessSynchronizerProvider = accessSynchronizerProvider;
    this.sessionProviderProvider = sessionProviderProvider;
  }

  /**
   * Equivalent to calling the constructor; keep its parameter order identical to the
   * constructor's.
   */
  public static ScanViewModelProvider create(Provider<AppUpdateSettings> appUpdateSettingsProvider,
      Provider<LocationSettingsChecker> locationSettingsCheckerProvider, Provider<PermissionHelper> permissionHelperProvider,
      Provider<TutorialStore> tutorialStoreProvider, Provider<BluetoothController> bluetoothControllerProvider,
      Provider<Clock> clockProvider, Provider<AccessSynchronizer> accessSynchronizerProvider,
      Provider<SessionProvider> sessionProviderProvider) {
    return new ScanViewModelProvider(appUpdateSettingsProvider, locationSettingsCheckerProvider, permissionHelperProvider, tutorialStoreProvider, bluetoothControllerProvider, clockProvider, accessSynchronizerProvider, sessionProviderProvider);
  }

  /**
   * Builds the PrerequisiteManager directly from resolved values, bypassing the Providers;
   * arguments are positional, so a change to the PrerequisiteManager constructor must be mirrored
   * here and in get().
   */
  public static PrerequisiteManager newInstance(AppUpdateSettings appUpdateSettings,
      LocationSettingsChecker locationSettingsChecker, PermissionHelper permissionHelper, TutorialStore tutorialStore,
      BluetoothController bluetoothController, Clock clock, AccessSynchronizer accessSynchronizer, SessionProvider sessionProvider) {
    return new PrerequisiteManager(appUpdateSettings, locationSettingsChecker, permissionHelper, tutorialStore, bluetoothController, clock, accessSynchronizer, sessionProvider);
  }

  @Override
  public PrerequisiteManager get() {
    // Calls each Provider once, left to right, and returns a new PrerequisiteManager per call; if,
    // for example, clockProvider throws, the accessSynchronizer and session Providers after it are
    // never resolved.
    return newInstance(appUpdateSettingsProvider.get(), locationSettingsCheckerProvider.get(), permissionHelperProvider.get(), tutorialStoreProvider.get(), bluetoothControllerProvider.get(), clockProvider.get(), accessSynchronizerProvider.get(), sessionProviderProvider.get());
  }
}
